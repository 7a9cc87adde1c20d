// Stand-in for FileDownloader 1.7.7 (com.liulishuo.filedownloader, AAR only): FileDownloadLargeFileListener,
// the part the app calls.
package com.liulishuo.filedownloader;

/**
 * A FileDownloadListener whose byte counts are longs; the int callbacks are not used.
 */
public abstract class FileDownloadLargeFileListener extends FileDownloadListener {

    protected abstract void pending(BaseDownloadTask task, long soFarBytes, long totalBytes);

    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
    }

    protected abstract void progress(BaseDownloadTask task, long soFarBytes, long totalBytes);

    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, long soFarBytes) {
    }

    protected abstract void paused(BaseDownloadTask task, long soFarBytes, long totalBytes);

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    void dispatch(BaseDownloadTask task, byte status, long soFar, long total, String etag, boolean isContinue,
                Throwable ex, int retryingTimes) {
        switch (status) {
            case DownloadTask.PENDING: pending(task, soFar, total); break;
            case DownloadTask.CONNECTED: connected(task, etag, isContinue, soFar, total); break;
            case DownloadTask.PROGRESS: progress(task, soFar, total); break;
            case DownloadTask.RETRY: retry(task, ex, retryingTimes, soFar); break;
            case DownloadTask.PAUSED: paused(task, soFar, total); break;
            default: super.dispatch(task, status, soFar, total, etag, isContinue, ex, retryingTimes); break;
        }
    }
}
