/*
 * Coordinates removal between two different classes that are both named DownloadManager. The task2
 * one, kept in presenter, carries the listeners and is handed to each delete task. The
 * app.download.manager singleton, reached through Holder.INSTANCE, owns the engine tasks that are
 * removed or cancelled. Models are flagged with setRemove before their delete task is queued, and
 * each remove method signals a different listener field of the task2 manager.
 */
package app.download.remove;

import app.download.callback2.DownloadCallback;
import app.download.callback2.DownloadListCallback;
import app.download.callback2.DownloadObjectCallback;
import app.download.callback2.DownloadObjectListCallback;
import app.download.callback2.LoginUserCallback;
import app.download.callback2.StringCallback;
import app.download.callback2.UserListCallback;
import app.download.task2.DeleteDownloadTask;
import app.download.task2.DeleteDownloadsTask;
import app.download.task2.DeleteObjectTask;
import app.download.task2.DeleteObjectsTask;
import app.download.task2.DownloadManager;
import app.download.task2.TaskMarker;
import app.thread.ThreadPoolManager;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import java.util.List;

/**
 * Each constructor wraps its listener in a DownloadManager. Every remove method stops the
 * download engine's tasks at once on the caller's thread, calls onStart, then queues the delete task on the
 * thread pool.
 */
public class DownloadRemover {
    /**
     * Declared as TaskMarker, but every constructor stores a task2 DownloadManager, which is why
     * the casts in the remove methods succeed.
     */
    public TaskMarker presenter;

    /**
     * @param listener 回调接口
     *                 移除开始时回调其onStart，删除任务交给线程池执行
     */
    public DownloadRemover(DownloadCallback listener) {
        presenter = new DownloadManager(listener);
    }

    public DownloadRemover(DownloadObjectCallback listener){
        presenter = new DownloadManager(listener);
    }

    public DownloadRemover(DownloadObjectListCallback listener) {
        presenter = new DownloadManager(listener);
    }

    public DownloadRemover(DownloadListCallback listener) {
        presenter = new DownloadManager(listener);
    }

    public DownloadRemover(UserListCallback listener) {
        presenter = new DownloadManager(listener);
    }

    public DownloadRemover(LoginUserCallback listener){
        presenter = new DownloadManager(listener);
    }

    public DownloadRemover(StringCallback listener)
    {
        presenter = new DownloadManager(listener);
    }

    /**
     * @param model DownloadModel实例，可为null
     * 将model标记为移除并删除其下载项，回调onStart后在线程池中执行删除任务
     */
    public void removeDownload(DownloadModel model) {
        DownloadManager manager = (DownloadManager) presenter;
        app.download.manager.DownloadManager store = app.download.manager.DownloadManager.Holder.INSTANCE;
        // A null model skips the flagging and the task removal, but onStart still fires and a
        // DeleteDownloadTask is still queued with null.
        if (model != null) {
            model.setRemove(true);
            // The engine tasks are found through the model's item list, not through the model
            // itself.
            store.removeTasks(model.getDownloadItemModels());
        }
        // onStart runs synchronously through downloadListener before queuing, so it comes before
        // anything the delete task does.
        manager.downloadListener.onStart();
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DeleteDownloadTask(manager, model));
    }

    /**
     * @param list list中存放的是多个不同的DownloadModel，可为null
     * 将list中每个model标记为移除并删除其下载项，回调onStart后在线程池中执行删除任务
     */
    public void removeDownloads(List<DownloadModel> list)
    {
        DownloadManager manager = (DownloadManager) presenter;
        app.download.manager.DownloadManager store = app.download.manager.DownloadManager.Holder.INSTANCE;
        if (list != null) {
            // Null entries are skipped here but stay in the list given to DeleteDownloadsTask; for
            // [a, null, b], a and b are flagged and the task receives all three entries.
            for (DownloadModel model : list) {
                if (model != null) {
                    model.setRemove(true);
                    store.removeTasks(model.getDownloadItemModels());
                }
            }
        }
        // This method reports through listListener, not downloadListener.
        manager.listListener.onStart();
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DeleteDownloadsTask(manager, list));
    }

    /**
     * @param model DownloadObjectModel实例，可为null
     * 将model标记为移除并删除，回调onStart后在线程池中执行删除任务
     */
    public void removeObject(DownloadObjectModel model){
        DownloadManager manager = (DownloadManager) presenter;
        app.download.manager.DownloadManager store = app.download.manager.DownloadManager.Holder.INSTANCE;
        if (model != null) {
            model.setRemove(true);
            // A single object has its engine work cancelled with cancelTask, where the download
            // methods call removeTasks on item lists.
            store.cancelTask(model);
        }
        manager.objectListener.onStart();
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DeleteObjectTask(manager, model));
    }

    /**
     * @param list list中存放的是多个不同的DownloadObjectModel
     * 回调onStart，删除list中的model，然后在线程池中执行删除任务
     */
    public void removeObjects(List<DownloadObjectModel> list) {
        DownloadManager manager = (DownloadManager) presenter;
        // Unlike the other three methods, onStart (through userListListener) fires before the
        // engine is touched, the list is passed on without a null check, and the models are not
        // flagged with setRemove.
        manager.userListListener.onStart();
        app.download.manager.DownloadManager.Holder.INSTANCE.removeTasks(list);
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DeleteObjectsTask(manager, list));
    }
}
