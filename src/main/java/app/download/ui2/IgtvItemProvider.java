/*
 * Load-more grid adapter that binds IGTV profile items into the item_instagram_igtv layout. The
 * constructor installs a LoadMoreView and the shared item animation. convert sizes each cell and
 * fills like count, publish time, title and duration from the item's V2_ItemPostModel. It also
 * loads a rounded preview through Glide and wires the selection checkbox. Downloaded status
 * arrives later: the item link is queued through InstagramHelper, and a PostCheckCallback updates
 * the row when the result is ready.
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
import android.widget.TextView;

import com.android.model.instagram.V2_ItemPostModel;
import com.android.model.instagram.V2_ProfileIGTVItemModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.DateFormat;

import app.common.util.AppHelper;
import app.download.util.InstagramHelper;
import app.language.LanguageManager;
import app.media.task.DateUtils2;
import app.media.task.TimeFormatter;
import app.ui.adapter.LoadMoreQuickAdapter;
import app.ui.loadmore.LoadMoreView;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

public class IgtvItemProvider extends LoadMoreQuickAdapter {

    /**
     * Assigned in the constructor and read in convert to skip image loading once the activity is
     * destroyed.
     */
    public Activity activity;

    public IgtvItemProvider(Activity activity) {
        super(R.layout.item_instagram_igtv);
        this.activity = activity;
        LoadMoreView loadMoreView = new LoadMoreView();
        com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = getLoadMoreModule();
        // The load-more view is attached only when the base adapter supplies a load-more module.
        if (loadMoreModule != null) {
            loadMoreModule.setLoadMoreView(loadMoreView);
        }
        // Enable item animation and set the animation used for items
        DefaultAnimationProvider itemAnimation = DefaultAnimationProvider.instance;
        setAnimationEnable(true);
        setAdapterAnimation(itemAnimation);
    }

    /**
     * Shows the status view with VISIBLE when the post is selected and hides it with GONE
     * otherwise; a null view is ignored in both cases.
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
        V2_ProfileIGTVItemModel itemModel = (V2_ProfileIGTVItemModel) o;
        View itemView = baseViewHolder.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // The cell height is taken from getGridItemWidth, whereas InstagramPostItemProvider uses
        // getGridItemHeight.
        layoutParams.height = InstagramHelper.getGridItemWidth();
        itemView.setLayoutParams(layoutParams);


        V2_ItemPostModel postModel = itemModel.getMedia();

        ImageView foregroundView = baseViewHolder.getViewOrNull(R.id.iv_preview_foreground);
        ImageView previewImageView = baseViewHolder.getViewOrNull(R.id.iv_preview_image);
        TextView durationTextView = baseViewHolder.getViewOrNull(R.id.tv_length);
        TextView titleTextView = baseViewHolder.getViewOrNull(R.id.tv_title);
        ImageView downloadedStatus = baseViewHolder.getViewOrNull(R.id.iv_downloaded);
        TextView timeTextView = baseViewHolder.getViewOrNull(R.id.tv_publish_time);
        CheckBox selectionStatus = baseViewHolder.getViewOrNull(R.id.cb_selected);
        TextView countTextView = baseViewHolder.getViewOrNull(R.id.tv_like_count);
        LinearLayout likeContainerLayout = baseViewHolder.getViewOrNull(R.id.ll_fav_count);
        // Records the holder position on the downloaded-status view, which isViewPositionMatch
        // checks in this package's callbacks. The icon starts hidden on every bind until a
        // callback shows it.
        AppHelper.bindViewPosition(downloadedStatus, baseViewHolder);
        downloadedStatus.setVisibility(View.GONE);

        // The outer catch keeps a failure here, such as a missing like view, from stopping the
        // rest of the bind.
        try {
            long likeCount = postModel.getLikeCount();
            // Zero or negative like counts hide the whole like container.
            if (likeCount > 0L) {
                likeContainerLayout.setVisibility(View.VISIBLE);
                String likeCountText = "";
                try {
                    // Formats the count with the app's chosen locale. If formatting throws, plain
                    // concatenation is used instead, so 1234 still shows as "1234".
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

        // The post model and the views passed here let the callback update this row once the link
        // request finishes.
        InstagramHelper.queueLinkRequest(itemModel.getLink(), new PostCheckCallback(this, downloadedStatus, baseViewHolder, selectionStatus, postModel, foregroundView));
        long taken_at = postModel.getNewTakenAt();
        boolean thisYear = false;
        try {
            DateFormat dateFormat = DateUtils2.dateFormat;
            // If getYear throws, thisYear stays false and the span is built without extra flags.
            if (AppHelper.getYear(System.currentTimeMillis()) == AppHelper.getYear(taken_at)) {
                thisYear = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Posts from the current year add the FORMAT_ABBREV_MONTH and FORMAT_SHOW_DATE flags;
        // older posts use the call without flags.
        CharSequence dateString = thisYear ? DateUtils.getRelativeTimeSpanString(taken_at,
                System.currentTimeMillis(), 0L, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE) :
                DateUtils.getRelativeTimeSpanString(taken_at, System.currentTimeMillis(), 0L);

        timeTextView.setText(dateString.toString());

        // A blank post title hides the title view, so a recycled holder does not show the previous
        // item's title.
        if (!AppHelper.isBlank(postModel.getPostTitle())) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(postModel.getPostTitle());
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        // A duration of 0 hides the length label.
        if (postModel.getVideoDuration() == 0) {
            durationTextView.setVisibility(View.GONE);
        } else {
            // The duration is taken as seconds and scaled to milliseconds; for example, 75 becomes
            // 75000.
            long videoDuration = (long) (postModel.getVideoDuration() * 1000);
            durationTextView.setVisibility(View.VISIBLE);
            String durationFormat;
            if (videoDuration > 60 * 60 * 1000) {
                durationFormat = TimeFormatter.formatDuration(videoDuration);
            } else if (videoDuration < 10 * 60 * 1000) {
                durationFormat = TimeFormatter.formatDuration(videoDuration);
            } else {
                durationFormat = TimeFormatter.formatDuration(videoDuration);
            }
            durationTextView.setText(durationFormat);
        }
        String photoUrl = postModel.getPhotoUrl();
        // Image loading is skipped when there is no preview view or the activity is destroyed.
        if (previewImageView != null && !activity.isDestroyed()) {
            // The corner radius converts 10 dp to pixels with rounding; for example, density 2.75
            // gives (int)(27.5 + 0.5) = 28.
            AppUtils.loadImageIntoView(AppHelper.getGlideRequests(getContext()).loadString(photoUrl)
                    .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new jp.wasabeef.glide.transformations.RoundedCornersTransformation((int) (Resources.getSystem().getDisplayMetrics().density * 10.0 + 0.5), 0)),
                    previewImageView);
        }
        // The click listener and the tag both carry this row's post model and are replaced on
        // every bind, so a recycled checkbox never acts on an older post.
        selectionStatus.setOnClickListener(new PostSelectClickListener(this, selectionStatus, postModel, foregroundView));
        selectionStatus.setTag(postModel);

    }
}
