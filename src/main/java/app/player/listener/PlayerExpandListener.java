/*
 * Adjusts the player's overlay when the caption expands or collapses. On expansion, it hides the
 * index layout if the caption at its maximum lines is taller than 70% of the screen height left
 * after the action bar and status bar. Otherwise, and on collapse, the index layout is shown. The
 * toolbar is shown in every case.
 */
package app.player.listener;

import android.view.View;
import android.widget.TextView;

import com.vallavik.core.common.view.other.ExpandableTextView;

import app.common.util.AppHelper;
import app.ui.util.ResourceHelper;

import repost.share.instagram.videodownloader.photodownloader.view.YypVideoPlayer;

public final class PlayerExpandListener implements ExpandableTextView.OnExpandStateChangeListener {
    public final YypVideoPlayer player;

    public PlayerExpandListener(YypVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onExpandStateChanged(TextView textView, boolean isExpanded) {
        YypVideoPlayer playerRef = this.player;
        if (isExpanded) {
            float textHeight = playerRef.titleView.getTextHeightWithMaxLines();
            ResourceHelper resourceHelper = ResourceHelper.InstanceHolder.INSTANCE;
            float screenHeight = resourceHelper.getScreenHeight();
            int actionBarHeight = AppHelper.getActionBarHeight();
            int statusBarHeight = AppHelper.getStatusBarHeight();
            float tenthPercent2 = 0.7F;
            // For example, a screen of 2000 with a 150 action bar and a 50 status bar gives (2000
            // − 150 − 50) × 0.7 = 1260, so a 1300-pixel caption hides the index layout.
            float maxTextFieldHeight = (screenHeight - actionBarHeight - statusBarHeight) * tenthPercent2;
            
            if (textHeight > maxTextFieldHeight) {
                playerRef.setViewShowState(playerRef.indexLayout, View.GONE);
            } else {
                playerRef.setViewShowState(playerRef.indexLayout, View.VISIBLE);
            }
            playerRef.setViewShowState(playerRef.toolbar, View.VISIBLE);
        } else {
            playerRef.setViewShowState(playerRef.indexLayout, View.VISIBLE);
            playerRef.setViewShowState(playerRef.toolbar, View.VISIBLE);
        }
    }
}
