/*
 * Click listener that clears the player's fullscreen layout and then refreshes the player with the
 * download captured at construction, in that order.
 */
package app.player.listener;

import android.view.View;

import com.android.model.DownloadObjectModel;

import repost.share.instagram.videodownloader.photodownloader.view.YypVideoPlayer;

public final class DownloadRetryClickListener implements View.OnClickListener {
    public final YypVideoPlayer player;
    public final DownloadObjectModel download;

    public DownloadRetryClickListener(YypVideoPlayer player, DownloadObjectModel download) {
        this.player = player;
        this.download = download;
    }

    @Override
    public final void onClick(View view) {
        YypVideoPlayer playerRef = this.player;
        DownloadObjectModel targetDownload = this.download;
        playerRef.clearFullscreenLayout();
        playerRef.updateInfo(targetDownload);
    }
}
