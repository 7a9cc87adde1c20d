// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, AAR-only): video.StandardGSYVideoPlayer, the part the app and the player use.
package com.shuyu.gsyvideoplayer.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.util.Map;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

/**
 * The standard player UI: which controls each state shows ("Show") or hides ("Clear"), the bottom
 * progress line, and the seek, volume and brightness dialogs.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    // Found in init (called from the constructor): no initializer.
    public ProgressBar mBottomProgressBar;

    public Dialog mBrightnessDialog;
    public Dialog mVolumeDialog;
    public Dialog mProgressDialog;
    public ProgressBar mDialogVolumeProgressBar;
    public TextView mBrightnessDialogTv;
    public TextView mDialogSeekTime;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return getLibraryRes("layout", "video_layout_standard");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mBottomProgressBar = findViewById(getLibraryRes("id", "bottom_progressbar"));
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        if (!super.setUp(url, cacheWithPlay, cachePath, mapHeadData, title)) {
            return false;
        }
        if (title != null && mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        return true;
    }

    @Override
    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
        }
        prepareVideo();
        startDismissControlViewTimer();
    }

    @Override
    public void showWifiDialog() {
        // The library takes this prompt from its string resources, so it follows the app's
        // language. Here the prompt is fixed English text.
        new AlertDialog.Builder(getActivityContext())
                .setMessage("You are not on Wi-Fi. Play the video anyway?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startPlayLogic();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public int getBrightnessLayoutId() {
        return getLibraryRes("layout", "video_brightness");
    }

    public int getVolumeLayoutId() {
        return getLibraryRes("layout", "video_volume_dialog");
    }

    /**
     * A dialog over the player that takes no focus or touches, so gestures go on reaching it.
     */
    public Dialog newOverlayDialog(View content, int gravity) {
        Dialog dialog = new Dialog(getActivityContext(), getLibraryRes("style", "video_style_dialog_progress"));
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        // The library inflates a progress-dialog layout with a seek bar and a forward or back icon
        // chosen from deltaX. This stub shows a bare TextView reading "seek / total", so deltaX,
        // seekTimePosition and totalTimeDuration are never used.
        if (mProgressDialog == null) {
            mDialogSeekTime = new TextView(getActivityContext());
            mDialogSeekTime.setTextColor(Color.WHITE);
            mDialogSeekTime.setBackgroundColor(0x99000000);
            mDialogSeekTime.setPadding(32, 24, 32, 24);
            mProgressDialog = newOverlayDialog(mDialogSeekTime, Gravity.CENTER);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mDialogSeekTime.setText(seekTime + " / " + totalTime);
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void showVolumeDialog(float deltaY, int volumePercent) {
        if (mVolumeDialog == null) {
            View localView = LayoutInflater.from(getActivityContext()).inflate(getVolumeLayoutId(), null);
            View bar = localView.findViewById(getLibraryRes("id", "volume_progressbar"));
            if (bar instanceof ProgressBar) {
                mDialogVolumeProgressBar = (ProgressBar) bar;
            }
            mVolumeDialog = newOverlayDialog(localView, Gravity.TOP | Gravity.START);
        }
        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.show();
        }
        if (mDialogVolumeProgressBar != null) {
            mDialogVolumeProgressBar.setProgress(volumePercent);
        }
    }

    @Override
    public void dismissVolumeDialog() {
        if (mVolumeDialog != null) {
            mVolumeDialog.dismiss();
            mVolumeDialog = null;
        }
    }

    @Override
    public void showBrightnessDialog(float percent) {
        if (mBrightnessDialog == null) {
            View localView = LayoutInflater.from(getActivityContext()).inflate(getBrightnessLayoutId(), null);
            View text = localView.findViewById(getLibraryRes("id", "app_video_brightness"));
            if (text instanceof TextView) {
                mBrightnessDialogTv = (TextView) text;
            }
            mBrightnessDialog = newOverlayDialog(localView, Gravity.TOP | Gravity.END);
        }
        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.show();
        }
        if (mBrightnessDialogTv != null) {
            mBrightnessDialogTv.setText((int) (percent * 100) + "%");
        }
    }

    @Override
    public void dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            mBrightnessDialog.dismiss();
            mBrightnessDialog = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
    }

    @Override
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        if (mBottomProgressBar != null && (progress != 0 || forceChange)) {
            mBottomProgressBar.setProgress(progress);
        }
    }

    @Override
    public void setSecondaryProgress(int secProgress) {
        super.setSecondaryProgress(secProgress);
        if (mBottomProgressBar != null && secProgress != 0) {
            mBottomProgressBar.setSecondaryProgress(secProgress);
        }
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
            mBottomProgressBar.setSecondaryProgress(0);
        }
    }

    /**
     * A tap on the video shows the controls of the current state, or hides them when shown.
     */
    @Override
    public void onClickUiToggle() {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            if (shown) {
                changeUiToPrepareingClear();
            } else {
                changeUiToPreparingShow();
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (shown) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (shown) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (shown) {
                changeUiToCompleteClear();
            } else {
                changeUiToCompleteShow();
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (shown) {
                changeUiToPlayingBufferingClear();
            } else {
                changeUiToPlayingBufferingShow();
            }
        }
    }

    @Override
    public void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /**
     * Visibility of top bar, bottom bar, start button, loading view, thumb, bottom progress line
     * and lock button, in that order.
     */
    public void showUiState(int top, int bottom, int start, int loading, int thumb, int bottomProgress, int lock) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
        setViewShowState(mLockScreen, lock);
    }

    public int lockState() {
        return mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE;
    }

    public void loadingStart() {
        if (mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == ENDownloadView.STATE_PRE) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
    }

    public void loadingReset() {
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    @Override
    public void changeUiToNormal() {
        showUiState(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, lockState());
        updateStartImage();
        loadingReset();
    }

    @Override
    public void changeUiToPreparingShow() {
        showUiState(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, GONE);
        loadingStart();
    }

    @Override
    public void changeUiToPlayingShow() {
        showUiState(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, lockState());
        loadingReset();
        updateStartImage();
    }

    @Override
    public void changeUiToPauseShow() {
        showUiState(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, lockState());
        loadingReset();
        updateStartImage();
        updatePauseCover();
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        showUiState(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, GONE);
        loadingStart();
    }

    @Override
    public void changeUiToCompleteShow() {
        showUiState(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, lockState());
        loadingReset();
        updateStartImage();
    }

    @Override
    public void changeUiToError() {
        showUiState(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, lockState());
        loadingReset();
        updateStartImage();
    }

    public void changeUiToClear() {
        showUiState(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, GONE);
        loadingReset();
    }

    public void changeUiToPrepareingClear() {
        showUiState(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, GONE);
        loadingReset();
    }

    public void changeUiToPlayingClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    public void changeUiToPauseClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, VISIBLE);
        updatePauseCover();
    }

    public void changeUiToPlayingBufferingClear() {
        showUiState(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, GONE);
        loadingStart();
        updateStartImage();
    }

    public void changeUiToCompleteClear() {
        showUiState(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE, lockState());
        loadingReset();
        updateStartImage();
    }

    /**
     * Start button: pause sign while playing, play sign otherwise (error sign on error).
     */
    public void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            String name = mCurrentState == CURRENT_STATE_PLAYING ? "video_click_pause_selector"
                    : mCurrentState == CURRENT_STATE_ERROR ? "video_click_error_selector" : "video_click_play_selector";
            int res = getLibraryRes("drawable", name);
            if (res != 0) {
                ((ImageView) mStartButton).setImageResource(res);
            }
        }
    }
}
