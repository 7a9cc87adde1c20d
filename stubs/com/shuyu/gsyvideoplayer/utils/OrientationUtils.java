// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, AAR-only): utils.OrientationUtils, the part the app and the player use.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Turns the activity to landscape for a full-screen player and back; while enabled it follows the
 * device's rotation sensor.
 */
public class OrientationUtils {
    public final Activity mActivity;
    public final GSYBaseVideoPlayer mVideoPlayer;
    public OrientationEventListener mOrientationEventListener;
    public boolean mIsLand;
    public boolean mEnable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer) {
        this.mActivity = activity;
        this.mVideoPlayer = gsyVideoPlayer;
        mOrientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation < 0) {
                    return;
                }
                if (rotation <= 30 || rotation >= 330) {
                    if (mIsLand) {
                        setLand(false);
                    }
                } else if ((rotation >= 60 && rotation <= 120) || (rotation >= 240 && rotation <= 300)) {
                    if (!mIsLand) {
                        setLand(true);
                    }
                }
            }
        };
        mOrientationEventListener.enable();
    }

    public void setLand(boolean land) {
        mIsLand = land;
        mActivity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mVideoPlayer != null && mVideoPlayer.getFullscreenButton() != null) {
            int res = land ? mVideoPlayer.getShrinkImageRes() : mVideoPlayer.getEnlargeImageRes();
            if (res != 0) {
                mVideoPlayer.getFullscreenButton().setImageResource(res);
            }
        }
    }

    /**
     * Switches between landscape and portrait, as the full-screen button does.
     */
    public void resolveByClick() {
        setLand(!mIsLand);
    }

    /**
     * Back to portrait; returns the delay (ms) to wait for the rotation, 0 when already portrait.
     */
    public int backToProtVideo() {
        if (mIsLand) {
            setLand(false);
            return 500;
        }
        return 0;
    }

    public void setEnable(boolean enable) {
        this.mEnable = enable;
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    public void releaseListener() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
    }
}
