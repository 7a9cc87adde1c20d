// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, AAR-only): GSYMediaPlayerListener, the part the app and the player use.
package com.shuyu.gsyvideoplayer.listener;

/**
 * What GSYVideoManager tells the player that currently owns the media engine.
 */
public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}
