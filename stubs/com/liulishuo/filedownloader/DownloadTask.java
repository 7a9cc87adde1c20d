// Stand-in for FileDownloader 1.7.7 (com.liulishuo.filedownloader, AAR only): DownloadTask, the task
// that FileDownloader.create(url) makes and that does the download.
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.exception.FileDownloadHttpException;
import com.liulishuo.filedownloader.services.SqliteDatabaseImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Downloads its URL into "target path.temp" (resuming a paused download with a Range request),
 * then renames the file to the target path. Callbacks go to the listener on the main thread.
 */
class DownloadTask implements BaseDownloadTask, Runnable {

    // Status values of the library's FileDownloadStatus.
    static final byte INVALID = 0;
    static final byte PENDING = 1;
    static final byte CONNECTED = 2;
    static final byte PROGRESS = 3;
    static final byte RETRY = 5;
    static final byte STARTED = 6;
    static final byte ERROR = -1;
    static final byte PAUSED = -2;
    static final byte COMPLETED = -3;
    static final byte WARN = -4;

    private final String mUrl;
    private String mPath;
    private boolean mPathAsDirectory;
    private String mFilename;
    private FileDownloadListener mListener;
    private final SparseArray<Object> mKeyedTags = new SparseArray<>();
    private Object mTag;
    private int mAutoRetryTimes;

    private volatile byte mStatus = INVALID;
    private volatile long mSoFar;
    private volatile long mTotal;
    private volatile int mSpeed;
    private volatile boolean mPauseRequested;
    private volatile FileDownloadConnection mConnection;

    DownloadTask(String url) {
        mUrl = url;
    }

    @Override
    public BaseDownloadTask setPath(String path, boolean pathAsDirectory) {
        mPath = path;
        mPathAsDirectory = pathAsDirectory;
        mFilename = pathAsDirectory ? null : new File(path).getName();
        return this;
    }

    @Override
    public BaseDownloadTask setListener(FileDownloadListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public BaseDownloadTask setTag(Object tag) {
        mTag = tag;
        return this;
    }

    @Override
    public BaseDownloadTask setTag(int key, Object tag) {
        mKeyedTags.put(key, tag);
        return this;
    }

    @Override
    public BaseDownloadTask setAutoRetryTimes(int autoRetryTimes) {
        mAutoRetryTimes = autoRetryTimes;
        return this;
    }

    @Override
    public int start() {
        if (isUsing()) {
            throw new IllegalStateException("This task is running " + getId()
                    + ", if you want to start the same task, please create a new one by FileDownloader.create");
        }
        FileDownloader.getImpl().enqueue(this);
        return getId();
    }

    @Override
    public boolean pause() {
        synchronized (FileDownloader.getImpl().mList) {
            if (!isRunning()) {
                return false;
            }
            mPauseRequested = true;
            // A task still waiting for a thread is paused at once; a running one stops at its next
            // read, which closing the connection makes fail at once.
            if (FileDownloader.getImpl().mPool.remove(this)) {
                finish(PAUSED, null);
            }
        }
        FileDownloadConnection connection = mConnection;
        if (connection != null) {
            connection.ending();
        }
        return true;
    }

    @Override
    public boolean isUsing() {
        return mStatus != INVALID;
    }

    @Override
    public boolean reuse() {
        if (isRunning()) {
            return false;
        }
        mStatus = INVALID;
        mSoFar = 0;
        mTotal = 0;
        mSpeed = 0;
        mPauseRequested = false;
        return true;
    }

    @Override
    public boolean isRunning() {
        return mStatus > 0;
    }

    @Override
    public int getId() {
        // Ids here are the String hash of the url, a separator and the path, unlike
        // FileDownloader, which hashes an MD5 of the url and path, so the same task can get a
        // different id in each.
        return mPath == null ? 0 : (mUrl + File.separator + mPath + (mPathAsDirectory ? "@dir" : "")).hashCode();
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getTargetFilePath() {
        if (!mPathAsDirectory) {
            return mPath;
        }
        String name = mFilename != null ? mFilename : new File(android.net.Uri.parse(mUrl).getPath()).getName();
        return new File(mPath, name).getPath();
    }

    @Override
    public byte getStatus() {
        return mStatus;
    }

    @Override
    public int getSmallFileSoFarBytes() {
        // For files past Integer.MAX_VALUE bytes this cast wraps to a wrong value, unlike
        // FileDownloader, which caps the small-file counts at Integer.MAX_VALUE; the total below
        // works the same way.
        return (int) mSoFar;
    }

    @Override
    public int getSmallFileTotalBytes() {
        return (int) mTotal;
    }

    @Override
    public int getSpeed() {
        return mSpeed;
    }

    @Override
    public Object getTag() {
        return mTag;
    }

    @Override
    public Object getTag(int key) {
        return mKeyedTags.get(key);
    }

    @Override
    public void run() {
        setStatus(STARTED);
        for (int retryingTimes = 1; ; retryingTimes++) {
            try {
                download();
                return;
            } catch (Throwable e) {
                if (mPauseRequested) {
                    finish(PAUSED, null);
                    return;
                }
                if (retryingTimes > mAutoRetryTimes) {
                    finish(ERROR, e);
                    return;
                }
                mStatus = RETRY;
                post(RETRY, null, false, e, retryingTimes);
            }
        }
    }

    private void download() throws IOException {
        File target = new File(getTargetFilePath());
        // A file already at the target path counts as downloaded.
        if (target.exists()) {
            mSoFar = target.length();
            mTotal = mSoFar;
            finish(COMPLETED, null);
            return;
        }
        File temp = new File(target.getPath() + ".temp");
        long offset = temp.exists() ? temp.length() : 0;
        FileDownloadConnection connection = FileDownloader.getImpl().mParams.createConnectionCreator().create(mUrl);
        mConnection = connection;
        try {
            if (offset > 0) {
                // A resume sends only a Range header here, while FileDownloader also sends
                // If-Match with the ETag it stored for the partial file.
                connection.addHeader("Range", "bytes=" + offset + "-");
            }
            connection.execute();
            int code = connection.getResponseCode();
            boolean isContinue = offset > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            if (code != HttpURLConnection.HTTP_OK && !isContinue) {
                throw new FileDownloadHttpException(code, connection.getRequestHeaderFields(),
                        connection.getResponseHeaderFields());
            }
            if (!isContinue) {
                offset = 0;
            }
            String length = connection.getResponseHeaderField("Content-Length");
            mSoFar = offset;
            mTotal = length == null ? -1 : offset + Long.parseLong(length);
            mStatus = CONNECTED;
            SqliteDatabaseImpl.update(getId(), mUrl, target.getPath(), CONNECTED, mSoFar, mTotal);
            post(CONNECTED, connection.getResponseHeaderField("ETag"), isContinue, null, 0);

            File parent = temp.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long startTime = System.currentTimeMillis();
            long lastCallbackTime = 0;
            long lastCallbackBytes = offset;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp, isContinue)) {
                mStatus = PROGRESS;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    mSoFar += count;
                    long now = System.currentTimeMillis();
                    mSpeed = (int) ((mSoFar - offset) / Math.max(1, now - startTime));
                    if (mPauseRequested) {
                        throw new IOException("paused");
                    }
                    // Progress goes out about a hundred times per download, at most every 10 ms.
                    if (now - lastCallbackTime >= 10 && (mTotal <= 0 || mSoFar - lastCallbackBytes >= mTotal / 100)) {
                        lastCallbackTime = now;
                        lastCallbackBytes = mSoFar;
                        post(PROGRESS, null, false, null, 0);
                    }
                }
            }
            if (mTotal < 0) {
                mTotal = mSoFar;
            }
            if (!temp.renameTo(target)) {
                throw new IOException("can't rename " + temp + " to " + target);
            }
            finish(COMPLETED, null);
        } finally {
            mConnection = null;
            connection.ending();
        }
    }

    /** Sets a running status and tells the listener. */
    void setStatus(byte status) {
        mStatus = status;
        if (status != STARTED) {
            post(status, null, false, null, 0);
        }
    }

    /** Ends the task with a final status: it leaves the active list, then the listener is told. */
    void finish(byte status, Throwable e) {
        synchronized (FileDownloader.getImpl().mList) {
            mStatus = status;
            FileDownloader.getImpl().mList.remove(this);
        }
        if (status == COMPLETED) {
            SqliteDatabaseImpl.remove(getId());
        } else if (status == PAUSED || status == ERROR) {
            SqliteDatabaseImpl.update(getId(), mUrl, getTargetFilePath(), status, mSoFar, mTotal);
        }
        post(status, null, false, e, 0);
    }

    private void post(byte status, String etag, boolean isContinue, Throwable e, int retryingTimes) {
        new Handler(Looper.getMainLooper()).post(new Callback(this, status, mSoFar, mTotal, etag, isContinue, e, retryingTimes));
    }

    static class Callback implements Runnable {
        final DownloadTask task;
        final byte status;
        final long soFar;
        final long total;
        final String etag;
        final boolean isContinue;
        final Throwable ex;
        final int retryingTimes;

        Callback(DownloadTask task, byte status, long soFar, long total, String etag, boolean isContinue,
                 Throwable ex, int retryingTimes) {
            this.task = task;
            this.status = status;
            this.soFar = soFar;
            this.total = total;
            this.etag = etag;
            this.isContinue = isContinue;
            this.ex = ex;
            this.retryingTimes = retryingTimes;
        }

        @Override
        public void run() {
            if (task.mListener != null) {
                task.mListener.dispatch(task, status, soFar, total, etag, isContinue, ex, retryingTimes);
            }
        }
    }
}
