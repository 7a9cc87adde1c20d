/*
 * Holds one UI listener and performs the database and file deletions that the task runnables call
 * while synchronized on this instance. Removing a download cascades to its objects: each object's
 * transfer is cancelled, its row deleted and its file and temp file removed. Removing a download's
 * last object also deletes the parent row. Users are only flagged as deleted, and each successful
 * change posts an event-bus code with the model.
 */
package app.download.task2;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;

import java.util.List;

import org.litepal.LitePal;

import app.download.callback2.DownloadCallback;
import app.download.callback2.DownloadListCallback;
import app.download.callback2.DownloadObjectCallback;
import app.download.callback2.DownloadObjectListCallback;
import app.download.callback2.LoginUserCallback;
import app.download.callback2.StringCallback;
import app.download.callback2.UserListCallback;
import app.download.util.DownloadHelper;
import app.event.EventBus;
import app.media.scan.FileUtils;
import app.util.AppUtils;

/**
 * 包含数据库的IO操作和任务的管理
 */
public class DownloadManager implements TaskMarker {
    /**
     * Each constructor sets exactly one of these fields and leaves the rest null, so a task must
     * be paired with a notifier that reads the listener it was built with; e.g. NotifyListChanged
     * needs the DownloadListCallback constructor.
     */
    public DownloadListCallback listListener;
    public DownloadCallback downloadListener;
    public DownloadObjectListCallback userListListener;
    public DownloadObjectCallback objectListener;
    public UserListCallback recentUserListener;
    public LoginUserCallback loginUserListener;
    public StringCallback historyCallback;

    public DownloadManager(DownloadListCallback listListener) {
        this.listListener = listListener;
    }

    public DownloadManager(DownloadCallback downloadListener) {
        this.downloadListener = downloadListener;
    }

    public DownloadManager(DownloadObjectListCallback userListListener) {
        this.userListListener = userListListener;
    }

    public DownloadManager(DownloadObjectCallback objectListener) {
        this.objectListener = objectListener;
    }

    public DownloadManager(UserListCallback recentUserListener) {
        this.recentUserListener = recentUserListener;
    }

    public DownloadManager(LoginUserCallback loginUserListener) {
        this.loginUserListener = loginUserListener;
    }

    public DownloadManager(StringCallback historyCallback) {
        this.historyCallback = historyCallback;
    }

    /**
     * 涉及到具体的数据库操作
     */
    public final void deleteDownload(DownloadModel downloadModel) {
        // A null model is a no-op; if the object query yields null, the method returns and the
        // parent row is left in place.
        if (downloadModel == null) {
            return;
        }
        List<DownloadObjectModel> downloadObjectModels = LitePal.where(
                "downloadId=?", downloadModel.getDownloadId())
                .find(DownloadObjectModel.class);
        if (downloadObjectModels == null) {
            return;
        }
        for (DownloadObjectModel objectModel : downloadObjectModels) {
            if (objectModel == null) {
                continue;
            }
            String path = objectModel.getSaveFilePath();
            //临时文件的路径
            String tempPath = AppUtils.concatTwo(path, ".temp");
            // Cancels any running transfer for the object and resets progress and finish flags on
            // the in-memory model before its row is removed.
            app.download.manager.DownloadManager.Holder.INSTANCE.cancelTask(objectModel);
            objectModel.setPrecent(0);
            objectModel.setDownloadFinish(false);
            try {
                // Pauses 8 ms after cancelling; an interrupt is only logged and the deletion
                // proceeds.
                Thread.sleep(8L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Removal is keyed by downloadObjectId; files are deleted and event 301 posted only
            // when a row was removed, so repeating the call for the same object leaves the disk
            // untouched.
            int deletedLines = LitePal.deleteAll(DownloadObjectModel.class, "downloadObjectId=?",
                    objectModel.getDownloadObjectId());
            //清除已保存状态
            objectModel.clearSavedState();

            if (deletedLines != 0) {
                //删除对应的文件
                FileUtils.deleteFile(path);
                FileUtils.deleteFile(tempPath);
                EventBus.SingletonHolder.instance.post(301, objectModel);
                //通知多媒体数据库进行更新
                FileUtils.scanMedia(objectModel.getSaveFilePath());
            }
        }
        // The parent is deleted after its objects; on success it gets the fresh
        // unfinished-download count and events 201 and 300 are posted.
        int deletedLines = LitePal.deleteAll(DownloadModel.class, "downloadId=?",
                downloadModel.getDownloadId());
        downloadModel.clearSavedState();
        if (deletedLines != 0) {
            downloadModel.setDownloadingCount(DownloadHelper.DownloadHelperHolder.instance.countUnfinishedDownloads());
            EventBus.SingletonHolder.instance.post(201, downloadModel);
            EventBus.SingletonHolder.instance.post(300, downloadModel);
        }
    }

    /**
     * Deletes one object like the loop body of deleteDownload, then removes the parent download if
     * this was its last object.
     */
    public final void deleteDownloadObject(DownloadObjectModel downloadObjectModel) {
        if (downloadObjectModel == null) return;
        downloadObjectModel.setPrecent(0);
        downloadObjectModel.setDownloadFinish(false);
        String path = downloadObjectModel.getSaveFilePath();
        //临时文件的路径
        String tempPath = AppUtils.concatTwo(path, ".temp");
        app.download.manager.DownloadManager.Holder.INSTANCE.cancelTask(downloadObjectModel);
        try {
            Thread.sleep(8L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int deletedLines = LitePal.deleteAll(DownloadObjectModel.class, "downloadObjectId=?",
                downloadObjectModel.getDownloadObjectId());
        //清除已保存状态
        downloadObjectModel.clearSavedState();

        if (deletedLines != 0) {
            //删除对应的文件
            FileUtils.deleteFile(path);
            FileUtils.deleteFile(tempPath);

            EventBus.SingletonHolder.instance.post(301, downloadObjectModel);
            FileUtils.scanMedia(downloadObjectModel.getSaveFilePath());
        }

        //如果没有了下一级 --- DownloadObjectModel,则把上层也删除
        int objCount = LitePal.where("downloadId=?", downloadObjectModel.getDownloadId())
                .count(DownloadObjectModel.class);
        // Parent cleanup runs even when no object row was removed. Example: a download with 2
        // objects keeps its row after the first delete (count 1) and loses it after the second
        // (count 0).
        if (objCount != 0) {
            return;
        }
        DownloadModel downloadModel = LitePal.where("downloadId=?", downloadObjectModel.getDownloadId())
                .findFirst(DownloadModel.class);
        if (downloadModel == null) {
            return;
        }
        // delete() returns the affected row count, so 0 means no parent row was removed and no
        // events are posted.
        int id = downloadModel.delete();
        downloadModel.clearSavedState();
        if (id != 0) {
            downloadModel.setDownloadingCount(DownloadHelper.DownloadHelperHolder.instance.countUnfinishedDownloads());
            EventBus.SingletonHolder.instance.post(201, downloadModel);
            EventBus.SingletonHolder.instance.post(300, downloadModel);
        }
    }

    /**
     * Soft delete: sets the delete flag and saves or updates the row matched by autherId, so the
     * user stays in the database; event 303 is posted only when the save succeeds.
     */
    public final void deleteUser(DownloadUserModel downloadUserModel) {
        if (downloadUserModel == null) {
            return;
        }

        downloadUserModel.setDelete(true);
        boolean saved = downloadUserModel.saveOrUpdate("autherId=?",
                downloadUserModel.getAutherId());
        if (saved) {
            EventBus.SingletonHolder.instance.post(303, downloadUserModel);
        }
    }
}
