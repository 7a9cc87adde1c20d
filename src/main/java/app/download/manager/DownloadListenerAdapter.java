/*
 * Empty implementation of every FileDownloader large-file callback, so a subclass overrides only
 * the events it needs. Progress values arrive as long byte counts.
 */
package app.download.manager;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

public class DownloadListenerAdapter extends FileDownloadLargeFileListener {
    @Override
    public void completed(BaseDownloadTask task) {
    }

    @Override
    public void connected(BaseDownloadTask task, String text, boolean flag, long first, long second) {
    }

    @Override
    public void error(BaseDownloadTask task, Throwable error) {
    }

    @Override
    public void paused(BaseDownloadTask task, long first, long second) {
    }

    @Override
    public void progress(BaseDownloadTask task, long first, long second) {
    }

    @Override
    public void pending(BaseDownloadTask task, long first, long second) {
    }

    @Override
    public void warn(BaseDownloadTask task) {
    }

}
