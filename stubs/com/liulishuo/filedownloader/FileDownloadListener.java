// Stand-in for FileDownloader 1.7.7 (com.liulishuo.filedownloader, AAR only): FileDownloadListener,
// the part the app and the stand-in call.
package com.liulishuo.filedownloader;

/**
 * Callbacks of a download task, all called on the main thread.
 */
public abstract class FileDownloadListener {

    protected abstract void pending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    protected abstract void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    protected abstract void completed(BaseDownloadTask task);

    protected abstract void paused(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void error(BaseDownloadTask task, Throwable e);

    protected abstract void warn(BaseDownloadTask task);

    /** Hands one status of the task to the matching callback. */
    void dispatch(BaseDownloadTask task, byte status, long soFar, long total, String etag, boolean isContinue,
                Throwable ex, int retryingTimes) {
        switch (status) {
            case DownloadTask.PENDING: pending(task, (int) soFar, (int) total); break;
            case DownloadTask.CONNECTED: connected(task, etag, isContinue, (int) soFar, (int) total); break;
            case DownloadTask.PROGRESS: progress(task, (int) soFar, (int) total); break;
            case DownloadTask.RETRY: retry(task, ex, retryingTimes, (int) soFar); break;
            case DownloadTask.COMPLETED: completed(task); break;
            case DownloadTask.PAUSED: paused(task, (int) soFar, (int) total); break;
            case DownloadTask.ERROR: error(task, ex); break;
            case DownloadTask.WARN: warn(task); break;
            default: break;
        }
    }
}
