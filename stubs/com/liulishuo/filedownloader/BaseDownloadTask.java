// Stand-in for FileDownloader 1.7.7 (com.liulishuo.filedownloader, AAR only): BaseDownloadTask, the
// part the app calls.
package com.liulishuo.filedownloader;

/**
 * One download of a URL to a path, made by FileDownloader.getImpl().create(url).
 */
public interface BaseDownloadTask {

    BaseDownloadTask setPath(String path, boolean pathAsDirectory);

    BaseDownloadTask setListener(FileDownloadListener listener);

    BaseDownloadTask setTag(Object tag);

    BaseDownloadTask setTag(int key, Object tag);

    BaseDownloadTask setAutoRetryTimes(int autoRetryTimes);

    /** Queues the task; throws IllegalStateException when it was used and not reused. */
    int start();

    boolean pause();

    boolean isUsing();

    boolean reuse();

    boolean isRunning();

    int getId();

    String getUrl();

    String getTargetFilePath();

    byte getStatus();

    int getSmallFileSoFarBytes();

    int getSmallFileTotalBytes();

    /** Average download speed of the current run in KB/s. */
    int getSpeed();

    Object getTag();

    Object getTag(int key);
}
