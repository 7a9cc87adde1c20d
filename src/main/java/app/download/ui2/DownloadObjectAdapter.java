/*
 * Binds download-object models into grid cells of a post list, and keeps selection state on the
 * models themselves. A bind sizes the cell, hides the downloaded badge and queues a per-object
 * check, formats the publish time, marks videos, loads a preview and wires the checkbox. selectAll
 * changes selection for items not yet downloaded, refreshes those rows, then calls the selection
 * listener once.
 */
package app.download.ui2;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.common.util.AppHelper;
import app.ui.GlideRequest;
import app.ui.adapter.GenericQuickAdapter;
import app.ui.util.ResourceHelper;
import app.ui.action.SimpleAction;
import app.download.util.InstagramHelper;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

public class DownloadObjectAdapter extends GenericQuickAdapter {
    public Activity activity;
    public boolean selectable = false;
    /**
     * Run once at the end of each selectAll call, even when no row changed.
     */
    public SimpleAction selectionListener;

    public DownloadObjectAdapter(Activity activity) {
        super(R.layout.item_instagram_post);
        this.activity = activity;
        setAdapterAnimation(DefaultAnimationProvider.instance);
        setAnimationEnable(true);
    }


    @Override
    public void convert(BaseViewHolder holder, Object item) {
        DownloadObjectModel model = (DownloadObjectModel) item;
        View root = holder.itemView;
        // The height is set again on every bind because a recycled row keeps the layout params of
        // its previous item.
        final int gridItemHeight = InstagramHelper.getGridItemHeight();
        ViewGroup.LayoutParams layoutParamsX = root.getLayoutParams();
        layoutParamsX.height = gridItemHeight;
        root.setLayoutParams(layoutParamsX);
        final ImageView iv_preview_foreground = holder.getViewOrNull(R.id.iv_preview_foreground);
        ImageView iv_preview_image = holder.getViewOrNull(R.id.iv_preview_image);
        TextView tv_publish_time = holder.getViewOrNull(R.id.tv_publish_time);
        ImageView iv_file_type = holder.getViewOrNull(R.id.iv_file_type);
        ImageView iv_downloaded = holder.getViewOrNull(R.id.iv_downloaded);
        final CheckBox cb_selected = (CheckBox) holder.getViewOrNull(R.id.cb_selected);

        AppHelper.bindViewPosition(iv_downloaded, holder);
        // The badge starts hidden on every bind; the queued check gets the badge, holder, model,
        // checkbox and foreground view for its own updates.
        iv_downloaded.setVisibility(View.GONE);

        InstagramHelper.queueUserRequest(model.getDownloadObjectId(),
                new DownloadCheckListener(this, iv_downloaded, holder, model, cb_selected, iv_preview_foreground));

        CharSequence relativeTimeStr;
        long publishTime = model.getPublishTime();
        boolean isToday = false;
        try {
            // A failure in the year lookup leaves isToday false, so the time falls back to the
            // plain format.
            isToday = AppHelper.getYear(System.currentTimeMillis()) == AppHelper.getYear(publishTime);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // When the publish year equals the current year, the flags add a date with an abbreviated
        // month; otherwise the default flags apply.
        if (isToday) {
            relativeTimeStr = DateUtils.getRelativeTimeSpanString(publishTime, System.currentTimeMillis(), 0L, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        } else {
            relativeTimeStr = DateUtils.getRelativeTimeSpanString(publishTime, System.currentTimeMillis(), 0L);
        }
        tv_publish_time.setText(relativeTimeStr.toString());
        if (model.isVideo()) {
            iv_file_type.setVisibility(View.VISIBLE);
            iv_file_type.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_type_video_white));
        } else {
            iv_file_type.setVisibility(View.GONE);
        }
        // No image request starts when the preview view is absent or the activity is destroyed.
        if (iv_preview_image != null && !activity.isDestroyed()) {
            GlideRequest<Drawable> glideRequest = AppHelper.getGlideRequests(getContext())
                    .loadString(model.getDisplayLink())
                    .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new jp.wasabeef.glide.transformations.RoundedCornersTransformation((int) (Resources.getSystem().getDisplayMetrics().density * 10.0 + 0.5), 0));
            AppUtils.loadImageIntoView(glideRequest, iv_preview_image);
        }
        // The checkbox listener is replaced on every bind so it refers to this row's current
        // model.
        cb_selected.setOnClickListener(new DownloadObjectCheckListener(this, cb_selected, model, iv_preview_foreground));
    }


    /**
     * Shows the badge for a selected model and hides it otherwise; a null badge is ignored.
     */
    public final void updateSelectionBadge(DownloadObjectModel model, ImageView badge) {
        if (model.isSelected()) {
            if (badge != null) {
                badge.setVisibility(View.VISIBLE);
            }
        } else {
            if (badge != null) {
                badge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Downloaded items keep their selection; each other item is set and refreshed at its index. An
     * empty list only triggers the listener.
     */
    public void selectAll(boolean selected) {
        List<DownloadObjectModel> models = getData();
        for (int i = 0; i < models.size(); i++) {
            DownloadObjectModel model = models.get(i);
            boolean isDownloadEd = model.isDownloadEd();
            if (!isDownloadEd) {
                model.setSelected(selected);
                notifyItemChanged(i);
            }
        }

        if (selectionListener != null) {
            selectionListener.run();
        }
    }

    /**
     * Callback shape for passing a list of models when selection changes.
     */
    public interface SelectionCallback {
        void onSelectionChanged(List<DownloadObjectModel> model);
    }
}
