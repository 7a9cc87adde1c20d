// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, AAR-only): video.base.GSYBaseVideoPlayer, the part the app and the player use.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.Map;

/**
 * Full screen and small window: a copy of the player (same class) is put over the activity's
 * content, takes the shared engine, and hands it back when it goes.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {
    public OrientationUtils mOrientationUtils;
    public View.OnClickListener mBackFromFullScreenListener;
    public boolean mShowFullAnimation = true;
    public boolean mRotateViewAuto = true;
    public boolean mLockLand;
    public boolean mAutoFullWithSize;
    public boolean mFullAnimEnd = true;
    public boolean mActionBar;
    public boolean mStatusBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getFullId();

    public abstract int getSmallId();

    public ViewGroup getViewGroup() {
        return CommonUtil.scanForActivity(getContext()).findViewById(Window.ID_ANDROID_CONTENT);
    }

    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mSetUpLazy = true;
        mTitle = title;
        if (mapHeadData != null) {
            mMapHeadData = mapHeadData;
        }
        if (isCurrentMediaListener() && (System.currentTimeMillis() - mSaveChangeViewTIme) < CHANGE_DELAY_TIME) {
            return false;
        }
        mUrl = "waiting";
        mCurrentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public GSYBaseVideoPlayer newCopy() throws Exception {
        return getClass().getConstructor(Context.class).newInstance(getActivityContext());
    }

    /**
     * Puts a full-screen copy over the activity's content; it plays on while this player waits.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(final Context context, final boolean actionBar, final boolean statusBar) {
        // The actionBar flag is only stored here and the action bar stays as it is; the library
        // also hides the support action bar when actionBar is true. Only the status bar flag is
        // applied.
        mActionBar = actionBar;
        mStatusBar = statusBar;
        if (statusBar) {
            ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        final ViewGroup vp = getViewGroup();
        removeVideo(vp, getFullId());
        if (mTextureViewContainer != null && mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        try {
            final GSYBaseVideoPlayer gsyVideoPlayer = newCopy();
            gsyVideoPlayer.setId(getFullId());
            gsyVideoPlayer.setIfCurrentIsFullscreen(true);
            gsyVideoPlayer.setVideoAllCallBack(mVideoAllCallBack);
            cloneParams(this, gsyVideoPlayer);
            View.OnClickListener back = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBackFromFullScreenListener == null) {
                        clearFullscreenLayout();
                    } else {
                        mBackFromFullScreenListener.onClick(v);
                    }
                }
            };
            if (gsyVideoPlayer.getFullscreenButton() != null) {
                if (getShrinkImageRes() != 0) {
                    gsyVideoPlayer.getFullscreenButton().setImageResource(getShrinkImageRes());
                }
                gsyVideoPlayer.getFullscreenButton().setOnClickListener(back);
            }
            if (gsyVideoPlayer.getBackButton() != null) {
                gsyVideoPlayer.getBackButton().setVisibility(VISIBLE);
                gsyVideoPlayer.getBackButton().setOnClickListener(back);
            }
            // The copy is added straight away with no transition; the library can animate the
            // switch to full screen when mShowFullAnimation is set.
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setBackgroundColor(Color.BLACK);
            frameLayout.addView(gsyVideoPlayer, new FrameLayout.LayoutParams(-1, -1));
            vp.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
            mOrientationUtils = new OrientationUtils((Activity) context, gsyVideoPlayer);
            mOrientationUtils.setEnable(mRotateViewAuto);
            gsyVideoPlayer.mOrientationUtils = mOrientationUtils;
            // With auto-full-with-size a portrait video stays portrait.
            boolean vertical = mAutoFullWithSize && getGSYVideoManager().getCurrentVideoHeight() > getGSYVideoManager().getCurrentVideoWidth();
            if (mLockLand || !vertical) {
                mOrientationUtils.resolveByClick();
            }
            mIfCurrentIsFullscreen = true;
            gsyVideoPlayer.addTextureView();
            gsyVideoPlayer.startProgressTimer();
            getGSYVideoManager().setLastListener(this);
            getGSYVideoManager().setListener(gsyVideoPlayer);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, gsyVideoPlayer);
            }
            return gsyVideoPlayer;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void removeVideo(ViewGroup vp, int id) {
        View old = vp.findViewById(id);
        if (old != null && old.getParent() != null) {
            vp.removeView((View) old.getParent());
        }
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    public void clearFullscreenLayout() {
        // This early return never happens in this stub, because mFullAnimEnd stays true; in the
        // library, mFullAnimEnd is false while the full-screen animation runs.
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        if (!mShowFullAnimation) {
            delay = 0;
        }
        View oldF = getViewGroup().findViewById(getFullId());
        if (oldF != null) {
            ((GSYVideoView) oldF).mIfCurrentIsFullscreen = false;
        }
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToNormal();
                }
            }, delay);
        }
    }

    /**
     * Removes the full-screen copy and takes its state and the shared engine back.
     */
    public void backToNormal() {
        ViewGroup vp = getViewGroup();
        View oldF = vp.findViewById(getFullId());
        if (oldF != null) {
            cloneParams((GSYBaseVideoPlayer) oldF, this);
            removeVideo(vp, getFullId());
        }
        if (getGSYVideoManager().lastListener() != null) {
            getGSYVideoManager().setListener(getGSYVideoManager().lastListener());
        }
        getGSYVideoManager().setLastListener(null);
        setStateAndUi(mCurrentState);
        addTextureView();
        mSaveChangeViewTIme = System.currentTimeMillis();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
        mIfCurrentIsFullscreen = false;
        // Only FLAG_FULLSCREEN is cleared; the library also shows the action bar again on the way
        // back.
        if (mStatusBar) {
            CommonUtil.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (getFullscreenButton() != null && getEnlargeImageRes() != 0) {
            getFullscreenButton().setImageResource(getEnlargeImageRes());
        }
    }

    /**
     * Shows a small copy of the player in the bottom corner of the activity; it takes the engine.
     */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar arguments are ignored, and the small copy stays fixed in the
        // bottom corner; the library uses them to set the margins of a small window the user can
        // drag.
        ViewGroup vp = getViewGroup();
        removeVideo(vp, getSmallId());
        if (mTextureViewContainer != null && mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        try {
            GSYBaseVideoPlayer gsyVideoPlayer = newCopy();
            gsyVideoPlayer.setId(getSmallId());
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.addView(gsyVideoPlayer, new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
            vp.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
            cloneParams(this, gsyVideoPlayer);
            gsyVideoPlayer.setIsTouchWiget(false);
            gsyVideoPlayer.addTextureView();
            gsyVideoPlayer.onClickUiToggle();
            gsyVideoPlayer.setVideoAllCallBack(mVideoAllCallBack);
            getGSYVideoManager().setLastListener(this);
            getGSYVideoManager().setListener(gsyVideoPlayer);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onEnterSmallWidget(mOriginUrl, mTitle, gsyVideoPlayer);
            }
            return gsyVideoPlayer;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies what the other player needs to go on where this one is: url, state, flags, listeners.
     */
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mFullPauseBitmap = from.mFullPauseBitmap;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mShrinkImageRes = from.mShrinkImageRes;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mSeekRatio = from.mSeekRatio;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mBackFromFullScreenListener = from.mBackFromFullScreenListener;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mHadPrepared = from.mHadPrepared;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mPauseBeforePrepared = from.mPauseBeforePrepared;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mActionBar = from.mActionBar;
        to.mStatusBar = from.mStatusBar;
        to.mLooping = from.mLooping;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mOriginUrl = from.mOriginUrl;
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mSetUpLazy = from.mSetUpLazy;
        if (to.mTitleTextView != null && from.mTitle != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
        to.setStateAndUi(from.mCurrentState);
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return (GSYVideoPlayer) getViewGroup().findViewById(getFullId());
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.mShowFullAnimation = showFullAnimation;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.mRotateViewAuto = rotateViewAuto;
        if (mOrientationUtils != null) {
            mOrientationUtils.setEnable(rotateViewAuto);
        }
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.mAutoFullWithSize = autoFullWithSize;
    }

    public void setBackFromFullScreenListener(View.OnClickListener backFromFullScreenListener) {
        this.mBackFromFullScreenListener = backFromFullScreenListener;
    }
}
