// Stand-in for FileDownloader 1.7.7 (com.liulishuo.filedownloader, AAR only): FileDownloader, the part
// the app calls. Tasks run in this process on a bounded thread pool instead of in the library's
// download service; "binding" the service only marks it connected.
package com.liulishuo.filedownloader;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FileDownloader {

    /** Tasks started and not yet finished (pending, connected, downloading or retrying). */
    final List<DownloadTask> mList = new ArrayList<>();
    final ThreadPoolExecutor mPool = new ThreadPoolExecutor(3, 3, 15, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    volatile DownloadMgrInitialParams mParams = new DownloadMgrInitialParams(null);
    private volatile boolean mServiceConnected;
    private int mForegroundId;

    private FileDownloader() {
        mPool.allowCoreThreadTimeOut(true);
    }

    private static class HolderClass {
        private static final FileDownloader INSTANCE = new FileDownloader();
    }

    public static FileDownloader getImpl() {
        return HolderClass.INSTANCE;
    }

    /** Holds the application and returns the maker of the components the downloads use. */
    public static DownloadMgrInitialParams.InitCustomMaker setupOnApplicationOnCreate(Application application) {
        FileDownloadHelper.holdContext(application.getApplicationContext());
        DownloadMgrInitialParams.InitCustomMaker maker = new DownloadMgrInitialParams.InitCustomMaker();
        getImpl().mParams = new DownloadMgrInitialParams(maker);
        return maker;
    }

    public BaseDownloadTask create(String url) {
        return new DownloadTask(url);
    }

    /** Pauses the running tasks with this id; returns how many there were. */
    public int pause(int id) {
        List<DownloadTask> tasks = new ArrayList<>();
        synchronized (mList) {
            for (DownloadTask task : mList) {
                if (task.getId() == id) {
                    tasks.add(task);
                }
            }
        }
        if (tasks.isEmpty()) {
            Log.w("FileDownloader", "request pause but not exist " + id);
        }
        for (DownloadTask task : tasks) {
            task.pause();
        }
        return tasks.size();
    }

    /** Sets how many tasks download at once (1 to 12); refused while tasks are active. */
    public boolean setMaxNetworkThreadCount(int count) {
        synchronized (mList) {
            if (!mList.isEmpty()) {
                Log.w("FileDownloader", "Can't change the max network thread count, because there are actively executing tasks in FileDownloader, please try again after all actively executing tasks are completed or invoking FileDownloader#pauseAll directly.");
                return false;
            }
            count = Math.max(1, Math.min(12, count));
            if (count > mPool.getMaximumPoolSize()) {
                mPool.setMaximumPoolSize(count);
                mPool.setCorePoolSize(count);
            } else {
                mPool.setCorePoolSize(count);
                mPool.setMaximumPoolSize(count);
            }
            return true;
        }
    }

    public void bindService() {
        mServiceConnected = true;
    }

    public void unBindService() {
        mServiceConnected = false;
    }

    public boolean isServiceConnected() {
        return mServiceConnected;
    }

    /** Shows the notification the download service would run in the foreground with. */
    public void startForeground(int id, Notification notification) {
        Context context = FileDownloadHelper.getAppContext();
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
            mForegroundId = id;
        }
    }

    public void stopForeground(boolean removeNotification) {
        Context context = FileDownloadHelper.getAppContext();
        if (context != null && removeNotification && mForegroundId != 0) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(mForegroundId);
        }
    }

    /** Adds the task to the active list and queues it, or warns when the same task is active. */
    void enqueue(DownloadTask task) {
        // Starting a task binds the service, as the library does.
        mServiceConnected = true;
        synchronized (mList) {
            for (DownloadTask other : mList) {
                if (other.getId() == task.getId()) {
                    task.finish(DownloadTask.WARN, null);
                    return;
                }
            }
            mList.add(task);
            task.setStatus(DownloadTask.PENDING);
            mPool.execute(task);
        }
    }
}
