/*
 * Switches the bound video player to a fullscreen window using the adapter's context, with both
 * flags false. It then gives the fullscreen view's back button a white arrow icon. Any exception
 * from entering fullscreen is printed and swallowed, so the click cannot crash the list.
 */
package app.download.ui2;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.view.YypSampleCoverVideo;

/**
 * 全屏播放监听
 */
public final class VideoFullscreenClickListener implements View.OnClickListener {
    public final DownloadAdapter owner;
    public final YypSampleCoverVideo videoView;

    public VideoFullscreenClickListener(
            DownloadAdapter owner,
            YypSampleCoverVideo videoView) {
        this.owner = owner;
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View view) {
        com.chad.library.adapter.base.BaseQuickAdapter owner = this.owner;
        YypSampleCoverVideo videoView = this.videoView;

        try {
            GSYVideoControlView fullscreenView = videoView.startWindowFullscreen(
                    owner.getContext(), false, false);
            // When startWindowFullscreen returns null, the back icon is left unchanged.
            if (fullscreenView != null) {
                fullscreenView.getBackButton().setImageResource(R.drawable.icon_vector_arrow_back_white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
