/*
 * Binds download records into square grid cells of a load-more list, showing a preview image,
 * title, age, like count and, for videos, length, size and speed. For each cell, convert fills in
 * the static info, registers a DownloadListener with the shared DownloadManager under taskTag,
 * submits a progress listener, wires click handlers, and stores the model as the tag of the pause
 * view. Listener callbacks redraw a cell through bindDownloadState only while that tag still names
 * the same download, so recycled holders are not overwritten. The selectMode flag switches cells
 * between opening an item and toggling its checkbox. DeleteCallback reports delete progress back
 * to the adapter and to HistoryActivity through pendingModel.
 */
package app.download.ui2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import app.common.util.AppHelper;
import app.language.LanguageManager;
import app.thread.ThreadPoolManager;
import app.ui.GlideRequest;
import app.ui.adapter.LoadMoreQuickAdapter;
import app.media.scan.FileUtils;
import app.ui.util.ResourceHelper;
import app.media.task.ActivityUtils;
import app.media.task.DateUtils2;
import app.media.task.MediaDurationTask;
import app.ui.loadmore.LoadMoreView;
import app.ui.dialog.LoadingDialog;
import app.ui.action.SimpleAction;
import app.download.callback2.DownloadObjectCallback;
import app.download.remove.DownloadRemover;
import app.download.manager.DownloadListenerAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import app.download.manager.DownloadManager;
import app.download.util.InstagramHelper;
import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * Items are DownloadObjectModel instances stored as Object and cast back in convert and in the
 * listeners.
 */
public class HistoryAdapter extends LoadMoreQuickAdapter {
    /**
     * Owns the DeleteCallback below, which holds this adapter only through a weak reference.
     */
    public final DownloadRemover dialogHelper;
    public DownloadModel downloadModel;
    public Activity activity;
    /**
     * Set elsewhere before a delete; DeleteCallback.onSuccess reads it, hands its URL to
     * HistoryActivity and then clears it to null.
     */
    public DownloadObjectModel pendingModel;
    /**
     * Read on every bind: true hides the menu icon, shows the checkbox and makes a cell click
     * toggle selection instead of opening the item.
     */
    public boolean selectMode;
    /**
     * Key under which this adapter's listeners are registered with and removed from
     * DownloadManager, paired with each download object id.
     */
    public String taskTag;
    /**
     * Run once per selectAll call, after the whole list has been redrawn.
     */
    public SimpleAction selectListener;


    /**
     * The layout is shared by photo and video cells; convert shows or hides the video-only views
     * per item.
     */
    public HistoryAdapter(String taskTag, Activity activity, DownloadModel downloadModel) {
        super(R.layout.item_history_video_and_photo);
        this.taskTag = taskTag;
        this.activity = activity;
        this.downloadModel = downloadModel;
        this.dialogHelper = new DownloadRemover(new DeleteCallback(this));
        LoadMoreView loadMoreView = new LoadMoreView();
        // The load-more module can be absent, so the custom footer view is attached only when one
        // exists.
        BaseLoadMoreModule loadMoreModule = getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setLoadMoreView(loadMoreView);
        }
        setAnimationEnable(true);
        setAdapterAnimation(DefaultAnimationProvider.instance);
    }

    // True when the pause view is bound to another item, i.e. the holder was reused.
    public static boolean isTagDifferent(RelativeLayout rlPause, DownloadObjectModel model) {
        // Example: if the pause view is tagged with a model whose id is "a" and the event is for
        // id "b", this returns true and callers skip the update; if there is no tag yet, it
        // returns false and the update goes through.
        return rlPause != null && rlPause.getTag() != null && !model.getDownloadObjectId().equals(((DownloadObjectModel) rlPause.getTag()).getDownloadObjectId());
    }

    /**
     * Returns a fresh list in adapter order with only the items whose selected flag is set; it is
     * empty when nothing is selected or the list is empty.
     */
    public List<DownloadObjectModel> getSelectedModels() {
        ArrayList selectedModels = new ArrayList();
        List<DownloadObjectModel> data = getData();
        if (data.size() > 0) {
            for (DownloadObjectModel model : data) {
                if (model.isSelected()) {
                    selectedModels.add(model);
                }
            }
        }
        return selectedModels;
    }

    /**
     * Fills the parts of a cell that do not depend on download progress; every view is looked up
     * with getViewOrNull and null-checked, so it also works with layouts that lack some of them.
     */
    public final void bindItemInfo(DownloadObjectModel item, BaseViewHolder baseViewHolder) {
        TextView view =  baseViewHolder.getViewOrNull(R.id.tv_length);
        TextView tvSize = baseViewHolder.getViewOrNull(R.id.tv_size);
        TextView textView = baseViewHolder.getViewOrNull(R.id.tv_title);
        TextView preViewTimeView = baseViewHolder.getViewOrNull(R.id.tv_publish_time);
        TextView tvLikeCount = baseViewHolder.getViewOrNull(R.id.tv_like_count);
        LinearLayout layLikedCount = baseViewHolder.getViewOrNull(R.id.ll_fav_count);
        ImageView ivMenu = baseViewHolder.getViewOrNull(R.id.iv_menu);
        ImageView ivPreviewImage = baseViewHolder.getViewOrNull(R.id.iv_preview_image);
        // Length and size are hidden first so a recycled holder never keeps the previous item's
        // values; they are shown again below only for videos that have them.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (tvSize != null) {
            tvSize.setVisibility(View.GONE);
        }
        try {
            // Counts of zero or less hide the like row completely rather than showing "0".
            long favCount = item.getFavCount();
            if (favCount > 0) {
                if (layLikedCount != null) {
                    layLikedCount.setVisibility(View.VISIBLE);
                }
                if (tvLikeCount != null) {
                    String formattedLikes = null;
                    try {
                        // Formats with the app's chosen locale, so digits follow that language; if
                        // formatting throws, the plain decimal string is used, for example 1234
                        // becomes "1234".
                        formattedLikes = String.format(LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(), "%d", new Object[]{Long.valueOf(favCount)}).toString();
                    } catch (Exception err) {
                        err.printStackTrace();
                        formattedLikes = "" + favCount;
                    }
                    tvLikeCount.setText(formattedLikes);
                }
            } else if (layLikedCount != null) {
                layLikedCount.setVisibility(View.GONE);
            }
        } catch (Exception err2) {
            err2.printStackTrace();
        }
        // The item menu is hidden while selecting so that a tap on it cannot compete with
        // selection.
        if (this.selectMode) {
            if (ivMenu != null) {
                ivMenu.setVisibility(View.GONE);
            }
        } else if (ivMenu != null) {
            ivMenu.setVisibility(View.VISIBLE);
        }
        if (preViewTimeView != null) {
            // Stays false if the year lookup throws, and then the simpler relative-time call below
            // is used.
            boolean showDetailDate = false;
            long publishTime = item.getAddTime();
            try {
                DateFormat dateFormat = DateUtils2.dateFormat;
                // Example: an item added earlier in the current year takes the first branch with
                // the extra format flags; an item from any earlier year takes the second, default
                // form.
                if (AppHelper.getYear(System.currentTimeMillis()) == AppHelper.getYear(publishTime)) {
                    showDetailDate = true;
                }
            } catch (Exception err3) {
                err3.printStackTrace();
            }
            String publishTimeText = null;
            if (showDetailDate) {
                publishTimeText = DateUtils.getRelativeTimeSpanString(publishTime, System.currentTimeMillis(), 0, 65552).toString();
            } else {
                publishTimeText = DateUtils.getRelativeTimeSpanString(publishTime, System.currentTimeMillis(), 0).toString();
            }
            preViewTimeView.setText(publishTimeText);
        }
        // A blank title hides the title view, so the cell does not keep a stale title from an
        // earlier bind.
        if (!AppHelper.isBlank(item.getTitle())) {
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            if (textView != null) {
                textView.setText(item.getTitle());
            }
        } else if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        try {
            // No image load starts once the activity is destroyed; any failure while building the
            // request is only logged.
            if (ivPreviewImage != null && !this.activity.isDestroyed()) {
                String savePath = item.getSaveFilePath();
                GlideRequest<Drawable> glideRequest  ;
                // Removed items always use the remote display link; other items prefer the saved
                // file when it exists and fall back to the display link when it does not.
                if (item.isRemove()) {
                    glideRequest = AppHelper.getGlideRequests(getContext()).loadString(item.getDisplayLink());
                } else if (FileUtils.exists(savePath)) {
                    Uri uri = InstagramHelper.getFileUri(savePath);
                    glideRequest = AppHelper.getGlideRequests(getContext()).loadUri(uri);
                } else {
                    glideRequest = AppHelper.getGlideRequests(getContext()).loadString(item.getDisplayLink());
                }
                // Center-crops, rounds corners by 10 dp, falls back to a light gray rounded
                // drawable on error and cross-fades in.
                glideRequest.transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(ResourceHelper.InstanceHolder.INSTANCE.dpToPx(10.0d), 0)).error(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.bg_round_gray_light1)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(ivPreviewImage);
            }
        } catch (Exception err4) {
            err4.printStackTrace();
        }
        AppHelper.bindViewPosition( view,  baseViewHolder);
        // Length and size apply only to videos; photos keep both views hidden from the reset
        // above.
        if (item.isVideo()) {
            if (AppHelper.isBlank(item.getLengthStr())) {
                String path = item.getSaveFilePath();
                // With no cached length, the duration is read from the saved file on the fixed
                // thread pool, and DownloadLengthListener gets the length view, holder and item to
                // fill in later.
                ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new MediaDurationTask(path, new DownloadLengthListener(this, view, baseViewHolder, item)));
            } else if (view != null) {
                view.setVisibility(View.VISIBLE);
                view.setText(item.getLengthStr());
            }
            // The size line is shown only when the formatter returns non-blank text for the file
            // size.
            String fileSizeText = DownloadManager.Holder.INSTANCE.formatSize(item.getFileSize());
            if (!AppHelper.isBlank(fileSizeText)) {
                if (tvSize != null) {
                    tvSize.setVisibility(View.VISIBLE);
                }
                if (tvSize != null) {
                    tvSize.setText(fileSizeText);
                }
            }
        }
    }

    /**
     * Shows the foreground marker for selected items and hides it for unselected ones, so it
     * always matches the model's flag.
     */
    public final void updateSelectionIcon(DownloadObjectModel model, ImageView ivCircle) {
        if (model.isSelected()) {
            if (ivCircle != null) {
                ivCircle.setVisibility(View.VISIBLE);
            }
        } else if (ivCircle != null) {
            ivCircle.setVisibility(View.GONE);
        }
    }

    /**
     * Sets every loaded item to the same flag and then redraws the whole list, since any cell may
     * change.
     */
    public void selectAll(boolean selected) {
        for (DownloadObjectModel model : (List<DownloadObjectModel>) getData()) {
            model.setSelected(selected);
        }
        notifyDataSetChanged();
        if (this.selectListener != null) {
            this.selectListener.run();
        }
    }

    /**
     * Sets the progress, pause, continue, warn, speed and preview views for the model's numeric
     * state; other state values, such as -1, only hide the preview icon.
     */
    public final void bindDownloadState(DownloadObjectModel downloadObjectModel, BaseViewHolder baseViewHolder) {
        RelativeLayout relativePause = baseViewHolder.getViewOrNull(R.id.rl_pause) ;
        RelativeLayout relativeContinue = baseViewHolder.getViewOrNull(R.id.rl_continue) ;
        RelativeLayout relativeWarn = baseViewHolder.getViewOrNull(R.id.rl_warn) ;
        ProgressBar progressBar = baseViewHolder.getViewOrNull(R.id.progressBar) ;
        TextView tvDownloadspeed = baseViewHolder.getViewOrNull(R.id.tv_speed);
        RelativeLayout relPreview = baseViewHolder.getViewOrNull(R.id.rl_preview_video_icon) ;
        int downloadState = downloadObjectModel.getDownloadState();
        // Hidden first, so only the last branch can show it again.
        if (relPreview != null) {
            relPreview.setVisibility(View.GONE);
        }
        // States 1 and 5 also redo bindItemInfo; states 2, 3 and 4 change only the state views.
        if (downloadState == 1) {
            bindItemInfo(downloadObjectModel,  baseViewHolder);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (relativePause != null) {
                relativePause.setVisibility(View.VISIBLE);
            }
            if (relativeContinue != null) {
                relativeContinue.setVisibility(View.GONE);
            }
            if (relativeWarn != null) {
                relativeWarn.setVisibility(View.GONE);
            }
            if (tvDownloadspeed != null) {
                tvDownloadspeed.setVisibility(View.GONE);
            }
            if (relPreview != null) {
                relPreview.setVisibility(View.GONE);
            }
        } else if (downloadState == 2) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (relativePause != null) {
                relativePause.setVisibility(View.GONE);
            }
            if (tvDownloadspeed != null) {
                tvDownloadspeed.setVisibility(View.GONE);
            }
            if (relativeContinue != null) {
                relativeContinue.setVisibility(View.VISIBLE);
            }
            if (relativeWarn != null) {
                relativeWarn.setVisibility(View.GONE);
            }
            if (relPreview != null) {
                relPreview.setVisibility(View.GONE);
            }
        } else if (downloadState == 3) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (relativePause != null) {
                relativePause.setVisibility(View.GONE);
            }
            if (relativeContinue != null) {
                relativeContinue.setVisibility(View.GONE);
            }
            if (relativeWarn != null) {
                relativeWarn.setVisibility(View.VISIBLE);
            }
            if (tvDownloadspeed != null) {
                tvDownloadspeed.setVisibility(View.GONE);
            }
            if (relPreview != null) {
                relPreview.setVisibility(View.GONE);
            }
        } else if (downloadState == 4) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (relativePause != null) {
                relativePause.setVisibility(View.VISIBLE);
            }
            if (relativeContinue != null) {
                relativeContinue.setVisibility(View.GONE);
            }
            if (relativeWarn != null) {
                relativeWarn.setVisibility(View.GONE);
            }
            if (tvDownloadspeed != null) {
                tvDownloadspeed.setVisibility(View.GONE);
            }
            if (relPreview != null) {
                relPreview.setVisibility(View.GONE);
            }
            // The speed label is shown only for videos and only when the manager returns non-blank
            // text; otherwise it stays hidden from the line above.
            if (downloadObjectModel.isVideo()){
                String text = DownloadManager.Holder.INSTANCE.getSpeedText(downloadObjectModel);
                if (!AppHelper.isBlank(text)) {
                    if (tvDownloadspeed != null) {
                        tvDownloadspeed.setVisibility(View.VISIBLE);
                    }
                    if (tvDownloadspeed != null) {
                        tvDownloadspeed.setText(text);
                    }
                }
            }
        } else if (downloadState == 5) {
            bindItemInfo(downloadObjectModel,  baseViewHolder);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (relativePause != null) {
                relativePause.setVisibility(View.GONE);
            }
            if (relativeContinue != null) {
                relativeContinue.setVisibility(View.GONE);
            }
            if (relativeWarn != null) {
                relativeWarn.setVisibility(View.GONE);
            }
            if (tvDownloadspeed != null) {
                tvDownloadspeed.setVisibility(View.GONE);
            }
            if (downloadObjectModel.isVideo() && relPreview != null) {
                relPreview.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Forwards to HistoryActivity only when the activity is alive and of that type; otherwise the
     * call does nothing.
     */
    public final void notifyActivityUpdate(DownloadObjectModel downloadObjectModel, boolean selected) {
        if (ActivityUtils.isActivityAlive(this.activity) && (this.activity instanceof HistoryActivity)) {
            ((HistoryActivity) this.activity).runWithPermissionModel(this.downloadModel, downloadObjectModel, selected);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        // Runs on every bind, including for recycled holders, so each step here must fully
        // overwrite what an earlier item left behind.
        DownloadObjectModel model = (DownloadObjectModel) obj;
        ViewGroup.LayoutParams params =  baseViewHolder.itemView.getLayoutParams() ;
        // The height is set to the grid item width, which makes every cell square.
        params.height = InstagramHelper.getGridItemWidth();
        baseViewHolder.itemView.setLayoutParams(params);
        // The checkbox, the three state views and the menu icon are used without null checks
        // below, so this layout must contain all of them.
        CheckBox cb = baseViewHolder.getViewOrNull(R.id.cb_selected);
        RelativeLayout rlContinue = baseViewHolder.getViewOrNull(R.id.rl_continue) ;
        RelativeLayout rlPause = baseViewHolder.getViewOrNull(R.id.rl_pause);
        RelativeLayout rlWarn = baseViewHolder.getViewOrNull(R.id.rl_warn) ;
        ImageView ivmenu = baseViewHolder.getViewOrNull(R.id.iv_menu);
        bindItemInfo(model,  baseViewHolder);
        // A new listener is made on every bind; registering it under this item's id and taskTag is
        // what DownloadManager uses to route events.
        DownloadListener downloadListener = new DownloadListener(this, model,  baseViewHolder);

        // listen for this item's download progress under the adapter's tag
        DownloadManager instance = DownloadManager.Holder.INSTANCE;
        instance.addListener(model.getDownloadObjectId() , this.taskTag, downloadListener);
        ProgressBar progressbar = baseViewHolder.getViewOrNull(R.id.progressBar) ;


        // A task the manager reports as running while the model still has state -1 is moved to
        // state 1, so the next check draws its progress views instead of skipping them.
        if (instance.isTaskRunning(model)) {
            if (model.getDownloadState() == -1) {
                model.setDownloadState(1);
            }
        }

      // State -1 leaves the state views as they are.
      if (model.getDownloadState() != -1) {
            bindDownloadState(model,  baseViewHolder);
        }
        AppHelper.bindViewPosition( progressbar,  baseViewHolder);

        // The progress listener gets the same progress bar, holder and model, so progress can
        // reach the bar even when the state views are not rebound.
        instance.submitTask(model, new HistoryItemProgressListener(this, progressbar, baseViewHolder, model));

        // Each click handler keeps the model it was made for, so the handler of a recycled cell
        // follows the item now shown.
        rlWarn.setOnClickListener(new HistoryWarnRetryClickListener(this, model,  baseViewHolder));
        rlContinue.setOnClickListener(new DownloadActionClickListener(this, model,  baseViewHolder));
        rlPause.setOnClickListener(new ItemActionClickListener(this, model,  baseViewHolder));
        ivmenu.setOnClickListener(new ObjectPopupClickListener(this, model));

        // The tag set here is what isTagDifferent compares in the listener callbacks, so it must
        // always be the model just bound.
        rlPause.setTag(model);
        ImageView selectedMarker = baseViewHolder.getViewOrNull(R.id.iv_preview_foreground);
        // The checkbox, marker and click behavior are reset from the model and selectMode on each
        // bind.
        cb.setChecked(model.isSelected());
        updateSelectionIcon(model, selectedMarker);
        if (this.selectMode) {
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.GONE);
        }
        // In select mode a tap anywhere on the cell toggles the checkbox and marker; otherwise it
        // opens the item.
        if (this.selectMode) {
            baseViewHolder.itemView.setOnClickListener(new ItemCheckToggleListener(this, cb, model, selectedMarker));
        } else {
             baseViewHolder.itemView.setOnClickListener(new HistoryItemShowClickListener(this,  baseViewHolder, model));
        }
        // The checkbox has its own handler as well, so tapping it directly also updates the model
        // and marker.
        cb.setOnClickListener(new DownloadSelectionListener(this, cb, model, selectedMarker));
        cb.setTag(model);
    }

    @Override
    public void removeAt(int position) {
        // The listener is removed before the row goes, so the manager stops sending events for it;
        // a failed lookup is only logged and the row is still removed.
        try {
            DownloadObjectModel item = (DownloadObjectModel) getData().get(position);
            if (item != null) {
                DownloadManager.Holder.INSTANCE.removeListener(item.getDownloadObjectId() , this.taskTag);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        super.removeAt(position);
    }

    /**
     * Drives the deleting dialog and, on success, continues the pending action; it holds the
     * adapter weakly, so a dropped adapter makes every callback do nothing.
     */
    public static class DeleteCallback implements DownloadObjectCallback {

        /**
         * Made in onStart and dismissed in onSuccess or onError; it stays null when the activity
         * was not alive or dialog setup failed.
         */
        public LoadingDialog progressDialog;
        public WeakReference<HistoryAdapter> adapterRef;

        public DeleteCallback(HistoryAdapter adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onError(int errorCode, String message) {
            if (this.progressDialog != null) {
                try {
                    this.progressDialog.dismiss();
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        }

        @Override
        public void onSuccess(DownloadObjectModel data) {
            DownloadObjectModel upModel = data;
            HistoryAdapter adapter = this.adapterRef.get();
            if (adapter != null) {
                // Goes on only with a live activity reference and a pending model, and when the
                // reported model is null or has the same id as the pending one; for example,
                // pending "a" with a result for "b" is skipped, and pendingModel stays set.
                if (!(adapter.activity == null || adapter.pendingModel == null || (upModel != null && !adapter.pendingModel.getDownloadObjectId().equals(upModel.getDownloadObjectId())))) {
                    String url = adapter.pendingModel.getUrl();
                    if (adapter.activity instanceof HistoryActivity) {
                        ((HistoryActivity) adapter.activity).runWithPermissionV(url);
                    }
                    // Cleared so that a later success cannot repeat the same request.
                    adapter.pendingModel = null;
                }
                if (this.progressDialog != null) {
                    try {
                        this.progressDialog.dismiss();
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            }
        }

        /**
         * Shows a "deleting" dialog only while the activity is alive; any exception while building
         * or showing it leaves progressDialog null.
         */
        @Override
        public void onStart() {
            HistoryAdapter adapter = this.adapterRef.get();
            if (adapter != null) {
                Activity context = adapter.activity;
               String message = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.deleting) ;
                LoadingDialog dialog = null;
                try {
                    if (ActivityUtils.isActivityAlive(context)) {
                        dialog = new LoadingDialog(context);
                        if (dialog.titleView != null) {
                            dialog.titleView.setText(message);
                        }
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                    dialog = null;
                }
                // The dialog is built non-cancelable, and once stored it is made cancelable, so
                // the user can close it before the delete ends.
                this.progressDialog = dialog;
                if (this.progressDialog != null) {
                    this.progressDialog.setCancelable(true);
                }
            }
        }
    }

    /**
     * Pushes download events into the holder it was created with; all three references are weak,
     * and every callback returns early when the holder or adapter is gone.
     */
    public static class DownloadListener extends DownloadListenerAdapter {
        public WeakReference<HistoryAdapter> adapterRef;
        public WeakReference<BaseViewHolder> holderRef;
        public WeakReference<DownloadObjectModel> modelRef;

        public DownloadListener(HistoryAdapter adapter, DownloadObjectModel downloadObjectModel,  BaseViewHolder baseViewHolder) {
            this.adapterRef = new WeakReference<>(adapter);
            this.holderRef = new WeakReference<>( baseViewHolder);
            this.modelRef = new WeakReference<>(downloadObjectModel);
        }

        @Override
        public void connected(BaseDownloadTask task, String extra, boolean resumed, long soFarBytes, long totalBytes) {
            BaseViewHolder holder = this.holderRef.get();
            HistoryAdapter adapter = this.adapterRef.get();
            if (holder != null && adapter != null) {
                RelativeLayout rlPause = holder.getViewOrNull(R.id.rl_pause) ;
                ProgressBar progressBar = holder.getViewOrNull(R.id.progressBar) ;
                // The model is read from the task under key 63, not from modelRef, so the view
                // reflects the manager's current model.
                DownloadObjectModel model = (DownloadObjectModel) task.getTag(63);
                // Skips the update when the holder is now showing a different download.
                if (!isTagDifferent(rlPause, model)) {
                    if (progressBar != null) {
                        progressBar.setProgress(model.getPrecent());
                    }
                    adapter.bindDownloadState(model, holder);
                }
            }
        }

        /**
         * On error only the state views are redrawn; the progress bar keeps its last value.
         */
        @Override
        public void error(BaseDownloadTask task, Throwable error) {
            BaseViewHolder holder = this.holderRef.get();
            HistoryAdapter adapter = this.adapterRef.get();
            if (holder != null && adapter != null) {
                RelativeLayout rlPause = holder.getViewOrNull(R.id.rl_pause) ;
                DownloadObjectModel model = (DownloadObjectModel) task.getTag(63);
                if (!isTagDifferent(rlPause, model)) {
                    adapter.bindDownloadState(model, holder);
                }
            }
        }

        /**
         * On pause the bar shows the stored percent before the state views are redrawn.
         */
        @Override
        public void paused(BaseDownloadTask task, long currentOffset, long totalLength) {
            BaseViewHolder holder = this.holderRef.get();
            HistoryAdapter adapter = this.adapterRef.get();
            if (holder != null && adapter != null) {
                RelativeLayout rlPause = holder.getViewOrNull(R.id.rl_pause) ;
                ProgressBar progressBar = holder.getViewOrNull(R.id.progressBar) ;
                DownloadObjectModel model = (DownloadObjectModel) task.getTag(63);
                if (!isTagDifferent(rlPause, model)) {
                    if (progressBar != null) {
                        progressBar.setProgress(model.getPrecent());
                    }
                    adapter.bindDownloadState(model, holder);
                }
            }
        }

        @Override
        public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            BaseViewHolder holder = this.holderRef.get();
            HistoryAdapter adapter = this.adapterRef.get();
            if (holder != null && adapter != null) {
                RelativeLayout rlPause = holder.getViewOrNull(R.id.rl_pause) ;
                ProgressBar progressBar = holder.getViewOrNull(R.id.progressBar) ;
                DownloadObjectModel model = (DownloadObjectModel) task.getTag(63);
                if (!isTagDifferent(rlPause, model)) {
                    // Copies the task model's percent onto the model this listener was created
                    // for, so that model also carries the latest percent.
                    DownloadObjectModel oldModel = this.modelRef.get();
                    if (oldModel != null) {
                        oldModel.setPrecent(model.getPrecent());
                    }
                    if (progressBar != null) {
                        progressBar.setProgress(model.getPrecent());
                    }
                    adapter.bindDownloadState(model, holder);
                }
            }
        }

        /**
         * Runs most often of all callbacks, so it only sets the progress bar.
         */
        @Override
        public void progress(BaseDownloadTask task, long changedBytesDuringLastSecond, long speedBytesPerSecond) {
            BaseViewHolder holder = this.holderRef.get();

            HistoryAdapter adapter = this.adapterRef.get();
            if (holder != null && adapter != null) {
                RelativeLayout rlPause = holder.getViewOrNull(R.id.rl_pause) ;
                ProgressBar progressBar = holder.getViewOrNull(R.id.progressBar) ;
                DownloadObjectModel model = (DownloadObjectModel) task.getTag(63);
                // Progress events move only the progress bar and never rebind the state.
                if (!isTagDifferent(rlPause, model) && progressBar != null) {
                    progressBar.setProgress(model.getPrecent());
                }
            }
        }

        @Override
        public void warn(BaseDownloadTask task) {
            BaseViewHolder holder = this.holderRef.get();
            HistoryAdapter adapter = this.adapterRef.get();
            if (holder != null && adapter != null) {
                RelativeLayout rlPause = holder.getViewOrNull(R.id.rl_pause) ;
                DownloadObjectModel model = (DownloadObjectModel) task.getTag(63);
                if (!isTagDifferent(rlPause, model)) {
                    adapter.bindDownloadState(model, holder);
                }
            }
        }

        @Override
        public void completed(BaseDownloadTask task) {
            BaseViewHolder holder = this.holderRef.get();
            HistoryAdapter adapter = this.adapterRef.get();
            if (holder != null && adapter != null) {
                RelativeLayout rlPause = holder.getViewOrNull(R.id.rl_pause) ;
                ProgressBar progressBar = holder.getViewOrNull(R.id.progressBar) ;
                DownloadObjectModel model = (DownloadObjectModel) task.getTag(63);
                if (!isTagDifferent(rlPause, model)) {
                    if (progressBar != null) {
                        // The bar is set to 100 on completion instead of reading the stored
                        // percent.
                        progressBar.setProgress(100);
                    }
                    adapter.bindDownloadState(model, holder);
                }
            }
        }
    }
}
