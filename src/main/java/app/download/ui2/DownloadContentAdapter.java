/*
 * Binds each item of one download group as a row: thumbnail, size, video length, and a progress
 * bar with pause, continue and warning buttons picked by the item's download state. convert
 * registers a weakly held ProgressCallback with the shared DownloadManager under the item id and
 * saveDir and submits the item's task, so download events reach the row. Each event compares its
 * item with the model tagged on the pause button, so a reused holder that now shows another item
 * is not redrawn. Removing a row writes the remaining items back into downloadModel and asks the
 * parent adapter to relayout the group.
 */
package app.download.ui2;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.ref.WeakReference;

import app.common.util.AppHelper;
import app.download.manager.DownloadManager;
import app.download.manager.DownloadListenerAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import app.download.util.InstagramHelper;
import app.media.scan.FileUtils;
import app.media.task.ActivityUtils;
import app.media.task.MediaDurationTask;
import app.thread.ThreadPoolManager;
import app.ui.GlideRequest;
import app.ui.adapter.GenericQuickAdapter;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public class DownloadContentAdapter extends GenericQuickAdapter {
    /**
     * Pixels of 120 dp, rounded by adding 0.5 before truncation (density 2.0 gives 240.5, so 240);
     * the constructor overwrites it with its argument.
     */
    public int itemHeight = (int) (Resources.getSystem().getDisplayMetrics().density * 120.0 + 0.5);
    /**
     * With the item id, the key under which convert adds and removeAt removes a row's
     * DownloadManager listener.
     */
    public String saveDir;
    /**
     * Parent adapter, told through updateItemLayout after each removal.
     */
    public DownloadModelAdapter listener;
    /**
     * Index passed back to the parent's updateItemLayout.
     */
    public int position;
    /**
     * Picks the progress listener in convert and which file details bindFileInfo shows.
     */
    public boolean isHistory;
    public Activity activity;
    public DownloadModel downloadModel;

    public DownloadContentAdapter(int itemHeight, DownloadModelAdapter listener, int position, String saveDir, Activity activity, boolean isHistory, DownloadModel model) {
        super(R.layout.item_download_content);

        this.saveDir = saveDir;
        this.itemHeight = itemHeight;
        this.activity = activity;
        this.isHistory = isHistory;
        this.position = position;
        this.listener = listener;
        this.downloadModel = model;
        // The rows are the model's item list. removeAt and deleteItem write this list back
        // into downloadModel.
        setNewData(model.getDownloadItemModels());
    }

    /**
     * True only when the layout carries a tag model whose id differs from the given model's; a
     * null or untagged layout counts as a match. convert tags rl_pause with the bound model, so an
     * event for an item the holder no longer shows is ignored.
     */
    public static boolean isTagMismatch(RelativeLayout layout, DownloadObjectModel model) {
        if (layout == null) return false;
        DownloadObjectModel tag = (DownloadObjectModel) layout.getTag();
        return tag != null && !model.getDownloadObjectId().equals(tag
                .getDownloadObjectId());
    }

    /**
     * Runs for every row shown, also when a holder is reused for another item, so height, file
     * info, image, listener, task, click listeners and tag are all set again each time.
     */
    @Override
    public void convert(final BaseViewHolder holder, Object item) {
        final DownloadObjectModel model = (DownloadObjectModel) item;
        View itemView = holder.itemView;
        // Every row gets the same fixed height, whatever the layout file sets.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = itemHeight;
        itemView.setLayoutParams(layoutParams);

        ImageView imageView = holder.getViewOrNull(R.id.iv_preview_image);

        final RelativeLayout rlContinue = holder.getViewOrNull(R.id.rl_continue);
        final RelativeLayout rlPause = holder.getViewOrNull(R.id.rl_pause);
        final RelativeLayout rlWarn = holder.getViewOrNull(R.id.rl_warn);

        bindFileInfo(model, holder);

        String saveFilePath = model.getSaveFilePath();
        if (imageView != null) {
            try {
                // No image load starts for a destroyed activity; any exception while building the
                // request is only printed and the rest of the row still binds.
                if (!activity.isDestroyed()) {
                    GlideRequest<Drawable> requestBuilder;

                    // A saved file that still exists is shown from its local URI; a removed item
                    // or a missing file uses the remote display link.
                    if (!model.isRemove()) {
                        if (FileUtils.exists(saveFilePath)) {
                            requestBuilder = AppHelper.getGlideRequests(getContext()).loadUri(InstagramHelper.getFileUri(saveFilePath));
                        } else {
                            requestBuilder = AppHelper.getGlideRequests(getContext()).loadString(model.getDisplayLink());
                        }
                    } else {
                        requestBuilder = AppHelper.getGlideRequests(getContext()).loadString(model.getDisplayLink());
                    }

                    // Crop to fill first, then round corners with a 10 dp radius; the gray rounded
                    // shape shows while loading.
                    com.bumptech.glide.load.resource.bitmap.CenterCrop t1 = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
                    jp.wasabeef.glide.transformations.RoundedCornersTransformation t2 = new jp.wasabeef.glide.transformations.RoundedCornersTransformation(ResourceHelper.InstanceHolder.INSTANCE.dpToPx(10.0), 0);
                    requestBuilder = requestBuilder.transforms(t1, t2)
                            .placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.bg_round_gray_light1));
                    requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());

                    requestBuilder.into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Weak references keep the registration in the shared DownloadManager from holding the
        // adapter, holder and model; once the adapter or holder is collected, events do nothing.
        ProgressCallback callback = new ProgressCallback();
        callback.adapterRef = new WeakReference<>(this);
        callback.holderRef = new WeakReference<>(holder);
        callback.modelRef = new WeakReference<>(model);
        // This replaces nothing by itself. removeAt removes the listener for the same id and
        // saveDir.
        DownloadManager.Holder.INSTANCE.addListener(model.getDownloadObjectId(), saveDir, callback);

        // A task already running while the state is still -1 is moved to state 1, so the bar and
        // pause button show at once.
        if (DownloadManager.Holder.INSTANCE.isTaskRunning(model)) {
            if (model.getDownloadState() == -1) model.setDownloadState(1);
        }

        ProgressBar progressBar = holder.getViewOrNull(R.id.progressBar);
        // Ties the bar to this holder's position, which ContentWarnProgressListener checks before
        // touching the row.
        AppHelper.bindViewPosition(progressBar, holder);

        // State -1 skips updateDownloadState, leaving the buttons as they already are.
        if (model.getDownloadState() != -1) updateDownloadState(model, holder);

        // History rows hand task results to DownloadProgressListener, other rows to
        // ContentWarnProgressListener, each with the same bar, holder and model.
        if (isHistory) {
            DownloadManager.Holder.INSTANCE.submitTask(model, new DownloadProgressListener(this, progressBar, holder, model));
        } else {
            DownloadManager.Holder.INSTANCE.submitTask(model, new ContentWarnProgressListener(this, progressBar, holder, model));
        }

        rlWarn.setOnClickListener(new DownloadToggleClickListener(this, model, holder));
        rlContinue.setOnClickListener(new DownloadRetryClickListener(this, model, holder));
        rlPause.setOnClickListener(new DownloadMarkClickListener(this, model, holder));

        // Marks which item this holder now shows; ProgressCallback events compare against it
        // through isTagMismatch.
        rlPause.setTag(model);

    }

    /**
     * The listener is removed first, while getItem still returns this item; an exception there is
     * only printed, so the row is removed anyway. The remaining list is then stored in
     * downloadModel and the parent relays out the group at position, so removing one of three
     * items leaves two in downloadModel.
     */
    @Override
    public void removeAt(int holderPosition) {
        try {
            DownloadObjectModel model = (DownloadObjectModel) getItem(holderPosition);
            if (model != null) {
                DownloadManager.Holder.INSTANCE.removeListener(model.getDownloadObjectId(), saveDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.removeAt(holderPosition);
        downloadModel.setDownloadItemModels(data);
        listener.updateItemLayout(position, downloadModel);
    }

    /**
     * Removes by item instead of position, then stores the remaining list in downloadModel and has
     * the parent relay out the group.
     */
    public void deleteItem(DownloadObjectModel model) {
        remove(model);
        downloadModel.setDownloadItemModels(data);
        listener.updateItemLayout(position, downloadModel);
    }

    /**
     * Hides size, length and type icon first so a reused holder keeps nothing of its last item;
     * only videos show any of them. History videos show the type icon and size, other videos size
     * and length.
     */
    public final void bindFileInfo(DownloadObjectModel model, BaseViewHolder holder) {
        TextView tvSize = holder.getViewOrNull(R.id.tv_size);
        ImageView ivType = holder.getViewOrNull(R.id.iv_file_type);
        TextView tvLength = holder.getViewOrNull(R.id.tv_length);

        if (tvSize != null) tvSize.setVisibility(View.GONE);
        if (tvLength != null) tvLength.setVisibility(View.GONE);
        if (ivType != null) ivType.setVisibility(View.GONE);

        if (model.isVideo()) {
            if (isHistory) {
                if (ivType != null) ivType.setVisibility(View.VISIBLE);
                if (ivType != null) ivType.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_type_video_white));

                String size = DownloadManager.Holder.INSTANCE.formatSize(model.getFileSize());

                // A blank formatted size leaves the size hidden.
                if (! AppHelper.isBlank(size)) {
                    if (tvSize != null) tvSize.setVisibility(View.VISIBLE);
                    if (tvSize != null) tvSize.setText(size);
                }
            } else {
                String size = DownloadManager.Holder.INSTANCE.formatSize(model.getFileSize());

                if (! AppHelper.isBlank(size)) {
                    if (tvSize != null) tvSize.setVisibility(View.VISIBLE);
                    if (tvSize != null) tvSize.setText(size);
                }

                // Binds tvLength to this holder's position, as the progress bar is bound in
                // convert.
                AppHelper.bindViewPosition(tvLength, holder);

                if (! AppHelper.isBlank(model.getLengthStr())) {
                    if (tvLength != null) tvLength.setVisibility(View.VISIBLE);
                    if (tvLength != null) tvLength.setText(model.getLengthStr());
                } else {
                    // Without a stored length text, a MediaDurationTask for the saved file runs on
                    // the fixed thread pool and reports to a DownloadContentLengthCallback holding
                    // tvLength, holder and model.
                    String path = model.getSaveFilePath();
                    DownloadContentLengthCallback callback = new DownloadContentLengthCallback(this, tvLength, holder, model);
                    MediaDurationTask task = new MediaDurationTask(path, callback);
                    ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(task);
                }
            }
        }
    }

    /**
     * States 1 and 4 show the bar and pause button, 4 adding a speed text for videos; 2 shows the
     * bar and continue button; 3 only the warning button; 5 hides all of them and shows the play
     * icon for videos. Any other state, such as -1, only hides the play icon.
     */
    public final void updateDownloadState(DownloadObjectModel model, BaseViewHolder holder) {
        int downloadState = model.getDownloadState();

        RelativeLayout rlPause = holder.getViewOrNull(R.id.rl_pause);
        RelativeLayout rlContinue = holder.getViewOrNull(R.id.rl_continue);
        RelativeLayout rlWarn = holder.getViewOrNull(R.id.rl_warn);
        TextView tvSpeed = holder.getViewOrNull(R.id.tv_speed);
        ProgressBar progressBar = holder.getViewOrNull(R.id.progressBar);
        RelativeLayout rlPreviewPlayIcon = holder.getViewOrNull(R.id.rl_preview_video_icon);


        // Hidden up front so only state 5 can show it.
        if (rlPreviewPlayIcon != null) rlPreviewPlayIcon.setVisibility(View.GONE);

        if (downloadState == 1) {

            // States 1 and 5 also redo bindFileInfo, so size and length are read again from the
            // model.
            bindFileInfo(model, holder);

            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);

            if (rlPause != null) rlPause.setVisibility(View.VISIBLE);
            if (rlContinue != null) rlContinue.setVisibility(View.GONE);
            if (rlWarn != null) rlWarn.setVisibility(View.GONE);
            if (tvSpeed != null) tvSpeed.setVisibility(View.GONE);
            if (rlPreviewPlayIcon != null) rlPreviewPlayIcon.setVisibility(View.GONE);

        } else if (downloadState == 2) {

            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);

            if (rlPause != null) rlPause.setVisibility(View.GONE);
            if (tvSpeed != null) tvSpeed.setVisibility(View.GONE);
            if (rlContinue != null) rlContinue.setVisibility(View.VISIBLE);
            if (rlWarn != null) rlWarn.setVisibility(View.GONE);
            if (rlPreviewPlayIcon != null) rlPreviewPlayIcon.setVisibility(View.GONE);

        } else if (downloadState == 3) {

            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (rlPause != null) rlPause.setVisibility(View.GONE);
            if (rlContinue != null) rlContinue.setVisibility(View.GONE);
            if (rlWarn != null) rlWarn.setVisibility(View.VISIBLE);
            if (tvSpeed != null) tvSpeed.setVisibility(View.GONE);
            if (rlPreviewPlayIcon != null) rlPreviewPlayIcon.setVisibility(View.GONE);

        } else if (downloadState == 4) {

            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            if (rlPause != null) rlPause.setVisibility(View.VISIBLE);
            if (rlContinue != null) rlContinue.setVisibility(View.GONE);
            if (rlWarn != null) rlWarn.setVisibility(View.GONE);
            if (tvSpeed != null) tvSpeed.setVisibility(View.GONE);
            if (rlPreviewPlayIcon != null) rlPreviewPlayIcon.setVisibility(View.GONE);

            // Speed text appears only for videos and only when DownloadManager returns a non-blank
            // text.
            if (model.isVideo()) {
                String speedText = DownloadManager.Holder.INSTANCE.getSpeedText(model);
                if (! AppHelper.isBlank(speedText)) {
                    if (tvSpeed != null) tvSpeed.setVisibility(View.VISIBLE);
                    if (tvSpeed != null) tvSpeed.setText(speedText);
                }
            }
        } else if (downloadState == 5) {

            bindFileInfo(model, holder);

            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (rlPause != null) rlPause.setVisibility(View.GONE);
            if (rlContinue != null) rlContinue.setVisibility(View.GONE);
            if (rlWarn != null) rlWarn.setVisibility(View.GONE);
            if (tvSpeed != null) tvSpeed.setVisibility(View.GONE);
            if (model.isVideo() && rlPreviewPlayIcon != null) rlPreviewPlayIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the whole group and the chosen item to runWithPermissionModel of whichever of the
     * three host activities this is; a dead activity or any other type does nothing.
     */
    public final void showDetail(final DownloadObjectModel model, boolean isPreviewStyle) {
        if (ActivityUtils.isActivityAlive(activity) && ActivityUtils.isActivityAlive(activity)) {

            if (activity instanceof MainActivity) {
                ((MainActivity) activity).runWithPermissionModel(downloadModel, model, isPreviewStyle);
            } else if (activity instanceof DownloadActivity) {
                ((DownloadActivity) activity).runWithPermissionModel(downloadModel, model, isPreviewStyle);
            } else if (activity instanceof HistoryActivity) {
                ((HistoryActivity) activity).runWithPermissionModel(downloadModel, model, isPreviewStyle);
            }
        }
    }

    /**
     * Download events for one row. Each event gets the holder and adapter from weak references and
     * returns if either is gone, takes the item from the task's tag 63, and returns when rl_pause
     * now shows another item.
     */
    public static class ProgressCallback extends DownloadListenerAdapter {
        public WeakReference<DownloadContentAdapter> adapterRef;
        public WeakReference<BaseViewHolder> holderRef;
        public WeakReference<DownloadObjectModel> modelRef;

        /**
         * Fills the bar before redrawing the row.
         */
        @Override
        public void completed(BaseDownloadTask task) {
            BaseViewHolder holder = holderRef.get();
            DownloadContentAdapter adapter = adapterRef.get();
            if (holder == null || adapter == null) return;
            RelativeLayout rlPause = holder.getViewOrNull(R.id.rl_pause);
            ProgressBar progressBar = holder.getViewOrNull(R.id.progressBar);
            DownloadObjectModel model = (DownloadObjectModel) task.getTag(63);
            if (isTagMismatch(rlPause, model)) return;
            if (progressBar != null) progressBar.setProgress(100);

            adapter.updateDownloadState(model, holder);
        }

        /**
         * Shows the model's stored percent and redraws the row.
         */
        @Override
        public void connected(BaseDownloadTask task, String path, boolean isCompleteRemaining, long soFarBytes, long
                totalBytes) {
            BaseViewHolder holder = holderRef.get();
            DownloadContentAdapter adapter = adapterRef.get();
            if (holder == null || adapter == null) return;

            RelativeLayout rlPause = (RelativeLayout) holder.getViewOrNull(R
                    .id.rl_pause);
            ProgressBar progressBar = holder.getViewOrNull(R.id.progressBar);
            DownloadObjectModel model = (DownloadObjectModel) task.getTag(63);
            if (isTagMismatch(rlPause, model)) return;

            if (progressBar != null) progressBar.setProgress(model.getPrecent());

            adapter.updateDownloadState(model, holder);
        }

        /**
         * Only redraws the row from the model's state; the bar is left as it is.
         */
        @Override
        public void error(BaseDownloadTask task, Throwable ex) {
            BaseViewHolder holder = holderRef.get();
            DownloadContentAdapter adapter = adapterRef.get();
            if (holder == null || adapter == null) return;
            RelativeLayout rlPause = (RelativeLayout) holder.getViewOrNull(R.id.rl_pause);
            DownloadObjectModel model = (DownloadObjectModel) task.getTag(63);
            if (isTagMismatch(rlPause, model)) return;

            adapter.updateDownloadState(model, holder);
        }

        @Override
        public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            BaseViewHolder holder = holderRef.get();
            DownloadContentAdapter adapter = adapterRef.get();
            if (holder == null || adapter == null) return;
            RelativeLayout rlPause = (RelativeLayout) holder.getViewOrNull(R.id.rl_pause);
            ProgressBar progressBar = holder.getViewOrNull(R.id.progressBar);
            DownloadObjectModel model = (DownloadObjectModel) task.getTag(63);
            if (isTagMismatch(rlPause, model)) return;

            if (progressBar != null) progressBar.setProgress(model.getPrecent());

            adapter.updateDownloadState(model, holder);
        }

        /**
         * Updates only the bar; the buttons are not redrawn on this event.
         */
        @Override
        public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            BaseViewHolder holder = holderRef.get();
            DownloadContentAdapter adapter = adapterRef.get();
            if (holder == null || adapter == null) return;
            RelativeLayout rlPause = holder.getViewOrNull(R.id.rl_pause);
            ProgressBar progressBar = holder.getViewOrNull(R.id.progressBar);
            DownloadObjectModel model = (DownloadObjectModel) task.getTag(63);
            if (isTagMismatch(rlPause, model)) return;

            if (progressBar != null) progressBar.setProgress(model.getPrecent());
        }

        /**
         * Also copies the task model's percent into the model this row was bound with, which can
         * be another object, before drawing.
         */
        @Override
        public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            DownloadContentAdapter adapter = adapterRef.get();

            BaseViewHolder holder = holderRef.get();

            if (holder == null || adapter == null) return;

            RelativeLayout rlPause = (RelativeLayout) holder.getViewOrNull(R.id.rl_pause);
            ProgressBar progressBar = holder.getViewOrNull(R.id.progressBar);
            DownloadObjectModel model = (DownloadObjectModel) task.getTag(63);
            if (isTagMismatch(rlPause, model)) return;

            // If the bound model was already collected, only the bar and row are updated.
            DownloadObjectModel origin = modelRef.get();
            if (origin != null) {
                origin.setPrecent(model.getPrecent());
            }

            if (progressBar != null) progressBar.setProgress(model.getPrecent());

            adapter.updateDownloadState(model, holder);
        }

        /**
         * Redraws the row from the model's state, as error does.
         */
        @Override
        public void warn(BaseDownloadTask task) {
            BaseViewHolder holder = holderRef.get();
            DownloadContentAdapter adapter = adapterRef.get();
            if (holder == null || adapter == null) return;
            RelativeLayout rlPause = holder.getViewOrNull(R.id.rl_pause);
            DownloadObjectModel model = (DownloadObjectModel) task.getTag(63);
            if (isTagMismatch(rlPause, model)) return;

            adapter.updateDownloadState(model, holder);
        }
    }
}
