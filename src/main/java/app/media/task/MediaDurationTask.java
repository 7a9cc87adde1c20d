/*
 * Reads a media file's duration with MediaMetadataRetriever on a background thread, formats it as
 * mm:ss or hh:mm:ss through TimeFormatter, and hands the text to callback on the UI thread through
 * PathCallbackTask. A blank path or any failure ends the task without a callback.
 */
package app.media.task;

import android.media.MediaMetadataRetriever;

import app.common.util.AppHelper;
import app.listener.StringListener;
import app.ui.util.ResourceHelper;

public final class MediaDurationTask implements Runnable {

    public final String path;
    public final StringListener callback;

    public MediaDurationTask(String path, StringListener callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String path = this.path;
        StringListener callback = this.callback;

        try {

            if (!AppHelper.isBlank(path)) {

                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                String duration0;
                try {
                    mediaMetadataRetriever.setDataSource(path);
                    duration0 = mediaMetadataRetriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_DURATION);
                } finally {
                    // Releasing in finally frees the retriever even when setDataSource throws on
                    // an unreadable path.
                    mediaMetadataRetriever.release();
                }

                // A missing duration leaves duration0 null, and parseLong then throws
                // NumberFormatException, caught below, so nothing is posted.
                long duration = Long.parseLong(duration0);
                String mVideoDuration;
                if (duration > 3600 * 1000L) {
                    mVideoDuration = TimeFormatter.formatDuration(duration);
                } else if (duration < 10 * 60 * 1000L) {
                    mVideoDuration = TimeFormatter.formatDuration(duration);
                } else {
                    mVideoDuration = TimeFormatter.formatDuration(duration);
                }

                // For a duration of 4,500,000 ms the text posted is 01:15:00.
                ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(
                        new PathCallbackTask(mVideoDuration, callback)
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
