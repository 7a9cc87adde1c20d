/*
 * A video player view that shows a cover image over the video until frames render. loadCover
 * stores the URL and loads it through Glide into thumbImage. startWindowFullscreen and cloneParams
 * carry the cover and the full-animation flag over to the fullscreen copy. setViewShowState
 * ignores any request to hide the thumb layout, so only the surface callbacks hide it once the
 * video draws. clearFullscreenLayout leaves fullscreen and waits for the orientation restore
 * before calling backToNormal.
 */
package repost.share.instagram.videodownloader.photodownloader.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import app.common.util.AppHelper;
import app.ui.GlideRequest;

import repost.share.instagram.videodownloader.photodownloader.R;
import app.download.util.InstagramHelper;

public class YypSampleCoverVideo extends YypVideoPlayer {

    public ImageView thumbImage;
    /**
     * Kept so the fullscreen copy can load the same cover.
     */
    public String coverUrl;

    public YypSampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YypSampleCoverVideo(Context context) {
        super(context);
    }

    public void loadCover(String url) {
        coverUrl = url;
        // A blank URL is stored but loads nothing, so thumbImage keeps whatever it showed before.
        if (!AppHelper.isBlank(url)) {
            GlideRequest<Drawable> request = AppHelper.getGlideRequests(getContext()).loadUri(InstagramHelper.getFileUri(url));
            request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            request.into(thumbImage);
        }
    }

    @Override
    public void clearFullscreenLayout() {
        // Does nothing until the fullscreen animation has ended.
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            // The returned value is used as the postDelayed delay in milliseconds.
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }

        // Without the full animation there is nothing to wait for, so normal view is restored at
        // once.
        if (!mShowFullAnimation) {
            delay = 0;
        }

        final ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        // The fullscreen player is found by getFullId in the activity's content view. The cast
        // assumes it is this class.
        final View oldF = vp.findViewById(getFullId());
        if (oldF != null) {
            YypSampleCoverVideo gsyVideoPlayer = (YypSampleCoverVideo) oldF;
            gsyVideoPlayer.mIfCurrentIsFullscreen = false;
        }

        // For example, a delay of 0 restores immediately, while 300 posts backToNormal to run 300
        // ms later.
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(this::backToNormal, delay);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_yyp;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Looked up after super.init returns; loadCover passes this view to Glide.
        thumbImage = findViewById(R.id.thumbImage);
        setThumbPlay(true);
        // The thumb layout is shown at init only for these three state values.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == 0
                        || mCurrentState == 7)) {

            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        // Hide requests for the thumb layout are dropped. The surface callbacks below hide it by
        // calling setVisibility directly.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        YypSampleCoverVideo sampleCoverVideo = (YypSampleCoverVideo)
                super.startWindowFullscreen(context, actionBar, statusBar);
        if (coverUrl != null) {
            sampleCoverVideo.loadCover(coverUrl);
        }
        return sampleCoverVideo;
    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both casts assume both players are this class.
        YypSampleCoverVideo sf = (YypSampleCoverVideo) from;
        YypSampleCoverVideo st = (YypSampleCoverVideo) to;
        st.mShowFullAnimation = sf.mShowFullAnimation;
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // For non-texture render types the cover is hidden as soon as the surface is available.
        // Texture rendering waits for onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        YypSampleCoverVideo sampleCoverVideo = (YypSampleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        // The small window hides its start button and nulls the field, so later code using
        // mStartButton on this player must expect null.
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }
}
