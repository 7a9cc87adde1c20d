// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, AAR-only): GSYVideoManager, the part the app and the player use.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * The one media engine shared by all players. The player that prepared last is the listener and
 * gets the engine's events on the main thread; a full-screen copy takes over as listener while the
 * small player waits as lastListener.
 */
public class GSYVideoManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
    public static final int FULLSCREEN_ID = View.generateViewId();
    public static final int SMALL_ID = View.generateViewId();

    private static GSYVideoManager videoManager;

    public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    public IPlayerManager playerManager;
    public WeakReference<GSYMediaPlayerListener> listener;
    public WeakReference<GSYMediaPlayerListener> lastListener;
    public Surface surface;
    public String playTag = "";
    public int playPosition = -22;
    public int bufferPoint;
    public int currentVideoWidth;
    public int currentVideoHeight;
    public boolean needMute;
    public boolean prepared;
    public int releaseCount;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /**
     * Back key while a player is full screen: the small player leaves full screen, true is returned.
     */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup vp = CommonUtil.scanForActivity(context).findViewById(Window.ID_ANDROID_CONTENT);
        View oldF = vp.findViewById(FULLSCREEN_ID);
        if (oldF == null) {
            return false;
        }
        if (instance().lastListener() != null) {
            instance().lastListener().onBackFullscreen();
        }
        return true;
    }

    public static void releaseAllVideos() {
        if (instance().listener() != null) {
            instance().listener().onCompletion();
        }
        instance().releaseMediaPlayer();
    }

    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Drops the current engine and opens url in a new one; the listener hears onPrepared or onError.
     */
    public void prepare(final Context context, final String url, final Map<String, String> header, final boolean looping) {
        releaseMediaPlayer();
        final int count = releaseCount;
        // Posting to the main looper means the engine is created and prepared on the main thread.
        // The library does this work on a worker thread of its own.
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // A release since this call (another prepare, releaseAllVideos) cancels it.
                if (count == releaseCount) {
                    initVideo(context, url, header, looping);
                }
            }
        });
    }

    public void initVideo(Context context, String url, Map<String, String> header, boolean looping) {
        try {
            playerManager = PlayerFactory.getPlayManager();
            playerManager.initVideoPlayer(context, url, header, looping);
            MediaPlayer mediaPlayer = playerManager.getMediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            playerManager.setNeedMute(needMute);
            if (surface != null) {
                playerManager.showDisplay(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public void releaseMediaPlayer() {
        releaseCount++;
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
        prepared = false;
        bufferPoint = 0;
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (playerManager != null) {
            playerManager.showDisplay(surface);
        }
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (playerManager != null) {
            playerManager.setNeedMute(needMute);
        }
    }

    public void start() {
        if (playerManager != null && prepared) {
            playerManager.start();
        }
    }

    public void pause() {
        if (playerManager != null && prepared) {
            playerManager.pause();
        }
    }

    public void seekTo(long time) {
        if (playerManager != null && prepared) {
            playerManager.seekTo(time);
        }
    }

    public long getCurrentPosition() {
        return playerManager != null && prepared ? playerManager.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return playerManager != null && prepared ? playerManager.getDuration() : 0;
    }

    public boolean isPlaying() {
        return playerManager != null && prepared && playerManager.isPlaying();
    }

    public int getBufferedPercentage() {
        return bufferPoint;
    }

    public int getCurrentVideoWidth() {
        return currentVideoWidth;
    }

    public int getCurrentVideoHeight() {
        return currentVideoHeight;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (listener() != null) {
            listener().onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener() != null) {
            listener().onAutoCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPoint = percent;
        if (listener() != null) {
            listener().onBufferingUpdate(percent);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (listener() != null) {
            listener().onSeekComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener() != null) {
            listener().onError(what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (listener() != null) {
            listener().onInfo(what, extra);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        currentVideoWidth = width;
        currentVideoHeight = height;
        if (listener() != null) {
            listener().onVideoSizeChanged();
        }
    }
}
