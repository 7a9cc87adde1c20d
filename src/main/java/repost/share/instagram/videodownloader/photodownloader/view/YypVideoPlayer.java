/*
 * Provides a video player view built on StandardGSYVideoPlayer that lays an overlay (toolbar,
 * index layout, title, favourite count, volume button) over the video and keeps it in step with
 * the player's UI-state callbacks. bindModel and updateInfo fill the overlay from a
 * DownloadObjectModel. onClickUiToggle flips the overlay when the player is not fullscreen. The
 * toolbar's current visibility is the shared state that decides whether the overlay counts as
 * shown, and the changeUiTo* methods also read it to hide the start button. The toolbar and index
 * layout must be supplied through setToolbars and setRlIndex, because init only looks up the other
 * overlay views.
 */
package repost.share.instagram.videodownloader.photodownloader.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.common.util.AppHelper;
import app.language.LanguageManager;
import app.listeners.VideoPositionProgressListener;
import app.player.listener.DownloadRetryClickListener;
import app.player.listener.MentionClickListener;
import app.player.listener.MuteToggleListener;
import app.player.listener.PlayerExpandListener;
import app.util.AppUtils;

import com.android.model.DownloadObjectModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.vallavik.core.common.view.other.ExpandableTextView;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

import repost.share.instagram.videodownloader.photodownloader.R;

public class YypVideoPlayer extends StandardGSYVideoPlayer
{
    /**
     * Static, so one mute flag is shared by every player instance. bindModel reads it to pick the
     * volume icon, and changeUiToPlayingShow pushes it to GSYVideoManager, so a change made
     * through any player reaches the others the next time they show playing controls.
     */
    public static volatile boolean muted;

	/**
	 * Filled by view lookups in init from the layout returned by getLayoutId. toolbar and
	 * indexLayout are the exceptions and stay null until their setters are called.
	 */
	public RelativeLayout    favCountLayout;
    public TextView likeCountText;
    public Toolbar toolbar;
    public RelativeLayout    indexLayout;
    public LinearLayout titleLayout;
    public ExpandableTextView titleView;
    public ImageView       volumeButton;

    /**
     * Holds the last model passed to updateInfo. onClickUiToggle re-reads it to refill the count
     * and title when it shows the overlay again, and skips that refill while it is null.
     */
    public DownloadObjectModel downloadModel;
    /**
     * Set lazily the first time the brightness dialog is built. It stays null if the view with the
     * brightness progress id is not a ProgressBar, and then the dialog shows without progress
     * updates.
     */
    public ProgressBar         brightnessProgressBar;
    /**
     * Minimum absolute vertical delta before a brightness slide is applied. With the default 10, a
     * move of deltaY 8 changes nothing, while a move of -12 goes on to onBrightnessSlide.
     */
    public int brightnessSlideThreshold = 10;


    public YypVideoPlayer(Context context)
    {
        super(context);
    }

    public YypVideoPlayer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    /**
     * A null model skips updateInfo and the title listeners, but the volume icon and the
     * back-from-fullscreen listener are still set, and that listener receives the null model.
     * titleView must already have been found by init when the model is non-null.
     */
    public void bindModel(DownloadObjectModel downloadModel)
    {
        if (downloadModel != null)
        {
            updateInfo(downloadModel);
            titleView.setOnUserOrTagClickListener(new MentionClickListener(this));
            titleView.setOnExpandStateChangeListener(new PlayerExpandListener(this));
        }
        if (volumeButton != null)
        {
            // The static flag is read once, so the icon chosen below matches a single reading even
            // if another player changes it meanwhile.
            final boolean isMuted = muted;
            if (volumeButton != null)
            {
                if (isMuted)
                {
                    volumeButton.setImageResource(R.drawable.icon_vector_volume_off_white);
                }
                else
                {
                    volumeButton.setImageResource(R.drawable.icon_vector_volume_no_white);
                }
            }
            volumeButton.setOnClickListener(new MuteToggleListener(this));
        }
        // This listener is replaced on every bind, so it always carries the most recently bound
        // model.
        setBackFromFullScreenListener(new DownloadRetryClickListener(this, downloadModel));
    }

    /**
     * Stores the model before looking at the toolbar, so onClickUiToggle can use it later even
     * while the toolbar is null. The toolbar's visibility picks the branch. When it is visible,
     * the overlay and bottom container are shown and the thin bottom progress bar is hidden.
     * Otherwise the overlay is hidden and the thin bar is shown. The model must be non-null
     * whenever the toolbar is visible, because its count and title are read without a check.
     */
    public final void updateInfo(DownloadObjectModel downloadModel)
    {
        this.downloadModel = downloadModel;

        if (toolbar != null)
        {
            if (toolbar.getVisibility() == VISIBLE)
            {
                setViewShowState(toolbar, VISIBLE);
                setViewShowState(indexLayout, VISIBLE);

                setViewShowState(titleLayout, VISIBLE);
                setViewShowState(volumeButton, VISIBLE);
                setViewShowState(mBottomContainer, VISIBLE);
                setViewShowState(mBottomProgressBar, INVISIBLE);

                // Only a positive count shows the layout. For example, 1234 is formatted with %d
                // in the locale from LanguageManager. A count of 0 or less sets GONE, so the
                // layout takes no space.
                if (downloadModel.getFavCount() > 0)
                {
                    favCountLayout.setVisibility(VISIBLE);
                    long favCount = downloadModel.getFavCount();
                    String favCountText;
                    try
                    {
                        favCountText = String.format(LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(), "%d", favCount);
                    }
                    catch (Exception e)
                    {
                        // Any formatting failure falls back to AppUtils rather than leaving
                        // the count unset.
                        favCountText = AppUtils.logExceptionAndConcat(e, favCount, "");
                    }
                    likeCountText.setText(favCountText);
                }
                else
                {
                    favCountLayout.setVisibility(GONE);
                }

                // A title that AppHelper reports as blank hides the expandable title instead of
                // showing empty text.
                if (AppHelper.isBlank(downloadModel.getTitle()))
                {
                    titleView.setVisibility(GONE);
                }
                else
                {
                    titleView.setText(downloadModel.getTitle());
                    titleView.setVisibility(VISIBLE);
                }
            }
            else
            {
                // While the toolbar is not visible the overlay stays hidden, and only the thin
                // bottom progress bar is left showing.
                setViewShowState(toolbar, INVISIBLE);
                setViewShowState(indexLayout, INVISIBLE);

                setViewShowState(titleLayout, INVISIBLE);
                setViewShowState(volumeButton, INVISIBLE);
                setViewShowState(mBottomContainer, INVISIBLE);
                setViewShowState(mBottomProgressBar, VISIBLE);
            }
        }
    }
    
    /**
     * Required for all toolbar-based visibility logic. While toolbar is null, updateInfo does
     * nothing past storing the model, and onClickUiToggle only runs the base toggle.
     */
    public void setToolbars(Toolbar v)
    {
        toolbar = v;
    }

    /**
     * Shown and hidden together with the toolbar in updateInfo and onClickUiToggle.
     */
    public void setRlIndex(RelativeLayout v)
    {
        indexLayout = v;

    }

    /**
     * The layout must contain the ids looked up in init, or those fields stay null.
     */
    @Override public int    getLayoutId()                    { return R.layout.video_layout_yyp; }

    /**
     * A value of -1 means no custom icon was set, so the built-in fullscreen-close drawable is
     * used.
     */
    @Override public int getShrinkImageRes()
    {
        return mShrinkImageRes == -1 ? R.drawable.icon_vector_fullscreen_close : mShrinkImageRes;
    }

    /**
     * As with the shrink icon, -1 falls back to the built-in fullscreen drawable.
     */
    @Override public int getEnlargeImageRes()
    {
        return mEnlargeImageRes == -1 ? R.drawable.icon_vector_fullscreen : mEnlargeImageRes;
    }

    /**
     * Used when the screen is locked. The bottom container, title, volume button and thin progress
     * bar are hidden only in fullscreen. The top container and start button are hidden in both
     * modes.
     */
    @Override public void hideAllWidget()
    {
        if (isIfCurrentIsFullscreen())
        {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(titleLayout, INVISIBLE);
            setViewShowState(volumeButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /**
     * Also called by changeUiToPlayingClear and changeUiToPauseClear, so edits here change those
     * states too. It hides every control, including the thumbnail and loading view.
     */
    @Override public void changeUiToClear()
    {
        Debuger.printfLog("changeUiToClear");
        if (isIfCurrentIsFullscreen())
        {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(titleLayout, INVISIBLE);
            setViewShowState(volumeButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        // The local copy shadows the field. The loading view only gets a reset when it is an
        // ENDownloadView, so other view types are left alone.
        View mLoadingProgressBar = this.mLoadingProgressBar;
        if (mLoadingProgressBar instanceof ENDownloadView)
        {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    /**
     * The thumbnail and start button are shown and the loading view is hidden. updateStartImage
     * then picks the start icon from mCurrentState.
     */
    @Override public void changeUiToNormal()
    {
        Debuger.printfLog("changeUiToNormal");
        if (isIfCurrentIsFullscreen())
        {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(titleLayout, INVISIBLE);
            setViewShowState(volumeButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mLockScreen, GONE);

        // Outside full screen the start button follows the toolbar's visibility
        if (toolbar != null && toolbar.getVisibility() != VISIBLE && !isIfCurrentIsFullscreen())
        {
            setViewShowState(mStartButton, INVISIBLE);
        }

        updateStartImage();

        View mLoadingProgressBar = this.mLoadingProgressBar;
        if (mLoadingProgressBar instanceof ENDownloadView)
        {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    /**
     * While preparing, the loading view is shown and the start button is hidden. Outside
     * fullscreen the volume button keeps whatever state the overlay logic gave it, because this
     * method only touches it in fullscreen.
     */
    @Override public void changeUiToPreparingShow()
    {
        Debuger.printfLog("changeUiToPreparingShow");
        if (isIfCurrentIsFullscreen())
        {
            setViewShowState(mBottomContainer, VISIBLE);
            setViewShowState(titleLayout, VISIBLE);
            setViewShowState(volumeButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        if (toolbar != null && toolbar.getVisibility() != VISIBLE && !isIfCurrentIsFullscreen())
        {
            setViewShowState(mStartButton, INVISIBLE);
        }

        // The download animation is started only when getCurrentState() returns 0, so it is not
        // started again on every call.
        View mLoadingProgressBar = this.mLoadingProgressBar;
        if (mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0)
        {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
    }

    @Override public void changeUiToPrepareingClear()
    {
        Debuger.printfLog("changeUiToPrepareingClear");
        if (isIfCurrentIsFullscreen())
        {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(titleLayout, INVISIBLE);
            setViewShowState(volumeButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        View mLoadingProgressBar = this.mLoadingProgressBar;
        if (mLoadingProgressBar instanceof ENDownloadView)
        {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    /**
     * Applies the shared mute flag each time playing controls are shown, so a mute toggled in
     * another instance takes effect here.
     */
    @Override public void changeUiToPlayingShow()
    {
        Debuger.printfLog("changeUiToPlayingShow");
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(muted);

        if (isIfCurrentIsFullscreen())
        {
            setViewShowState(mBottomContainer, VISIBLE);
            setViewShowState(titleLayout, VISIBLE);
            setViewShowState(volumeButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        // Outside fullscreen, a hidden toolbar means the overlay is off, so the start button is
        // hidden again after being shown above.
        if (toolbar != null && toolbar.getVisibility() != VISIBLE && !isIfCurrentIsFullscreen())
        {
            setViewShowState(mStartButton, INVISIBLE);
        }

        View mLoadingProgressBar = this.mLoadingProgressBar;
        if (mLoadingProgressBar instanceof ENDownloadView)
        {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }

        updateStartImage();
    }

    /**
     * Reuses changeUiToClear. The extra fullscreen step repeats a hide that changeUiToClear has
     * already done in fullscreen.
     */
    @Override public void changeUiToPlayingClear()
    {
        Debuger.printfLog("changeUiToPlayingClear");
        changeUiToClear();
        if (isIfCurrentIsFullscreen())
        {
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
    }

    /**
     * Unlike the playing and preparing states, this state does not check the toolbar, so the start
     * button stays visible while paused even when the overlay is hidden. updatePauseCover runs
     * after the start icon update.
     */
    @Override public void changeUiToPauseShow()
    {
        Debuger.printfLog("changeUiToPauseShow");
        if (isIfCurrentIsFullscreen())
        {
            setViewShowState(mBottomContainer, VISIBLE);
            setViewShowState(titleLayout, VISIBLE);
            setViewShowState(volumeButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        View mLoadingProgressBar = this.mLoadingProgressBar;
        if (mLoadingProgressBar instanceof ENDownloadView)
        {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }

        updateStartImage();
        updatePauseCover();
    }

    /**
     * Clears the controls through changeUiToClear and then refreshes the pause cover.
     */
    @Override public void changeUiToPauseClear()
    {
        Debuger.printfLog("changeUiToPauseClear");
        changeUiToClear();
        if (isIfCurrentIsFullscreen())
        {
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        updatePauseCover();
    }

    /**
     * Like pause-show, but the thumbnail is visible again and no pause cover is applied.
     */
    @Override public void changeUiToCompleteShow()
    {
        Debuger.printfLog("changeUiToCompleteShow");

        if (isIfCurrentIsFullscreen())
        {
            setViewShowState(mBottomContainer, VISIBLE);
            setViewShowState(titleLayout, VISIBLE);
            setViewShowState(volumeButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mLockScreen, GONE);

        View mLoadingProgressBar = this.mLoadingProgressBar;
        if (mLoadingProgressBar instanceof ENDownloadView)
        {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }

        updateStartImage();
    }

    /**
     * The top container is hidden, but the start button and thumbnail stay visible, so a finished
     * video still offers its start button over the thumbnail.
     */
    @Override public void changeUiToCompleteClear()
    {
        Debuger.printfLog("changeUiToCompleteClear");
        if (isIfCurrentIsFullscreen())
        {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(titleLayout, INVISIBLE);
            setViewShowState(volumeButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mLockScreen, GONE);

        View mLoadingProgressBar = this.mLoadingProgressBar;
        if (mLoadingProgressBar instanceof ENDownloadView)
        {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }

        updateStartImage();
    }

    /**
     * The start button stays visible with the thumbnail hidden. updateStartImage then shows the
     * error icon when the start view is an ImageView.
     */
    @Override public void changeUiToError()
    {
        Debuger.printfLog("changeUiToError");
        if (isIfCurrentIsFullscreen())
        {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(titleLayout, INVISIBLE);
            setViewShowState(volumeButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        View mLoadingProgressBar = this.mLoadingProgressBar;
        if (mLoadingProgressBar instanceof ENDownloadView)
        {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }

        updateStartImage();
    }

    /**
     * Mirrors changeUiToPreparingShow: the loading view is shown, the start button is hidden, and
     * the download animation starts only from state 0.
     */
    @Override public void changeUiToPlayingBufferingShow()
    {
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        if (isIfCurrentIsFullscreen())
        {
            setViewShowState(mBottomContainer, VISIBLE);
            setViewShowState(titleLayout, VISIBLE);
            setViewShowState(volumeButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (toolbar != null && toolbar.getVisibility() != VISIBLE && !isIfCurrentIsFullscreen())
        {
            setViewShowState(mStartButton, INVISIBLE);
        }

        View mLoadingProgressBar = this.mLoadingProgressBar;
        if (mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0)
        {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
    }

    /**
     * Everything is hidden except the loading view, so buffering stays visible while the controls
     * are cleared.
     */
    @Override public void changeUiToPlayingBufferingClear()
    {
        Debuger.printfLog("changeUiToPlayingBufferingClear");
        if (isIfCurrentIsFullscreen())
        {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(titleLayout, INVISIBLE);
            setViewShowState(volumeButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        View mLoadingProgressBar = this.mLoadingProgressBar;
        if (mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0)
        {
            ((ENDownloadView) mLoadingProgressBar).start();
        }

        updateStartImage();
    }

    /**
     * Width and height are swapped in landscape because mScreenWidth and mScreenHeight are used as
     * they stand. Horizontal slides are measured against curWidth and vertical slides against
     * curHeight.
     */
    @Override public void touchSurfaceMove(float deltaX, float deltaY, float mDownY)
    {
        // Slide distances are measured against the screen size in the current orientation
        int curWidth  = 0;
        int curHeight = 0;
        if (getActivityContext() != null)
        {
            if (CommonUtil.getCurrentScreenLand((Activity) getActivityContext()))
            {
                curWidth = mScreenHeight;
            }
            else
            {
                curWidth = mScreenWidth;
            }
        }
        if (getActivityContext() != null)
        {
            if (CommonUtil.getCurrentScreenLand((Activity) getActivityContext()))
            {
                curHeight = mScreenWidth;
            }
            else
            {
                curHeight = mScreenHeight;
            }
        }
        if (mChangePosition)
        {
            int totalTimeDuration = getDuration();
            // Seek target is the down position plus the drag's share of the duration. For example,
            // duration 60000, curWidth 1080, deltaX 540, mSeekRatio 1 and mDownPosition 10000 give
            // 10000 + 540*60000/1080 = 40000. The result is then clamped to the range 0 to the
            // duration.
            mSeekTimePosition = (int) (mDownPosition + (deltaX * totalTimeDuration / curWidth) / mSeekRatio);
            if (mSeekTimePosition > totalTimeDuration)
                mSeekTimePosition = totalTimeDuration;
            if (mSeekTimePosition < 0)
                mSeekTimePosition = 0;
            String seekTime     = CommonUtil.stringForTime(mSeekTimePosition);
            String totalTimeStr = CommonUtil.stringForTime(totalTimeDuration);
            showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTimeStr, totalTimeDuration);
        }
        else if (mChangeVolume)
        {
            // deltaY is negated so that an upward drag (negative deltaY) raises the volume. A
            // full-height drag spans twice the maximum. For example, max 15, curHeight 2000 and
            // negated deltaY 400 add 400*15*2/2000 = 6 steps to mGestureDownVolume. The flags
            // value 0 asks for no system volume UI.
            deltaY = -deltaY;
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + (int) (deltaY * max * 2 / curHeight), 0);
            // The dialog percentage uses integer division for its first term. With down volume 5
            // and max 15, that gives 33, plus 400*100*2/2000 = 40, so 73 is shown.
            showVolumeDialog(-deltaY, (int) (mGestureDownVolume * 100 / max + (deltaY * 100 * 2 / curHeight)));
        }
        else if (mBrightness)
        {
            if (Math.abs(deltaY) > brightnessSlideThreshold)
            {
                // The fraction is the negated delta over curHeight. For example, deltaY -200 with
                // height 2000 gives 0.1.
                float percent = -deltaY / curHeight;
                onBrightnessSlide(percent);

                // The field takes the passed down-Y only after a slide has been applied, so moves
                // below the threshold leave it unchanged.
                this.mDownY = mDownY;
            }
        }
    }

    /**
     * Any progress listener set on this player must be a VideoPositionProgressListener, or the cast
     * throws. It is notified only while playing, and before the view checks below, so it fires
     * even without progress views.
     */
    @Override
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange)
    {
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING)
        {
            ((VideoPositionProgressListener) mGSYVideoProgressListener).onProgress(progress,secProgress,currentTime,totalTime);
        }

        // Without all three progress views, nothing below runs. The listener above has already
        // been notified by then.
        if (mProgressBar == null || mTotalTimeTextView == null || mCurrentTimeTextView == null)
        {
            return;
        }
        // While the user is dragging the seek bar, incoming progress is ignored so the drag
        // position is not overwritten.
        if (mHadSeekTouch)
        {
            return;
        }
        if (!mTouchingProgressBar)
        {
            // Zero progress is skipped unless forced, so a 0 report does not reset a bar already
            // showing progress.
            if (progress != 0 || forceChange)
                mProgressBar.setProgress(progress);
        }

        // A positive buffered percentage from the manager replaces the passed secondary value.
        if (getGSYVideoManager().getBufferedPercentage() > 0)
        {
            secProgress = getGSYVideoManager().getBufferedPercentage();
        }

        // Values above 94 snap to 100; for example, 95 shows as fully buffered.
        if (secProgress > 94)
        {
            secProgress = 100;
        }

        setSecondaryProgress(secProgress);
        mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        // A current time of 0 leaves the previous text in place.
        if (currentTime > 0)
        {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        }

        if (mBottomProgressBar != null)
        {
            // With a non-zero or forced value, both bars get the same progress. Otherwise only the
            // secondary progress is reapplied.
            if (progress != 0 || forceChange)
            {
                mBottomProgressBar.setProgress(progress);
                mProgressBar.setProgress(progress);
            }
            else
            {
                setSecondaryProgress(secProgress);
            }
        }
    }

    /**
     * The base toggle runs first. Then, only outside fullscreen and with a toolbar set, the
     * toolbar's visibility picks the direction. When it is visible, the overlay, bottom container
     * and start button are hidden and the thin bar is shown. Otherwise they are all shown and the
     * count and title are refilled from downloadModel, as updateInfo does.
     */
    @Override
    public void onClickUiToggle()
    {
        super.onClickUiToggle();

        if (!isIfCurrentIsFullscreen() && toolbar != null)
        {
            if (toolbar.getVisibility() == VISIBLE)
            {

                setViewShowState(titleLayout, INVISIBLE);
                setViewShowState(volumeButton, INVISIBLE);

                setViewShowState(toolbar, INVISIBLE);
                setViewShowState(indexLayout, INVISIBLE);

                setViewShowState(mBottomContainer, INVISIBLE);
                setViewShowState(mBottomProgressBar, VISIBLE);
                setViewShowState(mStartButton, INVISIBLE);
            }
            else
            {
                setViewShowState(mBottomContainer, VISIBLE);
                setViewShowState(mBottomProgressBar, INVISIBLE);

                setViewShowState(titleLayout, VISIBLE);
                setViewShowState(volumeButton, VISIBLE);

                setViewShowState(toolbar, VISIBLE);
                setViewShowState(indexLayout, VISIBLE);
                setViewShowState(mStartButton, VISIBLE);

                // The views above are already shown when a null model returns here. Only the count
                // and title refill is skipped.
                if (downloadModel == null)
                {
                    return;
                }

                if (downloadModel.getFavCount() > 0)
                {
                    favCountLayout.setVisibility(VISIBLE);
                    long favCount = downloadModel.getFavCount();
                    String favCountText;
                    try
                    {
                        favCountText = String.format(LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(), "%d", favCount);
                    }
                    catch (Exception e)
                    {
                        favCountText = AppUtils.logExceptionAndConcat(e, favCount, "");
                    }
                    likeCountText.setText(favCountText);
                }
                else
                {
                    favCountLayout.setVisibility(GONE);
                }

                if (AppHelper.isBlank(downloadModel.getTitle()))
                {
                    titleView.setVisibility(GONE);
                }
                else
                {
                    titleView.setText(downloadModel.getTitle());
                    titleView.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * The overlay views are looked up after super.init has set up the base views. The toolbar and
     * index layout are not looked up here and must come through their setters.
     */
    @Override public void init(Context context)
    {
        
        super.init(context);
        titleView    = (ExpandableTextView) findViewById(R.id.etv_title);
        titleLayout  = (LinearLayout) findViewById(R.id.ll_title);
        favCountLayout = (RelativeLayout) findViewById(R.id.rl_fav_count);
        likeCountText = (TextView) findViewById(R.id.tv_like_count);
        likeCountText = (TextView) findViewById(R.id.tv_like_count);
        volumeButton = (ImageView) findViewById(R.id.iv_turn_volume);
    }

    /**
     * Unlocking swaps the lock icon and restores the top container and start button, plus the
     * bottom controls in fullscreen. Locking hides the controls through hideAllWidget.
     */
    @Override public void lockTouchLogic()
    {
        if (mLockCurScreen)
        {
            mLockScreen.setImageResource(R.drawable.icon_vector_lock_off_white);
            mLockCurScreen = false;
            if (isIfCurrentIsFullscreen())
            {
                setViewShowState(mBottomContainer, VISIBLE);
                setViewShowState(titleLayout, VISIBLE);
                setViewShowState(volumeButton, INVISIBLE);
                setViewShowState(mBottomProgressBar, INVISIBLE);
            }
            setViewShowState(mTopContainer, VISIBLE);
            setViewShowState(mStartButton, VISIBLE);
        }
        else
        {
            mLockScreen.setImageResource(R.drawable.icon_vector_lock_no_white);
            mLockCurScreen = true;
            hideAllWidget();
        }
    }

    @Override public int getBrightnessLayoutId()
    {
        return R.layout.video_brightness_dialog_yyp;
    }

    @Override public int getVolumeLayoutId()
    {
        return R.layout.video_volume_dialog_yyp;
    }

    /**
     * This id must exist in the brightness layout and belong to a ProgressBar for the dialog to
     * show progress.
     */
    public int getBrightnessProgressId()
    {
        return R.id.brightness_progressbar;
    }

    /**
     * The dialog is built once and kept in mBrightnessDialog, and later calls only show it and
     * update progress. Its window is not focusable and not touchable, so it does not take input
     * from the player. It is sized to this view's width and height and offset by this view's
     * on-screen location, with END|TOP gravity.
     */
    @Override public void showBrightnessDialog(float percent)
    {
        if (mBrightnessDialog == null)
        {
            View localView = LayoutInflater.from(getActivityContext()).inflate(getBrightnessLayoutId(), null);

            if (localView.findViewById(getBrightnessProgressId()) instanceof ProgressBar)
            {
                brightnessProgressBar = (ProgressBar) localView.findViewById(getBrightnessProgressId());
            }

            mBrightnessDialog = new Dialog(getActivityContext(), R.style.video_style_dialog_progress);
            mBrightnessDialog.setContentView(localView);
            mBrightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mBrightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            mBrightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            mBrightnessDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            mBrightnessDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = mBrightnessDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.END | Gravity.TOP;
            localLayoutParams.width = getWidth();
            localLayoutParams.height = getHeight();

            int[] location = new int[2];
            getLocationOnScreen(location);
            localLayoutParams.x = location[0];
            localLayoutParams.y = location[1];
            mBrightnessDialog.getWindow().setAttributes(localLayoutParams);
        }

        if (!mBrightnessDialog.isShowing()) mBrightnessDialog.show();
        // The percent arrives as a fraction and is scaled to a percentage; for example, 0.45
        // becomes 45.
        if (brightnessProgressBar != null)
            brightnessProgressBar.setProgress((int) (percent * 100));
    }

    /**
     * Handles two kinds of start view. An ENPlayView animates to play while playing and to pause
     * in every other state, including error, with a 500 duration. An ImageView gets a pause icon
     * while playing, an error icon on error, and a play icon otherwise. Any other view type is
     * left unchanged.
     */
    @Override
    public void updateStartImage()
    {
        View mStartButton = this.mStartButton;
        if (mStartButton instanceof ENPlayView)
        {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING)
            {
                enPlayView.play();
            }
            else if (mCurrentState == CURRENT_STATE_ERROR)
            {
                enPlayView.pause();
            }
            else
            {
                enPlayView.pause();
            }
        }
        else if (mStartButton instanceof ImageView)
        {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING)
            {
                imageView.setImageResource(R.drawable.icon_vector_recent_pause);
            }
            else if (mCurrentState == CURRENT_STATE_ERROR)
            {
                imageView.setImageResource(R.drawable.icon_vector_recent_error);
            }
            else
            {
                imageView.setImageResource(R.drawable.icon_vector_recent_play);
            }
        }
    }
}
