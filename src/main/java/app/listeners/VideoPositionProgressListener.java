/*
 * Saves the latest value from the video player's progress callback for one download object into
 * the shared timestamp cache, keyed by that object's id.
 */
package app.listeners;

import com.android.model.DownloadObjectModel;

import java.util.concurrent.ConcurrentHashMap;

import app.download.util.TimestampCache;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

public final class VideoPositionProgressListener implements com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener {
    private final DownloadObjectModel downloadObject;

    public VideoPositionProgressListener(DownloadObjectModel downloadObject) {
        this.downloadObject = downloadObject;
    }

    public final void onProgress(int i, int i2, int speed, int type) {
        DownloadObjectModel obj = this.downloadObject;
        int index = ShowActivity.DEFAULT_INDEX;
        TimestampCache instance = TimestampCache.Holder.INSTANCE;
        String downloadObjectId = obj.getDownloadObjectId();
        // Only the third callback argument is kept, widened to a long. For example, a callback
        // with (10, 20, 4500, 1) stores 4500, and the first, second and fourth arguments never
        // reach the cache.
        long value = speed;
        // Remember the latest reported value per download object
        ConcurrentHashMap<String, Long> cache = instance.timestamps;
        // When the cache map is null, the value is dropped. A later put with the same id replaces
        // the earlier value.
        if (cache != null) {
            cache.put(downloadObjectId, value);
        }
    }
}
