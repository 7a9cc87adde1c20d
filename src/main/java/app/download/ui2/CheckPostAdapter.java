/*
 * Binds DownloadObjectModel items into a grid of post thumbnails, giving each cell a fixed height,
 * a publish time or video length, a video badge, a rounded user image and a checkbox. In normal
 * mode each bind queues a download-state lookup through InstagramHelper and hands the views to a
 * DownloadEditCallback. In select mode the checkbox is shown at once. Selection lives on the
 * models themselves: the checkbox listener and selectAll set it, and getSelectedModels collects it
 * and clears it. When a video's length is missing, a FileSizeTask fetches it on a fixed thread
 * pool and reports to DownloadLengthCallback.
 */
package app.download.ui2;

import android.content.res.Resources;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import app.common.util.AppHelper;
import app.download.util.InstagramHelper;
import app.media.scan.FileSizeTask;
import app.media.scan.FileUtils;
import app.media.task.DateUtils2;
import app.thread.ThreadPoolManager;
import app.ui.adapter.GenericQuickAdapter;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

public class CheckPostAdapter extends GenericQuickAdapter {
    /**
     * Default is 106 dp in pixels, rounded by adding 0.5 before the int cast (density 3.0 gives
     * 318.5, which becomes 318). The constructor always overwrites it with itemSize.
     */
    public int thumbHeight = (int) (106.0 * Resources.getSystem().getDisplayMetrics().density + 0.5);
    /**
     * Volatile so that a change made on one thread is seen when getSelectedModels runs on another,
     * as it can from LoadSelectionTask.
     */
    public volatile boolean selectMode = false;

    public interface SelectionListener {
    }

    public CheckPostAdapter(int itemSize, boolean isSelectMode) {
        super(R.layout.item_check_post);
        thumbHeight = itemSize;
        selectMode = isSelectMode;
        // enable the default item animation
        DefaultAnimationProvider animation = DefaultAnimationProvider.instance;
        setAnimationEnable(true);
        setAdapterAnimation(animation);
    }

    @Override
    public void convert(final BaseViewHolder holder, final Object item) {
        final DownloadObjectModel m = (DownloadObjectModel) item;

        View view = holder.itemView;
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Forces every recycled cell to thumbHeight, whatever height the item layout declares.
        lp.height = this.thumbHeight;
        view.setLayoutParams(lp);

        final ImageView iv = (ImageView) holder.getViewOrNull(R.id.iv_preview_foreground);
        final ImageView ivUserIcon = (ImageView) holder.getViewOrNull(R.id.iv_icon);
        final ImageView ivFileType = (ImageView) holder.getViewOrNull(R.id.iv_file_type);
        final ImageView ivDownloadState = (ImageView) holder.getViewOrNull(R.id.iv_downloaded);
        final TextView tvPublishTime = (TextView) holder.getViewOrNull(R.id.tv_publish_time);
        final CheckBox cbSelected = (CheckBox) holder.getViewOrNull(R.id.cb_selected);

        final BaseViewHolder finalHolder2 = holder;
        AppHelper.bindViewPosition(ivDownloadState, finalHolder2);
        // Reset to hidden on every bind so that a recycled view does not keep the state of a
        // previous item.
        ivDownloadState.setVisibility(View.GONE);

        if (!selectMode) {
            // check downloaded state
            final ImageView finalIv = iv;
            final BaseViewHolder finalHolder = holder;
            final CheckBox finalCbSelected = cbSelected;
            // The lookup answers later, so the callback gets the holder, model and views to update
            // the right cell once the result arrives.
            InstagramHelper.queueUserRequest(m.getDownloadObjectId(), new DownloadEditCallback(this, ivDownloadState, finalHolder, m, finalCbSelected, finalIv));
        } else {
            ivDownloadState.setVisibility(View.GONE);
            cbSelected.setVisibility(View.VISIBLE);
            cbSelected.setChecked(m.isSelected());
            updateSelectedIcon(m, iv);
        }

        // show publish time
        final long publishTime = m.getPublishTime();
        boolean dateIsThisYear = false;
        // If the year lookup throws, dateIsThisYear stays false and the text falls back to the
        // format without date flags.
        try {
            DateFormat format = DateUtils2.dateFormat;
            if (AppHelper.getYear(System.currentTimeMillis()) == AppHelper.getYear(publishTime)) {
                dateIsThisYear = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With minResolution 0, recent times read as relative spans. Older times from this year
        // show an abbreviated month date.
        if (dateIsThisYear)
            tvPublishTime.setText(DateUtils.getRelativeTimeSpanString(publishTime, System.currentTimeMillis(), 0L, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH).toString());
        else
            tvPublishTime.setText(DateUtils.getRelativeTimeSpanString(publishTime, System.currentTimeMillis(), 0L).toString());

        // For videos the same TextView is reused for the length, which replaces the publish time
        // just set.
        if (m.isVideo()) {
            if (!AppHelper.isBlank(m.getLengthStr())) {
                tvPublishTime.setVisibility(View.VISIBLE);
                tvPublishTime.setText(m.getLengthStr());
            } else {
                // Until FileSizeTask calls back, the cell keeps showing the publish time.
                String link = m.getLink();
                DownloadLengthCallback callback = new DownloadLengthCallback(ivDownloadState, holder, tvPublishTime, m);
                int sizeUnit = FileUtils.defaultFlag;
                ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new FileSizeTask(link, callback));
            }
        }

        if (m.isVideo()) {
            ivFileType.setVisibility(View.VISIBLE);
            ivFileType.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_type_video_white));
        } else {
            ivFileType.setVisibility(View.GONE);
        }

        if (ivUserIcon != null) {
            AppUtils.loadImageIntoView(
                    AppHelper.getGlideRequests(getContext()).loadString(m.getDisplayLink())
                            .transforms(
                                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    new jp.wasabeef.glide.transformations.RoundedCornersTransformation((int) (Resources.getSystem().getDisplayMetrics().density * 10.0 + 0.5), 0)),
                    ivUserIcon);
        }

        // The listener and the tag are set on every bind, so a recycled checkbox always refers to
        // the current model.
        cbSelected.setOnClickListener(new SelectCheckListener(this, cbSelected, m, iv));
        cbSelected.setTag(m);
    }

    /**
     * In select mode, every selected model is taken. Otherwise only selected models that
     * InstagramHelper does not report as downloaded are taken. Each taken model has its selected
     * and remove flags cleared, so an immediate second call finds none of them. An empty adapter
     * gives an empty list, and any exception gives null.
     */
    public final List<DownloadObjectModel> getSelectedModels() {
        try {
            final List data = new ArrayList<DownloadObjectModel>();
            final List oleData = this.getData();
            if (oleData != null && oleData.size() > 0) {
                for (int i = 0; i < oleData.size(); i++) {
                    final DownloadObjectModel m = (DownloadObjectModel) oleData.get(i);
                    if (m.isSelected()) {
                        if (this.selectMode) {
                            m.setSelected(false);
                            m.setRemove(false);
                            data.add(m);
                        } else {
                            if (!InstagramHelper.isObjectDownloaded(m.getDownloadObjectId())) {
                                m.setSelected(false);
                                m.setRemove(false);
                                data.add(m);
                            }
                        }
                    }
                }
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the foreground overlay only for selected models; a null view is ignored.
     */
    public final void updateSelectedIcon(DownloadObjectModel model, ImageView iv) {
        if (model.isSelected()) {
            if (iv != null)
                iv.setVisibility(View.VISIBLE);
        } else {
            if (iv != null)
                iv.setVisibility(View.GONE);
        }
    }

    /**
     * Downloaded models are skipped, and each changed position is notified on its own so that
     * convert rebinds only those checkboxes.
     */
    public void selectAll(boolean selected) {
        List<DownloadObjectModel> data = this.getData();
        for (int i = 0; i < data.size(); i++) {
            final DownloadObjectModel m = data.get(i);
            if (!m.isDownloadEd()) {
                m.setSelected(selected);
                notifyItemChanged(i);
            }
        }
    }
}
