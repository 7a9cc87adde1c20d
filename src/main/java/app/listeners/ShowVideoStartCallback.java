/*
 * Prepares and starts the video on the viewer's current page. The resume point comes from the
 * shared TimestampCache, keyed by download object id, and falls back to the player's current
 * position. After that, a progress listener and the player callbacks are attached.
 */
package app.listeners;

import com.android.model.DownloadObjectModel;

import java.util.concurrent.ConcurrentHashMap;

import app.download.util.TimestampCache;
import app.callback.SimpleCallback;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.view.YypVideoPlayer;

public final class ShowVideoStartCallback implements SimpleCallback {
    public final ShowActivity activity;
    public ShowVideoStartCallback(ShowActivity activity) { this.activity = activity; }

    @Override
    public final void onComplete() {
        ShowActivity act = this.activity;
        int position = act.currentPosition;
        // Returns early if the activity is destroyed, the item is not a video, or the player view
        // is missing or in fullscreen.
        if (act.isDestroyed()) return;
        DownloadObjectModel model = (DownloadObjectModel) act.adapter.getItem(position);
        if (model == null || !model.isVideo()) return;
        YypVideoPlayer videoView = (YypVideoPlayer) act.adapter.getViewByPosition(position, R.id.videoView);
        if (videoView == null || videoView.isIfCurrentIsFullscreen()) return;
        TimestampCache timestampCache = TimestampCache.Holder.INSTANCE;
        String id = model.getDownloadObjectId();
        ConcurrentHashMap map = timestampCache.timestamps;
        // -1 marks that no time was saved. Example: a stored 15000 seeks to 15000; with no stored
        // time and a current position of 4200 it seeks to 4200; at position 0 no seek is set.
        long savedTimestamp = -1L;
        if (map != null) {
            // ConcurrentHashMap.get throws NullPointerException on a null key, so the model's
            // download object id must be non-null here.
            Long val = (Long) map.get(id);
            if (val != null) {
                savedTimestamp = val;
            }
        }
        if (savedTimestamp != -1L) {
            videoView.setSeekOnStart(savedTimestamp);
        } else {
            int currentPos = videoView.getCurrentPositionWhenPlaying();
            if (currentPos > 0) {
                videoView.setSeekOnStart(currentPos);
            }
        }
        videoView.setGSYVideoProgressListener(new VideoPositionProgressListener(model));
        // Playback is started only when wasPlaying is false. A start failure is logged, and the
        // callbacks are still attached.
        if (!act.wasPlaying) {
            try {
                videoView.startPlayLogic();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        videoView.setVideoAllCallBack(new VideoPlayerListener(act, videoView, model));
    }
}
