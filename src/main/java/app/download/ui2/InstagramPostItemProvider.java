/*
 * Load-more grid adapter that binds Instagram posts into the item_instagram_post layout. Each bind
 * hides the loading overlay and the downloaded icon, fills like count and publish time, and picks
 * a media-type badge. It also loads a rounded Glide preview and wires the selection checkbox. The
 * post's source link is queued through InstagramHelper, and a PostDownloadCallback later updates
 * the downloaded icon and the loading overlay for the row.
 */
package app.download.ui2;

import android.app.Activity;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.model.instagram.V2_ItemPostModel;
import com.android.model.instagram.V2_ItemPostSubModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.DateFormat;
import java.util.List;

import app.common.util.AppHelper;
import app.download.util.InstagramHelper;
import app.language.LanguageManager;
import app.media.task.DateUtils2;
import app.ui.adapter.LoadMoreQuickAdapter;
import app.ui.loadmore.LoadMoreView;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

public class InstagramPostItemProvider extends LoadMoreQuickAdapter {

    public boolean selectMode = false;

    public app.ui.action.SimpleAction callback;

    public Activity activity;

    public InstagramPostItemProvider(Activity activity) {
        super(R.layout.item_instagram_post);
        // Kept so convert can skip image loading after the activity is destroyed.
        this.activity = activity;
        LoadMoreView loadMoreView = new LoadMoreView();
        com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = this.getLoadMoreModule();
        // The load-more view is set only when a load-more module exists.
        if (loadMoreModule != null) {
            loadMoreModule.setLoadMoreView(loadMoreView);
        }
        // Enable item animation and set the animation used for items
        DefaultAnimationProvider itemAnimation = DefaultAnimationProvider.instance;
        setAnimationEnable(true);
        setAdapterAnimation(itemAnimation);
    }

    /**
     * A null status view is ignored; otherwise visibility follows the post's selected flag, with
     * GONE when unselected.
     */
    public final void setSelectionVisibility(V2_ItemPostModel mediaModel, ImageView selectionStatus) {
        if (mediaModel.isSelected()) {
            if (selectionStatus != null) {
                selectionStatus.setVisibility(View.VISIBLE);
            }
        } else {
            if (selectionStatus != null) {
                selectionStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        V2_ItemPostModel postModel = (V2_ItemPostModel) o;
        View itemView = baseViewHolder.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Cell height comes from getGridItemHeight, unlike the IGTV adapter, which uses the width
        // value.
        layoutParams.height = InstagramHelper.getGridItemHeight();
        itemView.setLayoutParams(layoutParams);

        ImageView foregroundView = (ImageView) baseViewHolder.getViewOrNull(R.id.iv_preview_foreground);
        ImageView previewImageView = (ImageView) baseViewHolder.getViewOrNull(R.id.iv_preview_image);
        ImageView typeView = (ImageView) baseViewHolder.getViewOrNull(R.id.iv_file_type);
        ImageView downloadedStatus = baseViewHolder.getViewOrNull(R.id.iv_downloaded);
        TextView timeTextView = baseViewHolder.getViewOrNull(R.id.tv_publish_time);
        CheckBox selectionStatus = baseViewHolder.getViewOrNull(R.id.cb_selected);
        TextView countTextView = baseViewHolder.getViewOrNull(R.id.tv_like_count);
        LinearLayout likeContainerLayout = baseViewHolder.getViewOrNull(R.id.ll_fav_count);
        RelativeLayout downloadLoadingLayout = baseViewHolder.getViewOrNull(R.id.rl_download_loading);

        // The loading overlay is reset to hidden on each bind because holders are recycled; the
        // same layout is handed to PostDownloadCallback.
        if (downloadLoadingLayout != null) {
            downloadLoadingLayout.setVisibility(View.GONE);
        }

        // Ties the downloaded-status view to this holder position, the pairing that
        // isViewPositionMatch checks before a late update.
        AppHelper.bindViewPosition(downloadedStatus, baseViewHolder);
        downloadedStatus.setVisibility(View.GONE);

        // A failure anywhere in like-count binding is logged and the rest of convert still runs.
        try {
            long likeCount = postModel.getLikeCount();
            // A like count of zero or less hides the like container.
            if (likeCount > 0L) {
                likeContainerLayout.setVisibility(View.VISIBLE);
                String likeCountText = "";
                try {
                    // If locale formatting throws, the count falls back to plain concatenation;
                    // for example, 56 shows as "56".
                    likeCountText = String.format(LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(), "%d", likeCount).toString();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    likeCountText = likeCount + "";
                }
                countTextView.setText(likeCountText);
            } else {
                likeContainerLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The callback receives the holder, the post and every view it may change, including the
        // loading layout.
        InstagramHelper.queueLinkRequest(postModel.getSourceLink(), new PostDownloadCallback(this, downloadedStatus, baseViewHolder, postModel, selectionStatus, foregroundView, downloadLoadingLayout));
        long taken_at = postModel.getNewTakenAt();
        boolean thisYear = false;
        try {
            DateFormat dateFormat = DateUtils2.dateFormat;
            // A failure in getYear leaves thisYear false, so the span is built without extra
            // flags.
            if (AppHelper.getYear(System.currentTimeMillis()) == AppHelper.getYear(taken_at)) {
                thisYear = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Same-year posts use an abbreviated month with the date; other posts use the call without
        // flags.
        CharSequence dateString = thisYear ? DateUtils.getRelativeTimeSpanString(taken_at,
                System.currentTimeMillis(), 0L, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE) :
                DateUtils.getRelativeTimeSpanString(taken_at, System.currentTimeMillis(), 0L);

        timeTextView.setText(dateString.toString());

        boolean is_video = postModel.isVideo();
        List<V2_ItemPostSubModel> carouselItems = postModel.getCarouselMedia();
        // Badge order: a carousel with more than one item shows the library icon even when isVideo
        // is true, then video posts get the video icon, then sidecar posts get the library icon,
        // and anything else hides the badge. For example, a 3-item carousel flagged as video still
        // shows the library icon, while a 1-item carousel falls through to the later checks.
        if (carouselItems != null && carouselItems.size() > 1) {
            typeView.setVisibility(View.VISIBLE);
            typeView.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_type_library_white));
        } else if (is_video) {
            typeView.setVisibility(View.VISIBLE);
            typeView.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_type_video_white));
        } else if (postModel.isGraphSidecar()) {
            typeView.setVisibility(View.VISIBLE);
            typeView.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_type_library_white));
        } else {
            typeView.setVisibility(View.GONE);
        }
        String photoUrl = postModel.getPhotoUrl();
        // Skips Glide when the preview view is absent or the activity is destroyed.
        if (previewImageView != null && !activity.isDestroyed()) {
            // The radius is 10 dp rounded to pixels; at density 3.0 that is (int)(30.0 + 0.5) =
            // 30.
            AppUtils.loadImageIntoView(AppHelper.getGlideRequests(getContext()).loadString(photoUrl)
                    .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new jp.wasabeef.glide.transformations.RoundedCornersTransformation((int) (Resources.getSystem().getDisplayMetrics().density * 10.0 + 0.5), 0)),
                    previewImageView);
        }
        // Listener and tag are reset on every bind so the checkbox always refers to the post
        // currently shown.
        selectionStatus.setOnClickListener(new SelectPostClickListener(this, selectionStatus, postModel, foregroundView));
        selectionStatus.setTag(postModel);

    }

    public interface PostItemMarker {
    }


}
