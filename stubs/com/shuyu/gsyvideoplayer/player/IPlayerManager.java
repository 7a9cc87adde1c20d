// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, AAR-only): IPlayerManager, the part the app and the player use.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import java.util.Map;

/**
 * One media engine behind GSYVideoManager; PlayerFactory says which class to create.
 */
public interface IPlayerManager {
    MediaPlayer getMediaPlayer();

    void initVideoPlayer(Context context, String url, Map<String, String> header, boolean looping) throws Exception;

    void showDisplay(Surface surface);

    void setNeedMute(boolean needMute);

    void start();

    void pause();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void release();
}
