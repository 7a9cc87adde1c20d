/*
 * Looks up the remote size of url with an HTTP HEAD request off the UI thread, formats it for
 * display, and hands the text to callback on the UI thread through NameCallbackTask. A blank url,
 * no network, an unknown size or any exception ends the task with no callback.
 */
package app.media.scan;

import android.text.format.Formatter;

import app.common.util.AppHelper;
import app.listener.StringListener;
import app.ui.util.ResourceHelper;

import java.net.HttpURLConnection;
import java.net.URL;

public final class FileSizeTask implements Runnable {
    public final String url;
    public final StringListener callback;

    public FileSizeTask(String url, StringListener callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String url = this.url;
        StringListener callback = this.callback;

        // Locking on FileUtils.class serializes these lookups, so concurrent tasks make one
        // request at a time.
        synchronized (FileUtils.class) {

            if (!AppHelper.isBlank(url) && AppHelper.isNetworkConnected()) {

                try {

                    URL url0 = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) url0.openConnection();
                    conn.setRequestMethod("HEAD");

                    // getContentLength gives -1 when the size is unknown, and -1 times the factor
                    // truncates to 0, which the check below skips; a length of 2048 becomes 2000.
                    long fileSize = (long) (conn.getContentLength() * 0.9765625f);

                    conn.disconnect();

                    if (fileSize > 0) {

                        ResourceHelper resourceHelper = ResourceHelper.InstanceHolder.INSTANCE;

                        String path = Formatter.formatFileSize(
                                resourceHelper.getContext(),
                                fileSize
                        );

                        resourceHelper.runOnUiThread(
                                new NameCallbackTask(path, callback)
                        );
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
