/*
 * Player callback for the show screen that keeps a video player's playback and overlay in step
 * across fullscreen changes. Entering fullscreen pauses the player when its state is 5. Leaving
 * fullscreen keeps the playback position in state 2 or pauses in state 5, then matches the overlay
 * to the toolbar's visibility. With the toolbar visible, the controls, the like count and the
 * title are filled from the player's own download model. Otherwise the controls are hidden and the
 * bottom progress bar is shown.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.model.DownloadObjectModel;
import com.vallavik.core.common.view.other.ExpandableTextView;

import app.common.util.AppHelper;
import app.language.LanguageManager;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.view.YypVideoPlayer;

public class VideoPlayerListener extends com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack {
    public final DownloadObjectModel downloadModel;
    public final YypVideoPlayer player;
    public final ShowActivity showActivity;

    public VideoPlayerListener(ShowActivity showActivity, YypVideoPlayer player, DownloadObjectModel downloadModel) {
        this.showActivity = showActivity;
        this.player = player;
        this.downloadModel = downloadModel;
    }

    public void onEnterFullscreen(String url, Object... params) {
        int state = player.getCurrentState();
        // Only state 5 triggers a pause; any other state is left as it is.
        if (state == 5) {
            player.onVideoPause();
        }
    }

    public void onQuitFullscreen(String key, Object... params) {
        int state = player.getCurrentState();
        // In state 2 the current position becomes the seek-on-start point, so playback resumes
        // there after the switch; a position of 0 is not stored.
        if (state == 2) {
            int position = player.getCurrentPositionWhenPlaying();
            if (position > 0) {
                player.setSeekOnStart(position);
            }
        } else if (state == 5) {
            player.onVideoPause();
        }

        // The overlay is filled from the player's own downloadModel field; when that is null, the
        // method stops after the playback step.
        boolean hasModel = player.downloadModel != null;
        if (!hasModel) {
            return;
        }

        ViewGroup controlContainer = player.toolbar;
        // The toolbar's visibility decides which overlay layout is applied, so with no toolbar
        // nothing else is changed.
        if (controlContainer == null) {
            return;
        }

        boolean controlsVisible = controlContainer.getVisibility() == View.VISIBLE;
        if (controlsVisible) {
            player.setViewShowState(player.toolbar, View.VISIBLE);
            player.setViewShowState(player.indexLayout, View.VISIBLE);
            player.setViewShowState(player.titleLayout, View.VISIBLE);
            player.setViewShowState(player.volumeButton, View.VISIBLE);
            player.setViewShowState(player.mBottomContainer, View.VISIBLE);
            // The bottom progress bar is the reverse of the full controls: hidden while they show,
            // and shown when they are hidden.
            player.setViewShowState(player.mBottomProgressBar, View.INVISIBLE);

            long favCount = player.downloadModel.getFavCount();
            // The like-count row appears only for a positive count; a count of 0 or less hides it
            // with GONE, which frees its space.
            if (favCount > 0L) {
                player.setViewShowState(player.favCountLayout, View.VISIBLE);
                TextView likeCountText = player.likeCountText;
                if (likeCountText != null) {
                    String countText;
                    try {
                        // The count is formatted with the app's chosen locale, so 1234 shows as
                        // 1234 with Western digits, or in that locale's own digits elsewhere.
                        countText = String.format(LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(), "%d", Long.valueOf(favCount)).toString();
                    } catch (Exception e) {
                        // If formatting throws, the text comes from
                        // AppUtils.logExceptionAndConcat, called with the exception, the count and
                        // an empty string.
                        countText = AppUtils.logExceptionAndConcat(e, favCount, "");
                    }
                    likeCountText.setText(countText);
                }
            } else {
                player.setViewShowState(player.favCountLayout, View.GONE);
            }

            String title = player.downloadModel.getTitle();
            boolean hasTitle = !AppHelper.isBlank(title);
            // A blank title hides the title view with GONE; otherwise the text is set before the
            // view is made visible.
            if (!hasTitle) {
                player.setViewShowState(player.titleView, View.GONE);
            } else {
                ExpandableTextView titleView = player.titleView;
                if (titleView != null) {
                    titleView.setText(player.downloadModel.getTitle());
                }

                player.setViewShowState(player.titleView, View.VISIBLE);
                return;
            }
        } else {
            // With the controls hidden, each overlay part becomes INVISIBLE and keeps its layout
            // space, while only the progress bar is shown.
            player.setViewShowState(player.toolbar, View.INVISIBLE);
            player.setViewShowState(player.indexLayout, View.INVISIBLE);
            player.setViewShowState(player.titleLayout, View.INVISIBLE);
            player.setViewShowState(player.volumeButton, View.INVISIBLE);
            player.setViewShowState(player.mBottomContainer, View.INVISIBLE);
            player.setViewShowState(player.mBottomProgressBar, View.VISIBLE);
        }
    }
}
