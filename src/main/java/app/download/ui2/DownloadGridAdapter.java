/*
 * Binds the media items of one DownloadModel into fixed-height grid cells. Each cell loads a
 * preview through Glide, preferring the saved local file over the remote display link, and shows a
 * video marker for video items. The downloaded icon is hidden until an asynchronous
 * InstagramHelper lookup, reported to ImageVisibilityListener, decides whether to show it.
 */
package app.download.ui2;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.util.AppHelper;
import app.download.util.InstagramHelper;
import app.media.scan.FileUtils;
import app.ui.GlideRequest;
import app.ui.adapter.GenericQuickAdapter;
import app.ui.activity.BaseActivity;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * Adapter for download grid
 */
public class DownloadGridAdapter extends GenericQuickAdapter {
    /**
     * Cell height in pixels, applied to every bound item view; the constructor ends up storing the
     * height the caller passes in.
     */
    public int itemHeight;
    /**
     * Host activity; image loading is skipped once it is destroyed.
     */
    public BaseActivity host;
    public DownloadModel downloadModel;

    public DownloadGridAdapter(int height, DownloadFeedAdapter feedAdapter, Activity activity, DownloadModel downloadModel) {
        super(R.layout.item_feed_content);
        itemHeight = (int) (Resources.getSystem().getDisplayMetrics().density * 120.0 + 0.5);
        this.itemHeight = height;
        host = (BaseActivity) activity;
        this.downloadModel = downloadModel;

        // The grid's rows come from the DownloadModel's download item list.
        addData(downloadModel.getDownloadItemModels());
    }

    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        DownloadObjectModel downloadObjectModel = (DownloadObjectModel) obj;
        View view = helper.itemView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The height is set on every bind so recycled cells stay uniform, whatever the layout's
        // own height.
        layoutParams.height = itemHeight;
        view.setLayoutParams(layoutParams);

        ImageView previewImage = helper.getViewOrNull(R.id.iv_preview_image);
        final RelativeLayout previewVideoIcon = helper.getViewOrNull(R.id.rl_preview_video_icon);
        final ImageView downloadedIcon = helper.getViewOrNull(R.id.iv_downloaded);

        // Pairs the downloaded icon with this holder, which the asynchronous listener at the end
        // receives along with the icon.
        AppHelper.bindViewPosition(downloadedIcon, helper);

        // Hidden first so a recycled cell does not keep a previous item's downloaded marker while
        // the lookup is pending.
        downloadedIcon.setVisibility(View.GONE);

        Activity activity = host;
        // Loading is skipped for a destroyed host activity or a missing preview view.
        if (activity != null && !activity.isDestroyed() && previewImage != null) {
            try {
                GlideRequest<Drawable> requestBuilder;
                // A saved file on disk is loaded by URI; otherwise the remote display link is
                // used.
                if (FileUtils.exists(downloadObjectModel.getSaveFilePath())) {
                    requestBuilder = AppHelper.getGlideRequests(getContext()).loadUri(InstagramHelper.getFileUri(downloadObjectModel.getSaveFilePath()));
                } else {
                    requestBuilder = AppHelper.getGlideRequests(getContext()).loadString(downloadObjectModel.getDisplayLink());
                }

                ResourceHelper resourceHelper = ResourceHelper.InstanceHolder.INSTANCE;
                // The image is center-cropped and then given 10 dp rounded corners. If loading
                // fails, a light gray rounded drawable is shown.
                requestBuilder = requestBuilder
                        .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(resourceHelper.dpToPx(10.0), 0))
                        .error(resourceHelper.getDrawable(R.drawable.bg_round_gray_light1));
                requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
                requestBuilder.into(previewImage);

            } catch (Exception e) {
                // Errors while building the request are printed and swallowed, so this bind leaves
                // the preview unloaded.
                e.printStackTrace();
            }
        }

        previewVideoIcon.setVisibility(downloadObjectModel.isVideo() ? View.VISIBLE : View.GONE);


        // The downloaded lookup is keyed by object id, and its result reaches
        // ImageVisibilityListener together with the icon and holder.
        InstagramHelper.queueUserRequest(downloadObjectModel.getDownloadObjectId(), new ImageVisibilityListener(downloadedIcon, helper));
    }
}
