/*
 * Flips the mute flag shared by all YypVideoPlayer instances, pushes it to the global
 * GSYVideoManager and updates this player's volume icon.
 */
package app.player.listener;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.view.YypVideoPlayer;

/**
 * Toggles the video mute state.
 */
public final class MuteToggleListener implements View.OnClickListener {
    public final YypVideoPlayer player;

    public MuteToggleListener(YypVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        YypVideoPlayer playerRef = this.player;
        // The flag is static, so the change reaches every player, but only this player's icon is
        // updated here.
        YypVideoPlayer.muted = !YypVideoPlayer.muted;
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(YypVideoPlayer.muted);
        
        boolean currentMutedState = YypVideoPlayer.muted;
        // Without a volume button the mute still applies; only the icon change is skipped.
        if (playerRef.volumeButton != null) {
            if (currentMutedState) {
                playerRef.volumeButton.setImageResource(R.drawable.icon_vector_volume_off_white);
            } else {
                playerRef.volumeButton.setImageResource(R.drawable.icon_vector_volume_no_white);
            }
        }
    }
}
