/*
 * Coordinates file downloads through FileDownloader for DownloadModel groups and their
 * DownloadObjectModel items, and keeps one foreground progress notification and the download
 * service binding in step with them. startDownloads and startWithNetworkCheck check storage, apply
 * the thread limit and the mobile-data preference, then go through startSorted, startModel and
 * startTask. startTask creates or reuses a task per object id, tags it with the object (63), its
 * parent model (64) and the notify flag (65), records it in taskMap, tasksByDownloadId and
 * runningTasks, and starts it. TaskListener reads those tags in every callback to update the
 * object's state and percent, adjust runningTasks, refresh or cancel the notification, and forward
 * the event to the listeners registered in listenersByObjectId. When runningTasks empties,
 * stopServiceIfIdle may unbind the service.
 */
package app.download.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.format.Formatter;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.exception.FileDownloadHttpException;
import com.vallavik.core.common.base.AppForeground;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.litepal.LitePal;

import app.ads.AdFreeTimer;
import app.analytics.AnalyticsHolder;
import app.ui.util.ResourceHelper;
import app.callback.ProgressCallback;
import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.dialog.RateDialog;
import app.download.util.DownloadHelper;
import app.download.util.DownloadSaveTask;
import app.download.util.NotificationHelper;
import app.event.EventBus;
import app.language.LanguageManager;
import app.media.scan.FileUtils;
import app.media.task.ActivityUtils;
import app.text.LinkOpenMode;
import app.thread.ThreadPoolManager;
import app.ui.dialog.TipsDialog;
import app.ui.provider.ActivityProvider;
import app.ui.util.ResourceHelper;
import app.util.DailyMark;

import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.StartupActivity;
import repost.share.instagram.videodownloader.photodownloader.service.FastSaverService;

/**
 * 下载管理器
 */
public class DownloadManager {

    // 最近完成的下载模型
    public volatile DownloadModel lastModel;
    // 下载器实例
    public volatile FileDownloader downloader;
    // 通知栏是否正在显示
    public volatile boolean notificationShown = false;
    // 任务映射：key=downloadObjectId, value=DownloadTask
    public final ConcurrentHashMap<String, BaseDownloadTask> taskMap = new ConcurrentHashMap<>();
    // 正在执行的任务映射：key=downloadObjectId, value=DownloadTask
    public final ConcurrentHashMap<String, BaseDownloadTask> runningTasks = new ConcurrentHashMap<>();
    // downloadId -> tasks
    public final ConcurrentHashMap<String, HashSet<BaseDownloadTask>> tasksByDownloadId = new ConcurrentHashMap<>();
    // 监听任务下载
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, DownloadListenerAdapter>> listenersByObjectId = new ConcurrentHashMap<>();
    /**
     * Set by startTask when it first binds (or finds bound) the service, and cleared only by
     * stopServiceIfIdle once nothing runs and the app is in the background; while true, startTask
     * skips the binding step.
     */
    public volatile boolean serviceStarted = false;

    /**
     * Private, so the only instance is Holder.INSTANCE; downloader has no initializer, so it is
     * always null here and gets FileDownloader.getImpl().
     */
    private DownloadManager() {
        if (downloader == null) {
            downloader = FileDownloader.getImpl();
        }
    }

    // region Query & Control

    /**
     * 判断指定任务是否正在运行
     */
    public boolean isTaskRunning(DownloadObjectModel model) {
        // A null model counts as not running.
        if (model == null) {
            return false;
        }
        // Only taskMap is consulted, so an object whose task was removed on completion or cancel
        // reports false even if it once ran.
        BaseDownloadTask existingTask = taskMap != null ? taskMap.get(model.getDownloadObjectId()) : null;
        if (existingTask != null) {
            return existingTask.isRunning();
        }
        return false;
    }

    /**
     * 添加下载任务监听器（按 downloadObjectId 维度）
     */
    public void addListener(String downloadObjectId, String downloadId, DownloadListenerAdapter listener) {
        // The first listener for an object creates its inner map; later ones go into that map
        // keyed by downloadId, so adding again with the same downloadId replaces the earlier
        // listener.
        if (!listenersByObjectId.keySet().contains(downloadObjectId)) {
            ConcurrentHashMap<String, DownloadListenerAdapter> listeners = new ConcurrentHashMap<>();
            listeners.put(downloadId, listener);
            listenersByObjectId.put(downloadObjectId, listeners);
        } else {
            listenersByObjectId.get(downloadObjectId).put(downloadId, listener);
        }
    }

    /**
     * 移除下载任务监听器
     */
    public void removeListener(String downloadObjectId, String downloadId) {
        // An unknown object id is a no-op; removing the last listener leaves an empty inner map in
        // place.
        ConcurrentHashMap<String, DownloadListenerAdapter> listeners = listenersByObjectId.get(downloadObjectId);
        if (listeners != null) {
            listeners.remove(downloadId);
        }
    }

    /**
     * 应用已配置的最大线程数
     */
    public void applyConfiguredThreads() {
        if (downloader.isServiceConnected()) {
            // DOWNLOAD_COUNT is read on each call, with 5 if unset. Nothing happens until the service is
            // connected.
            int maxCount = PrefsStore.Holder.INSTANCE.getInt("DOWNLOAD_COUNT", 5);
            setMaxThreadCount(maxCount);
        }
    }

    /**
     * 设置最大下载线程数
     */
    public void setMaxThreadCount(int count) {
        // While the service is not connected the requested count is dropped, not stored, so it
        // only takes effect on a later call after connection.
        if (!downloader.isServiceConnected()) {
            return;
        }
        downloader.setMaxNetworkThreadCount(count);
    }

    // endregion

    // region Task Execution

    /**
     * 开始下载模型列表（带网络检查和排序）
     */
    public void startDownloads(List<DownloadModel> models, boolean showNoti) {
        // Without enough storage the call returns with nothing started and no message from this
        // method.
        if (!DownloadHelper.DownloadHelperHolder.instance.hasEnoughStorage()) {
            return;
        }

        // Applied before any task starts so the new tasks run under the DOWNLOAD_COUNT limit when
        // the service is already connected.
        applyConfiguredThreads();

        // Off mobile data (for example on Wi-Fi) the models start at once with no prompt.
        if (!AppHelper.isMobileConnected()) {
            // 非移动数据时直接开始
            try {
                startSorted(models, showNoti);
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            return;
        }

        // 移动数据且用户选择不使用时，提示确认
        if (!PrefsStore.Holder.INSTANCE.getBoolean("IS_USE_MOBILE_DATA", true)) {
            // On mobile data with IS_USE_MOBILE_DATA false, the decision moves to a confirmation
            // dialog on the top activity; its OK button gets a BatchClickListener holding the same
            // models, flag and dialog.
            androidx.appcompat.app.AppCompatActivity activity = ActivityProvider.InstanceHolder.INSTANCE.getTopActivity();
            if (activity == null) {
                activity = null;
            }
            // With no live activity to host the dialog the method returns and none of the models
            // start.
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }

            TipsDialog dialog = new TipsDialog(activity);
            dialog.setTitle(R.string.reminder);
            dialog.setDescriptionHtmlRes(R.string.mobile_data_download_tips, LinkOpenMode.INTERNAL);
            dialog.setOkButton(R.string.continue_download, new BatchClickListener(this, models, showNoti, dialog));
            dialog.setCancelButton(android.R.string.cancel, new DialogDismissListener(dialog));
            dialog.show();
            return;
        }

        // 用户允许使用移动数据
        try {
            // Reached on mobile data when IS_USE_MOBILE_DATA is true, which is also its default
            // when unset.
            startSorted(models, showNoti);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 单条下载处理逻辑
     */
    public void handleSingleDownload(DownloadModel model) {
        // All steps share one try, so any exception ends the method after printing, including
        // before the download starts.
        try {
            // The analytics event and AdFreeTimer step run only when DownloadDialogHelper's
            // singleItem is set and a live top activity exists.
            if (DownloadDialogHelper.Holder.INSTANCE.singleItem) {
                androidx.appcompat.app.AppCompatActivity activity = ActivityProvider.InstanceHolder.INSTANCE.getTopActivity();
                if (activity == null) {
                    activity = null;
                }
                if (ActivityUtils.isActivityAlive(activity)) {
                    AnalyticsHolder analytics = AnalyticsHolder.SingletonHolder.instance;
                    try {
                        if (analytics.tracker != null) {
                            analytics.tracker.logEvent("download_single_count", null);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // onAdFreeClick fires when both IS_RETED and IS_SHARED are true; otherwise it
                    // fires only if SAVE_TODAY_SHOW_CLICK_EVALUATE is marked for today; with
                    // neither, nothing happens.
                    if (PrefsStore.Holder.INSTANCE.getBoolean("IS_RETED", false)
                            && PrefsStore.Holder.INSTANCE.getBoolean("IS_SHARED", false)) {
                        AdFreeTimer.AdFreeTimerHolder.instance.onAdFreeClick(activity);
                    } else if (DailyMark.isMarkedToday("SAVE_TODAY_SHOW_CLICK_EVALUATE")) {
                        AdFreeTimer.AdFreeTimerHolder.instance.onAdFreeClick(activity);
                    }
                }
            }

            // Unlike startDownloads, this path runs no storage or mobile-data check before
            // starting.
            applyConfiguredThreads();

            // 开始模型下载
            if (model != null) {
                // Starts every item of the model with notifications on, then queues a
                // DownloadSaveTask for the same model on the fixed pool; a null model skips both.
                startModel(model, true);
                ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(
                        new DownloadSaveTask(DownloadHelper.DownloadHelperHolder.instance, model));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 带网络检查的单个任务启动
     */
    public void startWithNetworkCheck(DownloadObjectModel objectModel, DownloadModel baseDownloadModel, boolean showNoti) {
        // Mirrors startDownloads for a single object: storage check, thread limit, then the
        // mobile-data rule.
        if (!DownloadHelper.DownloadHelperHolder.instance.hasEnoughStorage()) {
            return;
        }

        applyConfiguredThreads();

        if (!AppHelper.isMobileConnected()) {
            try {
                startTask(objectModel, baseDownloadModel, showNoti);
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            return;
        }

        // 移动数据且用户选择不使用时，提示确认
        if (!PrefsStore.Holder.INSTANCE.getBoolean("IS_USE_MOBILE_DATA", true)) {
            // The object is marked state 2 (paused, as pauseTask uses it) before the dialog, so if
            // no live activity exists and the method returns, the object is left paused rather
            // than idle.
            objectModel.setDownloadState(2);

            androidx.appcompat.app.AppCompatActivity activity = ActivityProvider.InstanceHolder.INSTANCE.getTopActivity();
            if (activity == null) {
                activity = null;
            }
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }

            TipsDialog dialog = new TipsDialog(activity);
            dialog.setTitle(R.string.reminder);
            dialog.setDescriptionHtmlRes(R.string.mobile_data_download_tips, LinkOpenMode.INTERNAL);
            // The OK button gets a DownloadObjectClickListener holding this manager, the object,
            // its parent model, the flag and the dialog.
            dialog.setOkButton(R.string.continue_download, new DownloadObjectClickListener(this, objectModel, baseDownloadModel, showNoti, dialog));
            dialog.setCancelButton(android.R.string.cancel, new DismissClickListener(dialog));
            dialog.show();
            return;
        }

        // 用户允许使用移动数据
        try {
            startTask(objectModel, baseDownloadModel, showNoti);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 暂停并移除指定的下载任务列表
     */
    public void removeTasks(List<DownloadObjectModel> childs) {
        // Each object is flagged removed before pausing; a null list or null element is skipped,
        // and objects without a task in taskMap only get the flag.
        if (childs != null) {
            for (DownloadObjectModel objectModel : childs) {
                if (objectModel != null) {
                    objectModel.setRemove(true);
                    pauseTask(objectModel);
                }
            }
        }
    }

    /**
     * 取消并移除指定的下载任务
     */
    public void cancelTask(DownloadObjectModel objectModel) {
        // Order: detach from the per-download set, pause the library task, drop it from both maps,
        // then wind down if nothing runs; any exception, such as from a null objectModel, is
        // printed and ends the method.
        try {
            if (tasksByDownloadId != null) {
                // Removes this object's task from its download id's set and drops the set once it
                // is empty or absent, so tasksByDownloadId never keeps an empty entry for it.
                HashSet<BaseDownloadTask> tasks = tasksByDownloadId.get(objectModel.getDownloadId());
                if (taskMap != null && tasks != null) {
                    BaseDownloadTask existingTask = taskMap.get(objectModel.getDownloadObjectId());
                    if (existingTask != null) {
                        tasks.remove(existingTask);
                    }
                }
                if (tasks == null || tasks.size() == 0) {
                    tasksByDownloadId.remove(objectModel.getDownloadId());
                }
            }
            BaseDownloadTask task = taskMap.get(objectModel.getDownloadObjectId());
            if (task != null) {
                // Pauses by the library task id through FileDownloader rather than through the
                // task object.
                FileDownloader.getImpl().pause(task.getId());
            }
            if (taskMap != null) {
                // Removing the entries means the next startTask for this object builds a fresh
                // task instead of reusing this one.
                taskMap.remove(objectModel.getDownloadObjectId());
            }
            if (runningTasks != null) {
                runningTasks.remove(objectModel.getDownloadObjectId());
                // When this was the last running task, event code 205 is posted and the service
                // check runs, the same wind-down completed uses.
                if (runningTasks.size() <= 0) {
                    EventBus.SingletonHolder.instance.postCode(205);
                    stopServiceIfIdle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停指定的下载任务
     */
    public void pauseTask(DownloadObjectModel objectModel) {
        // State 2 is set before pause so the object already reads paused; if pause throws
        // IllegalStateException the state becomes 3 (failed). An object with no task keeps its
        // state, and the maps are left for the paused callback to update.
        if (objectModel != null) {
            String objectId = objectModel.getDownloadObjectId();
            BaseDownloadTask existingTask = taskMap != null ? taskMap.get(objectId) : null;
            if (existingTask != null) {
                try {
                    objectModel.setDownloadState(2); // STATE_PAUSED
                    existingTask.pause();
                } catch (IllegalStateException ex) {
                    objectModel.setDownloadState(3); // STATE_FAILED
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 暂停多个下载模型的所有任务
     */
    public void pauseModels(List<DownloadModel> models) {
        // Null lists, null models and models with no item list are skipped; every item goes
        // through pauseTask.
        if (models != null) {
            for (DownloadModel model : models) {
                if (model != null) {
                    List<DownloadObjectModel> objectModels = model.getDownloadItemModels();
                    if (objectModels != null) {
                        for (DownloadObjectModel objectModel : objectModels) {
                            pauseTask(objectModel);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取任务数量
     */
    public int getTaskCount() {
        // Counts every task kept in taskMap, which includes paused and failed ones, not only those
        // in runningTasks.
        return taskMap != null ? taskMap.size() : 0;
    }

    /**
     * 提交自定义任务到线程池
     */
    public void submitTask(DownloadObjectModel model, ProgressCallback callback) {
        // The ProgressQueryRunnable gets the object and callback and runs on the fixed pool, off
        // the caller's thread.
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new ProgressQueryRunnable(model, callback));
    }

    // endregion

    // region Private Methods

    /**
     * 以排序顺序启动模型列表
     */
    public final void startSorted(List<DownloadModel> models, boolean showNoti) {
        // The caller's list is sorted in place by DownloadTimeComparator, so its order changes;
        // any exception, including from a null list or a failing item, stops the loop and the
        // remaining models are not started.
        try {
            Collections.sort(models, DownloadTimeComparator.INSTANCE);
            for (DownloadModel model : models) {
                startModel(model, showNoti);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动单个模型的所有下载任务
     */
    public final void startModel(DownloadModel model, boolean showNoti) {
        // A null model is ignored; each item starts with this model as its parent and the same
        // notify flag.
        if (model != null) {
            for (DownloadObjectModel objectModel : model.getDownloadItemModels()) {
                startTask(objectModel, model, showNoti);
            }
        }
    }

    /**
     * 启动单个下载任务
     */
    public final void startTask(DownloadObjectModel objectModel, DownloadModel baseDownloadModel, boolean showNoti) {
        // taskMap is keyed by object id, so a second start for the same object reuses its existing
        // task.
        String objectId = objectModel.getDownloadObjectId();
        BaseDownloadTask task = taskMap != null ? taskMap.get(objectId) : null;

        // This block runs only when the object has no task yet: bind the service if needed, build
        // the task and index it by download id.
        if (task == null) {
            // 绑定下载服务
            if (downloader != null && !serviceStarted) {
                // Binding happens at most once until stopServiceIfIdle clears serviceStarted. The
                // flag is set even when the service is already connected.
                if (!downloader.isServiceConnected()) {
                    FileDownloader.getImpl().bindService();
                }
                serviceStarted = true;
            }

            // 重新获取或创建任务
            task = taskMap.get(objectModel.getDownloadObjectId());
            // Looked up again after binding, so a task stored meanwhile under the id is kept
            // instead of replaced.
            if (task == null) {
                DownloadDirectory directoryStore = DownloadDirectory.Holder.INSTANCE;
                // Android 11+ 适配
                String path = objectModel.getSaveFilePath();
                // On API levels above Q the stored root is replaced when it differs from
                // DownloadDirectory's base plus a separator; for root "/a/", path "/a/x.mp4" and
                // base "/b", replace gives "x.mp4" and the new path is "/b/x.mp4". Both root and
                // path are written back to the model.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    String oldRoot = objectModel.getSaveFileRootFolder();
                    String newRoot = directoryStore.baseDirectory + File.separator;
                    if (!oldRoot.equals(newRoot)) {
                        path = newRoot + path.replace(oldRoot, "");
                        objectModel.setSaveFileRootFolder(newRoot);
                        objectModel.setSaveFilePath(path);
                    }
                }

                // Each new task retries once on failure, treats path as a file path (false means
                // not a directory) and gets its own TaskListener bound to this manager.
                BaseDownloadTask newTask = FileDownloader.getImpl().create(objectModel.getLink());
                task = newTask;
                newTask.setAutoRetryTimes(1);
                newTask.setPath(path, false);
                newTask.setListener(new TaskListener(this));
                taskMap.put(objectModel.getDownloadObjectId(), task);
            }

            // The set for the download id is created on first use and put back each time, so it
            // groups every task started for that download.
            HashSet<BaseDownloadTask> tasks = tasksByDownloadId.get(objectModel.getDownloadId());
            if (tasks == null) {
                tasks = new HashSet<>();
            }
            tasks.add(task);
            tasksByDownloadId.put(objectModel.getDownloadId(), tasks);
        }

        // 设置任务附加数据（63: 下载对象, 64: 所属下载模型, 65: 是否显示通知）
        task.setTag(63, objectModel)
                .setTag(64, baseDownloadModel)
                .setTag(65, showNoti);
        // Put into runningTasks before start so the notification count and the idle checks already
        // include it.
        runningTasks.put(objectModel.getDownloadObjectId(), task);

        // A task that is not running is reused first when already used (for example after a
        // pause), then set to state 1 and started; if start throws, state 3 marks it failed. A
        // running task only gets state 1 and its new tags.
        if (!task.isRunning()) {
            // 重置已使用过的任务后再启动
            try {
                if (task.isUsing()) {
                    task.reuse();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // 更新任务状态
            try {
                objectModel.setDownloadState(1);
                task.start();
            } catch (Exception e) {
                objectModel.setDownloadState(3);
                e.printStackTrace();
            }
        } else {
            // 任务已在运行，仅更新状态
            objectModel.setDownloadState(1);
        }
    }

    /**
     * 空闲时停止下载服务
     */
    public final void stopServiceIfIdle() {
        // With tasks still running this only refreshes the notification; otherwise it cancels the
        // notification and, only when the app is in the background and FastSaverService is not
        // running, unbinds the service and clears serviceStarted.
        try {
            if (downloader != null) {
                if (runningTasks.size() > 0) {
                    showProgressNotification();
                } else {
                    cancelNotificationIfIdle();
                    if (AppForeground.InstanceHolder.instance.inBackground) {
                        if (AppHelper.isServiceRunning(FastSaverService.class)) {
                            return;
                        }
                        if (downloader.isServiceConnected()) {
                            FileDownloader.getImpl().unBindService();
                        }
                        serviceStarted = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 任务监听器实现
     */
    public static class TaskListener extends DownloadListenerAdapter {
        /**
         * Held weakly so a task's listener does not keep the manager reachable on its own; every
         * callback returns at once if the reference is cleared.
         */
        public WeakReference<DownloadManager> managerRef;

        public TaskListener(DownloadManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        // 已连接
        @Override
        public void connected(BaseDownloadTask task, String etag, boolean isSupportRange, long soFarBytes, long totalBytes) {
            DownloadManager manager = managerRef.get();
            if (manager == null) {
                return;
            }
            // Each callback relies on tag 63 set by startTask; without it the callback changes
            // nothing and forwards nothing.
            DownloadObjectModel downloadObjectModel = (DownloadObjectModel) task.getTag(63);
            if (downloadObjectModel != null) {
                // The percent is computed before the new size is stored, so calcPercent's fallback
                // reads the object's previous percent.
                int progress = manager.calcPercent(soFarBytes, totalBytes, downloadObjectModel);
                downloadObjectModel.setFileSize(totalBytes);
                downloadObjectModel.setPrecent(progress);
                downloadObjectModel.setDownloadState(1);
                // Put back into runningTasks, so a task that reconnects after leaving the map is
                // counted again in the notification.
                manager.runningTasks.put(downloadObjectModel.getDownloadObjectId(), task);
                manager.showProgressNotification();

                // The updated object is handed to a SaveObjectRunnable on the fixed pool so work
                // on it happens off the callback thread.
                ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new SaveObjectRunnable(manager, downloadObjectModel));
                task.setTag(63, downloadObjectModel);
                ConcurrentHashMap<String, DownloadListenerAdapter> listeners = manager.listenersByObjectId.get(downloadObjectModel.getDownloadObjectId());
                if (listeners != null) {
                    // Forwards to every listener registered for this object, one per download id
                    // added through addListener.
                    for (Map.Entry<String, DownloadListenerAdapter> entry : listeners.entrySet()) {
                        entry.getValue().connected(task, etag, isSupportRange, soFarBytes, totalBytes);
                    }
                }
            }
        }

        // 下载中
        @Override
        public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            DownloadManager manager = managerRef.get();
            if (manager == null) {
                return;
            }
            DownloadObjectModel downloadObjectModel = (DownloadObjectModel) task.getTag(63);
            if (downloadObjectModel != null) {
                // Same state-1 update as connected on each progress tick, followed by a
                // notification refresh with the current running count.
                downloadObjectModel.setPrecent(manager.calcPercent(soFarBytes, totalBytes, downloadObjectModel));
                downloadObjectModel.setFileSize(totalBytes);
                downloadObjectModel.setDownloadState(1);
                manager.showProgressNotification();

                task.setTag(63, downloadObjectModel);
                ConcurrentHashMap<String, DownloadListenerAdapter> listeners = manager.listenersByObjectId.get(downloadObjectModel.getDownloadObjectId());
                if (listeners != null) {
                    for (Map.Entry<String, DownloadListenerAdapter> entry : listeners.entrySet()) {
                        entry.getValue().progress(task, soFarBytes, totalBytes);
                    }
                }
            }
        }

        // 下载完成
        @Override
        public void completed(BaseDownloadTask task) {
            DownloadManager manager = managerRef.get();
            if (manager == null) {
                return;
            }
            DownloadObjectModel downloadObjectModel = (DownloadObjectModel) task.getTag(63);
            if (downloadObjectModel != null) {
                DownloadModel baseDownloadModel = (DownloadModel) task.getTag(64);
                // Tag 65 is unboxed here; startTask always sets it together with tags 63 and 64.
                boolean isShowNoti = (Boolean) task.getTag(65);
                downloadObjectModel.setDownloadState(5);
                downloadObjectModel.setDownloadState(5);
                downloadObjectModel.setDownloadFinish(true);
                downloadObjectModel.setAddTime(new Date().getTime());
                downloadObjectModel.setPrecent(100);
                // Asks the media scanner to index the saved file so it shows up in media views.
                FileUtils.scanMedia(downloadObjectModel.getSaveFilePath());

                // Removes the finished task from its download id's set and drops the set once it
                // is empty or absent.
                HashSet<BaseDownloadTask> tasks = manager.tasksByDownloadId.get(downloadObjectModel.getDownloadId());
                if (tasks != null) {
                    tasks.remove(task);
                }
                if (tasks == null || tasks.size() == 0) {
                    manager.tasksByDownloadId.remove(downloadObjectModel.getDownloadId());
                }

                // Dropping both entries means a later start for this object creates a new task.
                manager.taskMap.remove(downloadObjectModel.getDownloadObjectId());
                manager.runningTasks.remove(downloadObjectModel.getDownloadObjectId());

                // 全部完成：通知与服务检查
                if (manager.runningTasks.size() <= 0) {
                    // 发送通知
                    if (isShowNoti) {
                        // When the last task finishes with notifications on: in the background a
                        // system notification with id 1002 is posted, in the foreground a toast is
                        // shown instead.
                        if (AppForeground.InstanceHolder.instance.inBackground) {
                            NotificationHelper notificationHelper = NotificationHelper.InstanceHolder.instance;
                            ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
                            String title = resources.getString(R.string.download_completed);
                            String content = resources.getString(R.string.tap_view);
                            androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(resources.context, "CHANNEL_DOWNLOAD_FINISH_ID");
                            Intent intent;
                            // If MainActivity is not in the activity stack the notification opens
                            // StartupActivity with SEND_SHOW_MAIN_POSITION 0; otherwise it opens
                            // HistoryActivity.
                            if (!ActivityProvider.InstanceHolder.INSTANCE.containsActivity(MainActivity.class)) {
                                intent = new Intent(resources.context, StartupActivity.class);
                                intent.putExtra("SEND_SHOW_MAIN_POSITION", 0);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            } else {
                                intent = new Intent(resources.context, HistoryActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            }
                            // The request code 1002 matches the notification id; the flags value
                            // is passed as it stands.
                            PendingIntent pendingIntent = PendingIntent.getActivity(resources.context, 1002, intent, 301989888);
                            builder.setContentTitle(title);
                            builder.setContentIntent(pendingIntent);
                            builder.setContentText(content);
                            builder.setSmallIcon(R.drawable.icon_launcher);
                            builder.setColor(resources.getColor(R.color.color_app_primary));
                            builder.setPriority(1);
                            builder.setDefaults(1);
                            builder.setSubText(resources.getString(R.string.download_completed));
                            builder.setAutoCancel(true);
                            Notification notification = builder.build();
                            if (notificationHelper.notificationManager != null) {
                                notificationHelper.notificationManager.notify(1002, notification);
                            }
                        } else {
                            AppHelper.showToastRes(R.string.download_completed);
                        }
                    }
                    // At most one prompt per day, only in the foreground with notifications on:
                    // not rated shows RateDialog, rated but not shared shows the share dialog,
                    // both set shows nothing; marking today after showing blocks further prompts
                    // that day.
                    if (!AppForeground.InstanceHolder.instance.inBackground && isShowNoti && !DailyMark.isMarkedToday("SAVE_TODAY_SHOW_CLICK_EVALUATE")) {
                        if (!PrefsStore.Holder.INSTANCE.getBoolean("IS_RETED", false)) {
                            androidx.appcompat.app.AppCompatActivity activity = ActivityProvider.InstanceHolder.INSTANCE.getTopActivity();
                            if (activity == null) {
                                activity = null;
                            }
                            if (ActivityUtils.isActivityAlive(activity)) {
                                try {
                                    if (!AppForeground.InstanceHolder.instance.inBackground) {
                                        RateDialog rateDialog = new RateDialog(activity);
                                        rateDialog.submitListener = NoOpClickListener.INSTANCE;
                                        rateDialog.show();
                                        DailyMark.markToday("SAVE_TODAY_SHOW_CLICK_EVALUATE");
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else if (!PrefsStore.Holder.INSTANCE.getBoolean("IS_SHARED", false)) {
                            androidx.appcompat.app.AppCompatActivity activity = ActivityProvider.InstanceHolder.INSTANCE.getTopActivity();
                            if (activity == null) {
                                activity = null;
                            }
                            if (ActivityUtils.isActivityAlive(activity)) {
                                try {
                                    if (!AppForeground.InstanceHolder.instance.inBackground) {
                                        TipsDialog dialog = new TipsDialog(activity);
                                        dialog.setCancelable(false);
                                        dialog.setTitle(R.string.share_app);
                                        dialog.setDescriptionRes(R.string.share_app_desc);
                                        dialog.setOkButton(R.string.share_now, new ShareClickListener(dialog));
                                        dialog.setCancelButton(R.string.later, new CancelClickListener(dialog));
                                        dialog.show();
                                        DailyMark.markToday("SAVE_TODAY_SHOW_CLICK_EVALUATE");
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                    // Event 205 and the service check run whenever runningTasks is empty here,
                    // whether or not any prompt was shown.
                    EventBus.SingletonHolder.instance.postCode(205);
                    manager.stopServiceIfIdle();
                } else {
                    // 更新进度通知
                    manager.showProgressNotification();
                }

                // 后台保存
                ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new SaveAndUpdateRunnable(manager, downloadObjectModel, baseDownloadModel));
                // Only user-facing downloads (notify flag true) clear the remove flag and post
                // event 203 with the finished object.
                if (isShowNoti) {
                    downloadObjectModel.setRemove(false);
                    EventBus.SingletonHolder.instance.post(203, downloadObjectModel);
                }
                task.setTag(63, downloadObjectModel);
                ConcurrentHashMap<String, DownloadListenerAdapter> listeners = manager.listenersByObjectId.get(downloadObjectModel.getDownloadObjectId());
                if (listeners != null) {
                    for (Map.Entry<String, DownloadListenerAdapter> entry : listeners.entrySet()) {
                        entry.getValue().completed(task);
                    }
                }
            }
        }

        // 已暂停
        @Override
        public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            // State 2 and the percent are stored, the task leaves runningTasks, and the
            // notification is dropped only if nothing else runs; the shown count is not refreshed
            // here.
            DownloadManager manager = managerRef.get();
            if (manager == null) {
                return;
            }
            DownloadObjectModel downloadObjectModel = (DownloadObjectModel) task.getTag(63);
            if (downloadObjectModel != null) {
                downloadObjectModel.setDownloadState(2);
                int progress = manager.calcPercent(soFarBytes, totalBytes, downloadObjectModel);
                downloadObjectModel.setFileSize(totalBytes);
                downloadObjectModel.setPrecent(progress);

                if (manager.runningTasks != null) {
                    manager.runningTasks.remove(downloadObjectModel.getDownloadObjectId());
                    manager.cancelNotificationIfIdle();
                }
                task.setTag(63, downloadObjectModel);
                ConcurrentHashMap<String, DownloadListenerAdapter> listeners = manager.listenersByObjectId.get(downloadObjectModel.getDownloadObjectId());
                if (listeners != null) {
                    for (Map.Entry<String, DownloadListenerAdapter> entry : listeners.entrySet()) {
                        entry.getValue().paused(task, soFarBytes, totalBytes);
                    }
                }
            }
        }

        // 下载失败
        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            // State 3 marks failure; an HTTP 403 shows the redownload tip, any other error shows
            // its message as text.
            DownloadManager manager = managerRef.get();
            if (manager == null) {
                return;
            }
            DownloadObjectModel downloadObjectModel = (DownloadObjectModel) task.getTag(63);
            if (downloadObjectModel != null) {
                downloadObjectModel.setDownloadState(3);
                if (manager.runningTasks != null) {
                    manager.runningTasks.remove(downloadObjectModel.getDownloadObjectId());
                    // Refresh first, then cancel: with other tasks left the count is updated, with
                    // none the notification is removed.
                    manager.showProgressNotification();
                    manager.cancelNotificationIfIdle();
                }
                try {
                    if (e instanceof FileDownloadHttpException) {
                        if (((FileDownloadHttpException) e).getCode() == 403) {
                            AppHelper.showToastRes(R.string.redownload_tips);
                        } else {
                            AppHelper.showToast("" + e.getMessage());
                        }
                    } else {
                        AppHelper.showToast("" + e.getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                task.setTag(63, downloadObjectModel);
                ConcurrentHashMap<String, DownloadListenerAdapter> listeners = manager.listenersByObjectId.get(downloadObjectModel.getDownloadObjectId());
                if (listeners != null) {
                    for (Map.Entry<String, DownloadListenerAdapter> entry : listeners.entrySet()) {
                        entry.getValue().error(task, e);
                    }
                }
            }
        }

        // 等待中
        @Override
        public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            // State 4 is set while runningTasks is left unchanged; listeners are called only when
            // at least one is registered.
            DownloadManager manager = managerRef.get();
            if (manager == null) {
                return;
            }

            DownloadObjectModel downloadObjectModel = (DownloadObjectModel) task.getTag(63);
            if (downloadObjectModel != null) {
                downloadObjectModel.setDownloadState(4);
                int progress = manager.calcPercent(soFarBytes, totalBytes, downloadObjectModel);
                downloadObjectModel.setFileSize(totalBytes);
                downloadObjectModel.setPrecent(progress);
                task.setTag(63, downloadObjectModel);

                ConcurrentHashMap<String, DownloadListenerAdapter> listeners = manager.listenersByObjectId.get(downloadObjectModel.getDownloadObjectId());
                if (listeners != null && listeners.size() > 0) {
                    for (Map.Entry<String, DownloadListenerAdapter> entry : listeners.entrySet()) {
                        entry.getValue().pending(task, soFarBytes, totalBytes);
                    }
                }
            }
        }

        // 任务中止，状态置为失败
        @Override
        public void warn(BaseDownloadTask task) {
            // Handled like error (state 3, leave runningTasks, update or drop the notification)
            // but with no toast.
            DownloadManager manager = managerRef.get();
            if (manager == null) {
                return;
            }

            DownloadObjectModel downloadObjectModel = (DownloadObjectModel) task.getTag(63);
            if (downloadObjectModel != null) {
                downloadObjectModel.setDownloadState(3);
                if (manager.runningTasks != null) {
                    manager.runningTasks.remove(downloadObjectModel.getDownloadObjectId());
                    manager.showProgressNotification();
                    manager.cancelNotificationIfIdle();
                }
                task.setTag(63, downloadObjectModel);
                ConcurrentHashMap<String, DownloadListenerAdapter> listeners = manager.listenersByObjectId.get(downloadObjectModel.getDownloadObjectId());
                if (listeners != null) {
                    for (Map.Entry<String, DownloadListenerAdapter> entry : listeners.entrySet()) {
                        entry.getValue().warn(task);
                    }
                }
            }
        }
    }

    // endregion

    // region Notification Management

    public final int calcPercent(long bytesWritten, long totalBytes, DownloadObjectModel model) {
        // Float division scaled to 0..100 and truncated: 512 of 1024 bytes gives 50. Results of 0
        // or above 100 fall back to the stored percent, so 5 of 1000 (0.5 truncated to 0) keeps
        // the old value; totalBytes 0 gives NaN (cast to 0) or infinity (cast above 100), both
        // falling back. A stored value outside 0..100 becomes 0.
        int progress = ((int) (bytesWritten * 1.0f / totalBytes * 1.0f * 100));
        if (progress <= 0 || progress > 100) {
            progress = model.getPrecent();
            if (progress == -1 || progress < 0 || progress > 100) {
                progress = 0;
            }
        }
        return progress;
    }

    /**
     * Acts only when LitePal finds no unfinished object rows for the download id; then it sets the
     * finish count to the item list size, marks finished, stamps the time, saves by downloadId,
     * records lastModel, stores the unfinished count, posts 201 and 202 and sets AppFlags. With
     * any unfinished row it does nothing.
     */
    public final void saveFinishedModel(DownloadModel model) {
        if (model == null) {
            return;
        }
        int notFinishCount = LitePal.where("isDownloadFinish=0 and downloadId=?", model.getDownloadId())
                .count(DownloadObjectModel.class);
        if (notFinishCount == 0) {
            model.setDownloadFinishCount(model.getDownloadItemModels().size());
            model.setDownloadFinish(true);
            model.setAddTime(new Date().getTime());
            model.saveOrUpdate("downloadId=?", model.getDownloadId());

            lastModel = model;
            try {
                model.setDownloadingCount(DownloadHelper.DownloadHelperHolder.instance.countUnfinishedDownloads());
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventBus.SingletonHolder.instance.post(201, model);

            model.setRemove(false);
            EventBus.SingletonHolder.instance.post(202, model);
            AppFlags.setEnabled(true);
        }
    }

    /**
     * 取消空闲通知
     */
    public void cancelNotificationIfIdle() {
        // stopForeground(true) removes the progress notification; clearing notificationShown makes
        // the next showProgressNotification include the file_downloading extra text again.
        try {
            if (downloader != null && runningTasks != null) {
                if (runningTasks.size() <= 0) {
                    FileDownloader fileDownloader = FileDownloader.getImpl();
                    fileDownloader.stopForeground(true);
                    notificationShown = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示下载进度通知
     */
    public void showProgressNotification() {
        // Runs only while runningTasks is non-empty and posts with foreground id 1003; the first
        // post after a cancel includes the file_downloading extra, later updates pass "".
        try {
            if (downloader != null) {
                if (runningTasks != null) {
                    if (runningTasks.size() > 0) {
                        Notification notification;
                        String title = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.runing);
                        String body = getDownloadingText();
                        if (notificationShown) {
                            notification = NotificationHelper.InstanceHolder.instance.buildNotification(title, body, "");
                        } else {
                            String extra = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.file_downloading);
                            notification = NotificationHelper.InstanceHolder.instance.buildNotification(title, body, extra);
                        }
                        FileDownloader.getImpl().startForeground(1003, notification);
                        notificationShown = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With 3 running tasks this gives "3 " followed by the files_downloading string, the count
     * formatted in the app's chosen locale; formatting failure falls back to plain digits, any
     * other failure returns "".
     */
    public final String getDownloadingText() {
        if (runningTasks != null) {
            try {
                StringBuilder sb = new StringBuilder();
                long downloadingCount = runningTasks.values().size();
                String countStr;
                try {
                    countStr = String.format(LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(), "%d", downloadingCount).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    countStr = "" + downloadingCount;
                }
                sb.append(countStr).append(" ").append(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.files_downloading));
                return sb.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 格式化文件大小
     */
    public String formatSize(long fileSize) {
        // Sizes of 0 or 1 (and negatives) give ""; 2048 is passed to Formatter for a readable
        // size, and a formatting exception also gives "".
        if (fileSize > 1) {
            try {
                return Formatter.formatFileSize(ResourceHelper.InstanceHolder.INSTANCE.getContext(), fileSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 获取速度文本
     */
    public String getSpeedText(DownloadObjectModel objectModel) {
        try {
            BaseDownloadTask task = taskMap != null ? taskMap.get(objectModel.getDownloadObjectId()) : null;
            // 检查任务速度并显示
            if (task != null && task.getSpeed() > 0) {
                // For example, a speed of 250 gives 250000 bytes formatted by Formatter, plus "/s".
                // Zero or less gives "".
                return Formatter.formatFileSize(ResourceHelper.InstanceHolder.INSTANCE.getContext(), task.getSpeed() * 1000) + "/s";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // endregion

    public static class Holder {
        /**
         * Created when Holder is first accessed; this is the single manager the rest of the file
         * assumes.
         */
        public static final DownloadManager INSTANCE = new DownloadManager();
    }

}
