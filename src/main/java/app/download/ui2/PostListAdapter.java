/*
 * Grid adapter with load-more for post thumbnails. convert gives each row a fixed height, a like
 * count, a relative publish time, a media-type badge and a rounded preview. It also queues a
 * download-status lookup keyed by the post link, whose NodePostDownloadCallback receives the row's
 * downloaded mark, checkbox, foreground and loading views. Checkbox taps go to
 * NodePostCheckListener. getSelectedPosts gathers selected posts whose download status is blank,
 * and setSelectIconVisible shows or hides a selection overlay from the model's flag.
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

import app.download.util.InstagramHelper;
import app.ui.action.SimpleAction;
import app.ui.adapter.LoadMoreQuickAdapter;
import app.ui.loadmore.LoadMoreView;
import app.common.util.AppHelper;
import app.util.AppUtils;
import app.ui.util.ResourceHelper;
import app.media.task.DateUtils2;
import app.language.LanguageManager;

import com.android.model.instagram.NodePostModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import repost.share.instagram.videodownloader.photodownloader.R;

public class PostListAdapter extends LoadMoreQuickAdapter {
    public boolean isSelectionMode = false;
    public Activity activity;
    public SimpleAction selectionListener;

    public interface PostItemCallback {
    }

    /**
     * Returns an empty list when data is null or empty. If any step throws, for example a post
     * whose node is null, it returns null instead, so callers must handle both results.
     */
    public final List<NodePostModel> getSelectedPosts() {
        try {
            List<NodePostModel> data = this.getData();
            ArrayList<NodePostModel> arrayList = new ArrayList<>();
            if (data != null && data.size() > 0) {
                for (NodePostModel nodePostModel : data) {
                    // Both conditions must hold: a selected post whose link already has a
                    // non-blank download status is left out.
                    if (nodePostModel.isSelected() && AppHelper.isBlank(InstagramHelper.getLinkDownloadStatus(nodePostModel.getNode().getLink()))) {
                        arrayList.add(nodePostModel);
                    }
                }
            }
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A selected post makes the view VISIBLE and any other post makes it GONE, so the hidden
     * overlay takes no space; a null view is ignored either way.
     */
    public final void setSelectIconVisible(NodePostModel nodePostModel, ImageView imageView) {
        if (nodePostModel.isSelected()) {
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    public PostListAdapter(Activity activity) {
        super(R.layout.item_instagram_post);
        this.activity = activity;
        LoadMoreView loadMoreView = new LoadMoreView();
        // The custom load-more view is installed only when the adapter has a load-more module.
        com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setLoadMoreView(loadMoreView);
        }
        DefaultAnimationProvider animation = DefaultAnimationProvider.instance;
        setAnimationEnable(true);
        setAdapterAnimation(animation);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        NodePostModel nodePostModel = (NodePostModel) obj;
        View fl_post = baseViewHolder.itemView;
        ViewGroup.LayoutParams layoutParams = fl_post.getLayoutParams();
        // Every row gets the same height from InstagramHelper.getGridItemHeight, whatever the
        // photo's aspect ratio.
        layoutParams.height = InstagramHelper.getGridItemHeight();
        fl_post.setLayoutParams(layoutParams);
        NodePostModel.NodeBean node = nodePostModel.getNode();
        ImageView ivPreviewForeground = (ImageView) baseViewHolder.getViewOrNull(R.id.iv_preview_foreground);
        ImageView ivPreviewImage = (ImageView) baseViewHolder.getViewOrNull(R.id.iv_preview_image);
        ImageView iv_type = (ImageView) baseViewHolder.getViewOrNull(R.id.iv_file_type);
        ImageView ivDownloaded = (ImageView) baseViewHolder.getViewOrNull(R.id.iv_downloaded);
        TextView tv_publish_time = (TextView) baseViewHolder.getViewOrNull(R.id.tv_publish_time);
        CheckBox cbSelected = (CheckBox) baseViewHolder.getViewOrNull(R.id.cb_selected);
        TextView tv_like_count = (TextView) baseViewHolder.getViewOrNull(R.id.tv_like_count);
        LinearLayout ll_fav_count = (LinearLayout) baseViewHolder.getViewOrNull(R.id.ll_fav_count);
        RelativeLayout rlDownloadLoading = (RelativeLayout) baseViewHolder.getViewOrNull(R.id.rl_download_loading);
        if (rlDownloadLoading != null) {
            // The loading overlay is reset to hidden on each bind before it is handed to the
            // download callback below.
            rlDownloadLoading.setVisibility(View.GONE);
        }
        // Records the holder's position on ivDownloaded, the counterpart of the
        // isViewPositionMatch check used by the position-guarded callbacks. It is done before the
        // lookup is queued.
        AppHelper.bindViewPosition(ivDownloaded, baseViewHolder);
        ivDownloaded.setVisibility(View.GONE);
        long j = 0;
        // If the like data is missing, the exception is only logged and ll_fav_count keeps
        // whatever visibility a previous bind left on this recycled view.
        try {
            j = node.getEdgeMediaPreviewLike().getCount();
            if (j > 0) {
                ll_fav_count.setVisibility(View.VISIBLE);
                String str = "";
                try {
                    Locale locale = LanguageManager.LanguageManagerHolder.INSTANCE.getLocale();
                    // Formats with the app's selected locale, so digits follow the chosen
                    // language. %d adds no grouping, so 1234 stays "1234".
                    str = String.format(locale, "%d", Long.valueOf(j)).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If locale formatting fails, the count is shown through plain string
                    // concatenation.
                    str = "" + j;
                }
                tv_like_count.setText(str);
            } else {
                ll_fav_count.setVisibility(View.GONE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The callback captures this row's views and model, and the request is keyed by the post's
        // link.
        NodePostDownloadCallback downloadCallback = new NodePostDownloadCallback(this, ivDownloaded, baseViewHolder, nodePostModel, cbSelected, ivPreviewForeground, rlDownloadLoading);
        InstagramHelper.queueLinkRequest(node.getLink(), downloadCallback);
        boolean isSameYear = false;
        long publishTimestamp = node.getPublishTimestamp();
        try {
            DateFormat dateFormat = DateUtils2.dateFormat;
            // isSameYear stays false if the year comparison throws, which selects the overload
            // without explicit flags.
            isSameYear = AppHelper.getYear(System.currentTimeMillis()) == AppHelper.getYear(publishTimestamp);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Both branches measure the span from the publish time to now with a minimum resolution of
        // 0; only same-year posts pass the explicit format-flags argument.
        tv_publish_time.setText((isSameYear ? DateUtils.getRelativeTimeSpanString(publishTimestamp, System.currentTimeMillis(), 0L, 65552) : DateUtils.getRelativeTimeSpanString(publishTimestamp, System.currentTimeMillis(), 0L)).toString());
        boolean isVideo = node.isIsVideo();
        NodePostModel.EdgeSidecarToChildrenBean edgeSidecarToChildren = node.getEdgeSidecarToChildren();
        // Badge priority is a sidecar with more than one child edge, then video, then a
        // GraphSidecar typename, else no badge. So a sidecar with a single video child shows the
        // video badge.
        if (edgeSidecarToChildren != null && edgeSidecarToChildren.getEdges().size() > 1) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_type_library_white));
        } else if (isVideo) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_type_video_white));
        } else if (node.getTypename().equals("GraphSidecar")) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_type_library_white));
        } else {
            iv_type.setVisibility(View.GONE);
        }
        String photoUrl = nodePostModel.getNode().getPhotoUrl();
        // Skips the load once the activity is destroyed, since Glide refuses to start loads for a
        // destroyed activity.
        if (ivPreviewImage != null && !this.activity.isDestroyed()) {
            // The image is center-cropped first, then its corners are rounded by 10dp converted to
            // pixels with rounding; at density 2.75 that is 27.5 + 0.5, cast to 28 px.
            AppUtils.loadImageIntoView(AppHelper.getGlideRequests(getContext()).loadString(photoUrl).transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new jp.wasabeef.glide.transformations.RoundedCornersTransformation((int) (Resources.getSystem().getDisplayMetrics().density * 10.0 + 0.5), 0)), ivPreviewImage);
        }
        // The listener is replaced on every bind so a recycled checkbox acts on the current model,
        // and the tag stores that model on the view.
        cbSelected.setOnClickListener(new NodePostCheckListener(this, cbSelected, nodePostModel, ivPreviewForeground));
        cbSelected.setTag(nodePostModel);
    }
}
