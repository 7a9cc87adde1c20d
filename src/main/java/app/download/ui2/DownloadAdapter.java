/*
 * Binds a download list to two row layouts, one for photos and one for videos, and keeps each
 * row's pause, continue and warn controls, progress bar and preview in step with download
 * progress. convert fills a row, then bindDownloadProgress settles its state, draws its controls
 * and submits the task to the shared DownloadManager. DownloadProgressListener calls back into
 * bindDownloadControls for the row's holder, and DeleteCallback calls refreshCurrentItem and
 * updateDownloadControls for the row at the activity's current position. Both listeners hold the
 * adapter and holder only weakly, and the toolbar's visibility decides whether the header and a
 * photo row's title row are shown.
 */
package app.download.ui2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallavik.core.common.view.other.ExpandableTextView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import app.common.util.AppHelper;
import app.download.callback2.DownloadObjectCallback;
import app.download.manager.DownloadListenerAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import app.download.manager.DownloadManager;
import app.download.remove.DownloadRemover;
import app.download.util.InstagramHelper;
import app.language.LanguageManager;
import app.listeners.ShowDownloadCallback;
import app.media.scan.FileUtils;
import app.media.task.ActivityUtils;
import app.ui.BaseDialog;
import app.ui.GlideRequest;
import app.ui.adapter.ListItemAdapter;
import app.ui.dialog.LoadingDialog;
import app.ui.loadmore.LoadMoreView;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.view.YypSampleCoverVideo;
import repost.share.instagram.videodownloader.photodownloader.view.YypVideoPlayer;

/**
 * Adapter for the download list, with one photo layout and one video layout. Each bound row
 * registers a progress listener with DownloadManager under its object id and the "INSTAGRAM" key,
 * and removeAt removes it.
 */
public class DownloadAdapter extends ListItemAdapter implements com.bumptech.glide.ListPreloader.PreloadModelProvider<DownloadObjectModel> {
    /**
     * Header view, hidden or shown together with the toolbar in photo rows and handed to each
     * video player.
     */
    public RelativeLayout headerLayout;
    /**
     * Set by casting the constructor's Activity, so passing anything other than a ShowActivity
     * throws ClassCastException. Its valid position picks the row that delete callbacks refresh.
     */
    public ShowActivity showActivity;
    /**
     * Used without null checks in updateItemViews and convert, so it must be non-null. Its
     * visibility decides the title and header state, and its menu is rebuilt for the current item.
     */
    public Toolbar toolbar;
    /**
     * Only passed on to ShowDownloadCallback when a preview is opened.
     */
    public DownloadModel downloadModel;

    /**
     * Its callback holds this adapter weakly, so a delete still pending after the list is gone
     * does not keep the adapter alive.
     */
    public final DownloadRemover deleteHelper;

    /**
     * Maps each item type to its layout, so a model's type must be PHOTO_TYPE or VIDEO_TYPE to be
     * bound by convert.
     */
    public DownloadAdapter(Activity activity,
                           Toolbar toolbar,
                           DownloadModel downloadModel,
                           List<DownloadObjectModel> appInfoModelList,
                           RelativeLayout mRlIndex) {
        super(appInfoModelList);
        this.headerLayout = mRlIndex;
        this.showActivity = (ShowActivity) activity;
        this.toolbar = toolbar;
        this.downloadModel = downloadModel;
        this.deleteHelper = new DownloadRemover(new DeleteCallback(this));
        addItemType(DownloadObjectModel.PHOTO_TYPE, R.layout.item_show_photo);
        addItemType(DownloadObjectModel.VIDEO_TYPE, R.layout.item_show_video);
        LoadMoreView loadMoreView = new LoadMoreView();
        // The load-more view is set only when the adapter exposes a load-more module; otherwise
        // this step is skipped.
        com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setLoadMoreView(loadMoreView);
        }
        setAnimationEnable(true);
        setAdapterAnimation(DefaultAnimationProvider.instance);
    }

    /**
     * Returns true only when the view carries a model tag whose id differs from the item's id. For
     * example, a tag with id "a" checked against item "b" gives true, so a recycled row now
     * showing another item is not redrawn. A null view or a view with no tag gives false. The item
     * must be non-null, and any tag must be a DownloadObjectModel or the cast throws.
     */
    public static boolean isViewStale(View controlView, DownloadObjectModel item) {
        if (controlView != null) {
            DownloadObjectModel taggedItem = (DownloadObjectModel) controlView.getTag();
            if (taggedItem != null && !item.getDownloadObjectId().equals(taggedItem.getDownloadObjectId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebinds the row at the activity's valid position. It returns early when the activity is null
     * or destroyed, or when the position is outside [0, itemCount); with 3 items, position 3 or -1
     * does nothing.
     */
    public static void refreshCurrentItem(DownloadAdapter adapter) {
        Activity showActivity = adapter.showActivity;
        if (showActivity == null || showActivity.isDestroyed()) {
            return;
        }
        int position = adapter.showActivity.getValidPosition();
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        adapter.updateItemViews(position);
    }

    /**
     * Redraws the row at index from its model and rebuilds the toolbar menu for it. For a photo
     * row, the toolbar's current visibility is copied to the title row and header. For a video
     * row, the player is given the header, the toolbar and the model again. Nothing happens when
     * no model exists at index.
     */
    public void updateItemViews(int index) {
        DownloadObjectModel model = (DownloadObjectModel) getItem(index);
        if (model != null) {
            int itemType = getItemViewType(index);
            if (itemType == DownloadObjectModel.PHOTO_TYPE) {
                LinearLayout llTitle = (LinearLayout) getViewByPosition(index, R.id.ll_title);
                if (this.toolbar.getVisibility() == View.GONE) {
                    View view = this.toolbar;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    if (llTitle != null) {
                        llTitle.setVisibility(View.GONE);
                    }
                    View headerLayout = this.headerLayout;
                    if (headerLayout != null) {
                        headerLayout.setVisibility(View.GONE);
                    }
                } else {
                    View view2 = this.toolbar;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                    if (llTitle != null) {
                        llTitle.setVisibility(View.VISIBLE);
                    }
                    View headerLayout2 = this.headerLayout;
                    if (headerLayout2 != null) {
                        headerLayout2.setVisibility(View.VISIBLE);
                    }
                }
            } else if (itemType == DownloadObjectModel.VIDEO_TYPE) {
                // The view lookup can return null when no view is bound at that index, so the
                // player is updated only when one is found.
                YypVideoPlayer videoView = (YypSampleCoverVideo) getViewByPosition(index, R.id.videoView);
                if (videoView != null) {
                    videoView.setRlIndex(this.headerLayout);
                    videoView.setToolbars(this.toolbar);
                    videoView.bindModel(model);
                }
            }
            Menu menu = this.toolbar.getMenu();
            String downloadObjectId = model.getDownloadObjectId();
            // The menu-state listener gets this row's model, the menu and the index, keyed by the
            // object id.
            InstagramHelper.queueUserRequest(downloadObjectId, new DownloadMenuStateListener(this, model, menu, index));
            // Copy-link is shown only for a non-blank URL.
            if (AppHelper.isBlank(model.getUrl())) {
                menu.findItem(R.id.menu_copy_link).setVisible(false);
            } else {
                menu.findItem(R.id.menu_copy_link).setVisible(true);
            }
            // A blank title hides both copy-all and copy-tag. With a title, copy-all is shown and
            // copy-tag follows isTitleExistTag, so a title without tags shows only copy-all.
            if (AppHelper.isBlank(model.getTitle())) {
                AppUtils.setMenuItemsVisible(menu, R.id.menu_copy_all, false, R.id.menu_copy_tag, false);
            } else {
                menu.findItem(R.id.menu_copy_all).setVisible(true);
                if (model.isTitleExistTag()) {
                    menu.findItem(R.id.menu_copy_tag).setVisible(true);
                } else {
                    menu.findItem(R.id.menu_copy_tag).setVisible(false);
                }
            }
            // The click listener is replaced on every call, so menu actions always use the model
            // most recently passed here.
            this.toolbar.setOnMenuItemClickListener(new MenuClickListener(this, model));
        }
    }

    /**
     * Position-based twin of bindDownloadControls, used when only an index is known. It finds
     * views through getViewByPosition and does nothing unless all five views are found.
     */
    public final void updateDownloadControls(DownloadObjectModel model, int index) {
        int downloadState = model.getDownloadState();
        RelativeLayout rlControl = (RelativeLayout) getViewByPosition(index, R.id.rl_control);
        RelativeLayout rlContinue = (RelativeLayout) getViewByPosition(index, R.id.rl_continue);
        RelativeLayout rlPause = (RelativeLayout) getViewByPosition(index, R.id.rl_pause);
        RelativeLayout rlWarn = (RelativeLayout) getViewByPosition(index, R.id.rl_warn);
        ProgressBar progressBar = (ProgressBar) getViewByPosition(index, R.id.progressBar);
        if (rlContinue != null && rlPause != null && rlWarn != null && rlControl != null && progressBar != null) {
            // Percent is clamped to 0..100, so -5 draws 0 and 130 draws 100.
            progressBar.setProgress(Math.min(Math.max(model.getPrecent(), 0), 100));
            // States 1 and 4 show pause, 2 shows continue, 3 shows warn, and 5 hides the whole
            // control area. Any other state changes only the progress bar and leaves visibility as
            // it was.
            if (downloadState == 1) {
                rlControl.setVisibility(View.VISIBLE);
                rlPause.setVisibility(View.VISIBLE);
                rlContinue.setVisibility(View.GONE);
                rlWarn.setVisibility(View.GONE);
            } else if (downloadState == 2) {
                rlControl.setVisibility(View.VISIBLE);
                rlPause.setVisibility(View.GONE);
                rlContinue.setVisibility(View.VISIBLE);
                rlWarn.setVisibility(View.GONE);
            } else if (downloadState == 3) {
                rlPause.setVisibility(View.GONE);
                rlContinue.setVisibility(View.GONE);
                rlControl.setVisibility(View.VISIBLE);
                rlWarn.setVisibility(View.VISIBLE);
            } else if (downloadState == 4) {
                rlPause.setVisibility(View.VISIBLE);
                rlControl.setVisibility(View.VISIBLE);
                rlContinue.setVisibility(View.GONE);
                rlWarn.setVisibility(View.GONE);
            } else if (downloadState == 5) {
                rlControl.setVisibility(View.GONE);
                rlPause.setVisibility(View.GONE);
                rlContinue.setVisibility(View.GONE);
                rlWarn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder-based version used during binding and by progress callbacks. It returns before
     * touching anything if any of the five views is missing, and it uses the same
     * state-to-visibility mapping as updateDownloadControls.
     */
    public final void bindDownloadControls(DownloadObjectModel model, BaseViewHolder holder) {
        int downloadState = model.getDownloadState();
        RelativeLayout mRlControl = (RelativeLayout) holder.getViewOrNull(R.id.rl_control);
        RelativeLayout mRlContinue = (RelativeLayout) holder.getViewOrNull(R.id.rl_continue);
        RelativeLayout mRlPause = (RelativeLayout) holder.getViewOrNull(R.id.rl_pause);
        RelativeLayout mRlWarn = (RelativeLayout) holder.getViewOrNull(R.id.rl_warn);
        ProgressBar mProgressBar = (ProgressBar) holder.getViewOrNull(R.id.progressBar);
        if (mRlContinue == null || mRlPause == null || mRlWarn == null || mRlControl == null || mProgressBar == null) {
            return;
        }
        // Clamped to 0..100, as in updateDownloadControls.
        mProgressBar.setProgress(Math.min(Math.max(model.getPrecent(), 0), 100));
        if (downloadState == 1) {
            mRlControl.setVisibility(View.VISIBLE);
            mRlPause.setVisibility(View.VISIBLE);
            mRlContinue.setVisibility(View.GONE);
            mRlWarn.setVisibility(View.GONE);
        } else if (downloadState == 2) {
            mRlControl.setVisibility(View.VISIBLE);
            mRlPause.setVisibility(View.GONE);
            mRlContinue.setVisibility(View.VISIBLE);
            mRlWarn.setVisibility(View.GONE);
        } else if (downloadState == 3) {
            mRlPause.setVisibility(View.GONE);
            mRlContinue.setVisibility(View.GONE);
            mRlControl.setVisibility(View.VISIBLE);
            mRlWarn.setVisibility(View.VISIBLE);
        } else if (downloadState == 4) {
            mRlPause.setVisibility(View.VISIBLE);
            mRlControl.setVisibility(View.VISIBLE);
            mRlContinue.setVisibility(View.GONE);
            mRlWarn.setVisibility(View.GONE);
        } else if (downloadState == 5) {
            mRlControl.setVisibility(View.GONE);
            mRlPause.setVisibility(View.GONE);
            mRlContinue.setVisibility(View.GONE);
            mRlWarn.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only while the activity is alive. The instanceof test on a ShowActivity-typed field is
     * true for any non-null value. The preview callback is handed to the activity's
     * checkPermissionThen instead of being run directly.
     */
    public final void openPreview(DownloadObjectModel model, boolean isVideo) {
        if (ActivityUtils.isActivityAlive(this.showActivity)) {
            ShowActivity activity = this.showActivity;
            if (activity instanceof ShowActivity) {
                activity.checkPermissionThen(new ShowDownloadCallback(
                        activity,
                        this.downloadModel,
                        model,
                        isVideo));
            }
        }
    }

    /**
     * Fills a row by its view type. Both branches register a progress listener, call
     * bindDownloadProgress, load a rounded preview and attach click listeners to the control
     * views.
     */
    @Override
    public void convert(BaseViewHolder holder, Object item) {
        DownloadObjectModel downloadObjectModel = (DownloadObjectModel) item;
        int type = holder.getItemViewType();
        if (type == DownloadObjectModel.VIDEO_TYPE) {
            ImageView mPreviewImage;
            RelativeLayout mRlWarn;
            RelativeLayout mRlPause;
            RelativeLayout mRlContinue;
            // The player and the three control views are used without null checks, so the video
            // layout must contain all of them.
            YypSampleCoverVideo mVideoView = (YypSampleCoverVideo) holder.getViewOrNull(R.id.videoView);
            mRlContinue = (RelativeLayout) holder.getViewOrNull(R.id.rl_continue);
            mRlPause = (RelativeLayout) holder.getViewOrNull(R.id.rl_pause);
            mRlWarn = (RelativeLayout) holder.getViewOrNull(R.id.rl_warn);
            mPreviewImage = (ImageView) holder.getViewOrNull(R.id.iv_preview_image);
            mVideoView.setRlIndex(this.headerLayout);
            mVideoView.setToolbars(this.toolbar);
            mVideoView.bindModel(downloadObjectModel);
            DownloadProgressListener downloadProgressListener = new DownloadProgressListener(
                    this,
                    downloadObjectModel,
                    holder);
            // Registered per object id under the "INSTAGRAM" key. removeAt removes it with
            // the same id and key.
            DownloadManager.Holder.INSTANCE.addListener(
                    downloadObjectModel.getDownloadObjectId(),
                    "INSTAGRAM", downloadProgressListener
            );
            // Runs after the listener is registered, so the submitted task's callbacks already
            // have this row's listener in place.
            bindDownloadProgress(downloadObjectModel, holder);
            mVideoView.setNeedLockFull(true);
            // A saved file on disk wins: the cover and the player both use the local path.
            // Otherwise the cover comes from the display link and the player streams getLink.
            if (FileUtils.exists(downloadObjectModel.getSaveFilePath())) {
                mVideoView.loadCover(downloadObjectModel.getSaveFilePath());
                mVideoView.setUpLazy(InstagramHelper.getFileUri(
                        downloadObjectModel.getSaveFilePath()).toString(), false, null, null, " ");
            } else {
                mVideoView.loadCover(downloadObjectModel.getDisplayLink());
                mVideoView.setUpLazy(downloadObjectModel.getLink(), true, null, null, " ");
            }
            // Skipped once the activity is destroyed, because Glide refuses to start loads for a
            // destroyed activity.
            if (mPreviewImage != null && !this.showActivity.isDestroyed()) {
                ResourceHelper resourceHelper = ResourceHelper.InstanceHolder.INSTANCE;
                // Center-crop runs before the 6dp rounded-corner transform, so corners are cut on
                // the cropped image. The gray drawable is shown if the load fails.
                AppUtils.loadImageIntoView(AppHelper.getGlideRequests(getContext())
                        .loadString(downloadObjectModel.getDisplayLink())
                        .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(resourceHelper.dpToPx(6.0), 0))
                        .error(resourceHelper.getDrawable(R.drawable.bg_round_gray_light1)), mPreviewImage);
            }
            mVideoView.setNeedShowWifiTip(false);
            mVideoView.setRotateViewAuto(false);
            mVideoView.getTitleTextView().setVisibility(View.GONE);
            mVideoView.getBackButton().setVisibility(View.GONE);
            mVideoView.getFullscreenButton().setOnClickListener(new VideoFullscreenClickListener(this, mVideoView));
            // The download id and current layout position are given to the player for this row.
            mVideoView.setPlayTag(downloadObjectModel.getDownloadId());
            mVideoView.setPlayPosition(holder.getLayoutPosition());
            mVideoView.setAutoFullWithSize(true);
            mVideoView.setReleaseWhenLossAudio(true);
            mVideoView.setShowFullAnimation(false);
            mVideoView.setIsTouchWiget(false);

            // set listener
            mRlWarn.setOnClickListener(new DownloadObjectClickListener(this, downloadObjectModel));
            mRlContinue.setOnClickListener(new DownloadStartClickListener(this, downloadObjectModel));
            mRlPause.setOnClickListener(new DeleteClickListener(this, downloadObjectModel, holder));
        } else if (holder.getItemViewType() == DownloadObjectModel.PHOTO_TYPE) {
            ImageView mPhotoView;
            ImageView mPreviewImage;
            ProgressBar mProgressBar;
            ExpandableTextView mEtvTitle;
            LinearLayout mLlTitle;
            RelativeLayout mRlWarn = (RelativeLayout) holder.getViewOrNull(R.id.rl_warn);
            mPhotoView = (ImageView) holder.getViewOrNull(R.id.photo_view);
            mEtvTitle = (ExpandableTextView) holder.getViewOrNull(R.id.etv_title);
            mLlTitle = (LinearLayout) holder.getViewOrNull(R.id.ll_title);
            mProgressBar = (ProgressBar) holder.getViewOrNull(R.id.pb_loading_image);
            RelativeLayout mRlContinue = (RelativeLayout) holder.getViewOrNull(R.id.rl_continue);
            RelativeLayout mRlPause = (RelativeLayout) holder.getViewOrNull(R.id.rl_pause);
            mPreviewImage = (ImageView) holder.getViewOrNull(R.id.iv_preview_image);
            TextView mTvFavCount = (TextView) holder.getViewOrNull(R.id.tv_like_count);
            RelativeLayout mRlFavCount = (RelativeLayout) holder.getViewOrNull(R.id.rl_fav_count);

            // update fave count
            long favCount = downloadObjectModel.getFavCount();
            if (favCount > 0) {
                mRlFavCount.setVisibility(View.VISIBLE);
                long favCount1 = downloadObjectModel.getFavCount();
                String str;
                try {
                    // %d follows the app's locale but has no grouping flag, so 1500 becomes
                    // "1500", written in that locale's digits. If formatting throws, the text
                    // comes from logExceptionAndConcat.
                    str = String.format(
                            LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(),
                            "%d",
                            Long.valueOf(favCount1)
                    ).toString();
                } catch (Exception e) {
                    str = AppUtils.logExceptionAndConcat(e, favCount1, "");
                }
                mTvFavCount.setText(str);
            } else {
                mRlFavCount.setVisibility(View.GONE);
            }
            if (mPreviewImage != null && !this.showActivity.isDestroyed()) {
                ResourceHelper resourceHelper2 = ResourceHelper.InstanceHolder.INSTANCE;
                AppUtils.loadImageIntoView(AppHelper.getGlideRequests(getContext())
                        .loadString(downloadObjectModel.getDisplayLink())
                        .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(resourceHelper2.dpToPx(6.0), 0))
                        .error(resourceHelper2.getDrawable(R.drawable.bg_round_gray_light1)), mPreviewImage);
            }
            // Same registration as the video branch, under the same object id and key that
            // removeAt clears.
            DownloadProgressListener downloadProgressListener2 = new DownloadProgressListener(
                    this,
                    downloadObjectModel,
                    holder);
            DownloadManager.Holder.INSTANCE.addListener(
                    downloadObjectModel.getDownloadObjectId(),
                    "INSTAGRAM",
                    downloadProgressListener2
            );
            bindDownloadProgress(downloadObjectModel, holder);
            // show hide description
            String title0 = downloadObjectModel.getTitle();
            // A blank title hides the expandable text instead of showing an empty one.
            if (AppHelper.isBlank(title0)) {
                mEtvTitle.setVisibility(View.GONE);
            } else {
                mEtvTitle.setText(title0);
                mEtvTitle.setVisibility(View.VISIBLE);
            }

            mRlWarn.setOnClickListener(new DownloadItemClickListener(this, downloadObjectModel));
            mRlContinue.setOnClickListener(new ObjectSelectClickListener(this, downloadObjectModel));
            mRlPause.setOnClickListener(new DownloadDeleteClickListener(this, downloadObjectModel, holder));
            mEtvTitle.setOnUserOrTagClickListener(new ExpandableTextLinkListener(this));

            // The spinner is shown before the load starts, and the ImageLoadProgressListener added
            // below receives it.
            mProgressBar.setVisibility(View.VISIBLE);
            try {
                if (mPhotoView != null && !this.showActivity.isDestroyed()) {
                    GlideRequest<Drawable> request;
                    // A removed item always loads the display link. Otherwise the saved file is
                    // used when it exists, and the display link is the fallback.
                    if (!downloadObjectModel.isRemove()) {
                        if (FileUtils.exists(downloadObjectModel.getSaveFilePath())) {
                            request = AppHelper.getGlideRequests(getContext())
                                    .loadUri(InstagramHelper.getFileUri(downloadObjectModel.getSaveFilePath()));
                        } else {
                            request = AppHelper.getGlideRequests(getContext())
                                    .loadString(downloadObjectModel.getDisplayLink());
                        }
                    } else {
                        request = AppHelper.getGlideRequests(getContext())
                                .loadString(downloadObjectModel.getDisplayLink());
                    }
                    request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
                    // The black drawable is shown when the photo load fails.
                    GlideRequest loadRequest = request.error(R.drawable.bg_black_invariant);
                    // load with progress, replacing any earlier request listeners
                    loadRequest.requestListeners = null;
                    loadRequest.addListener(new ImageLoadProgressListener(this, mProgressBar));
                    loadRequest.into(mPhotoView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same toolbar-driven visibility rule as in updateItemViews, so a freshly bound photo
            // row matches rows redrawn later.
            if (this.toolbar.getVisibility() == View.GONE) {
                View view = this.toolbar;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                if (mLlTitle != null) {
                    mLlTitle.setVisibility(View.GONE);
                }
                View mRlIndexparam = this.headerLayout;
                if (mRlIndexparam != null) {
                    mRlIndexparam.setVisibility(View.GONE);
                }
            } else {
                View view2 = this.toolbar;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                if (mLlTitle != null) {
                    mLlTitle.setVisibility(View.VISIBLE);
                }
                View mRlIndexparam2 = this.headerLayout;
                if (mRlIndexparam2 != null) {
                    mRlIndexparam2.setVisibility(View.VISIBLE);
                }
            }
            if (mPhotoView != null) {
                // Tapping the photo gets the title row passed to ToggleVisibilityListener.
                mPhotoView.setOnClickListener(new ToggleVisibilityListener(this, mLlTitle));
            }
            // The listener receives the same text view it is attached to.
            mEtvTitle.setOnExpandStateChangeListener(new ExpandStateListener(this, mEtvTitle));
        }
    }

    /**
     * Looks up the item before super.removeAt. Once the row is removed, index i would point at the
     * item that shifted into it, and the wrong listener would be removed. If the lookup throws,
     * the exception is printed and the row is still removed.
     */
    @Override
    public void removeAt(int i) {
        try {
            DownloadObjectModel item = (DownloadObjectModel) getData().get(i);
            if (item != null) {
                DownloadManager.Holder.INSTANCE.removeListener(item.getDownloadObjectId(), "INSTAGRAM");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.removeAt(i);
    }

    /**
     * If the manager reports the task running while the model's state is -1, the state becomes 1,
     * so the pause control shows. A state still at -1 skips bindDownloadControls and keeps the
     * row's existing control visibility. Every bind submits the task with a fresh list listener.
     */
    public final void bindDownloadProgress(DownloadObjectModel btPageData, BaseViewHolder p) {
        DownloadManager downloadManager = DownloadManager.Holder.INSTANCE;
        if (downloadManager.isTaskRunning(btPageData) && btPageData.getDownloadState() == -1) {
            btPageData.setDownloadState(1);
        }
        ProgressBar mProgressBar = (ProgressBar) p.getViewOrNull(R.id.progressBar);
        AppHelper.bindViewPosition(mProgressBar, p);
        if (btPageData.getDownloadState() != -1) {
            bindDownloadControls(btPageData, p);
        }
        ShowListDownloadProgressListener downloadProgressListener3 = new ShowListDownloadProgressListener(this, mProgressBar, p, btPageData);
        downloadManager.submitTask(btPageData, downloadProgressListener3);
    }

    /**
     * Drives the deleting dialog: onStart shows it, and onSuccess or onError dismisses it and
     * redraws the activity's current row.
     */
    public static class DeleteCallback implements DownloadObjectCallback {
        /**
         * Null when the activity was not alive or the dialog failed to show, in which case both
         * outcomes skip dismissal.
         */
        public LoadingDialog progressDialog;
        public WeakReference<DownloadAdapter> adapterRef;

        public DeleteCallback(DownloadAdapter adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onError(int position, String message) {
            BaseDialog baseDialog = this.progressDialog;
            if (baseDialog != null) {
                try {
                    baseDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // get adapter
            DownloadAdapter adapter = adapterRef.get();
            if (adapter == null) return;
            // refresh current item
            refreshCurrentItem(adapter);
        }

        @Override
        public void onSuccess(DownloadObjectModel obj) {
            DownloadObjectModel bsPageData = obj;
            try {
                // get adapter
                final DownloadAdapter adapter = this.adapterRef.get();
                if (adapter == null) return;
                BaseDialog baseDialog = this.progressDialog;
                if (baseDialog != null) {
                    try {
                        baseDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                refreshCurrentItem(adapter);
                Activity activity = adapter.showActivity;
                if (activity == null || activity.isFinishing()) return;
                int j = adapter.showActivity.getValidPosition();
                if (j == -1) return;
                DownloadObjectModel item = (DownloadObjectModel) adapter.getItem(j);
                if (item == null) return;
                item.setPrecent(0);
                adapter.updateDownloadControls(item, j);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStart() {
            DownloadAdapter adapter = this.adapterRef.get();
            if (adapter == null) return;
            ShowActivity activity = adapter.showActivity;
            // get string resource
            String string = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.deleting);
            LoadingDialog loadingDialog = null;
            try {
                if (ActivityUtils.isActivityAlive(activity)) {
                    loadingDialog = new LoadingDialog(activity);
                    if (loadingDialog.titleView != null) {
                        loadingDialog.titleView.setText(string);
                    }
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadingDialog = null;
            }
            this.progressDialog = loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.setCancelable(true);
            }
        }
    }

    /**
     * Every callback reads the adapter and holder through weak references and returns if either is
     * gone. It then takes the model from the task's tag and returns when the holder's pause view
     * belongs to another item. Only then does it redraw that holder.
     */
    public static class DownloadProgressListener extends DownloadListenerAdapter {
        public WeakReference<DownloadAdapter> adapterRef;
        public WeakReference<BaseViewHolder> holderRef;
        public WeakReference<DownloadObjectModel> modelRef;


        public DownloadProgressListener(DownloadAdapter adapter, DownloadObjectModel itemModel, BaseViewHolder viewHolder) {
            this.adapterRef = new WeakReference<>(adapter);
            this.holderRef = new WeakReference<>(viewHolder);
            this.modelRef = new WeakReference<>(itemModel);
        }

        @Override
        public void completed(BaseDownloadTask downloadTask) {
            BaseViewHolder holder = this.holderRef.get();
            DownloadAdapter adapter = this.adapterRef.get();
            if (holder == null || adapter == null) return;
            View mRlPause = holder.getViewOrNull(R.id.rl_pause);
            YypVideoPlayer mVideoView = (YypVideoPlayer) holder.getViewOrNull(R.id.videoView);
            ProgressBar mProgressBar = (ProgressBar) holder.getViewOrNull(R.id.progressBar);
            // On completion the bar is forced to 100 and the controls and current row are redrawn.
            // For a video row, the player is pointed at the saved file and the activity is asked
            // to reload its data, as long as the activity is not destroyed.
            DownloadObjectModel dataObj = (DownloadObjectModel) downloadTask.getTag(63);
            if (DownloadAdapter.isViewStale(mRlPause, dataObj)) return;
            if (mProgressBar != null) {
                mProgressBar.setProgress(100);
            }
            adapter.bindDownloadControls(dataObj, holder);
            refreshCurrentItem(adapter);
            ShowActivity activity = adapter.showActivity;
            if (mVideoView != null && activity != null && !activity.isDestroyed()) {
                mVideoView.setUpLazy(InstagramHelper.getFileUri(dataObj.getSaveFilePath()).toString(), true, null, null, " ");
                activity.requestData();
            }
        }

        @Override
        public void connected(BaseDownloadTask downloadTask, String requestMethod, boolean isResume, long offset, long totalLength) {
            BaseViewHolder holder = this.holderRef.get();
            DownloadAdapter adapter = this.adapterRef.get();
            if (holder == null || adapter == null) return;
            View mRlPause = holder.getViewOrNull(R.id.rl_pause);
            ProgressBar mProgressBar = (ProgressBar) holder.getViewOrNull(R.id.progressBar);
            DownloadObjectModel dataObj = (DownloadObjectModel) downloadTask.getTag(63);
            if (DownloadAdapter.isViewStale(mRlPause, dataObj)) return;
            if (mProgressBar != null) {
                mProgressBar.setProgress(dataObj.getPrecent());
            }
        }

        @Override
        public void error(BaseDownloadTask downloadTask, Throwable throwable) {
            // Redraws the controls only, so what is shown depends on the state the task's model
            // now holds.
            BaseViewHolder p0 = this.holderRef.get();
            DownloadAdapter adapter = this.adapterRef.get();
            if (p0 == null || adapter == null) return;
            View mRlPause = p0.getViewOrNull(R.id.rl_pause);
            DownloadObjectModel dataObj = (DownloadObjectModel) downloadTask.getTag(63);
            if (DownloadAdapter.isViewStale(mRlPause, dataObj)) return;
            adapter.bindDownloadControls(dataObj, p0);
        }

        @Override
        public void paused(BaseDownloadTask downloadTask, long currentLength, long totalLength) {
            BaseViewHolder holder = this.holderRef.get();
            DownloadAdapter adapter = this.adapterRef.get();
            if (holder == null || adapter == null) return;
            View mRlPause = holder.getViewOrNull(R.id.rl_pause);
            ProgressBar mProgressBar = (ProgressBar) holder.getViewOrNull(R.id.progressBar);
            DownloadObjectModel dataObj = (DownloadObjectModel) downloadTask.getTag(63);
            if (DownloadAdapter.isViewStale(mRlPause, dataObj)) return;
            if (mProgressBar != null) {
                mProgressBar.setProgress(dataObj.getPrecent());
            }
            adapter.bindDownloadControls(dataObj, holder);
        }

        @Override
        public void progress(BaseDownloadTask downloadTask, long currentLength, long totalLength) {
            BaseViewHolder holder = this.holderRef.get();
            DownloadAdapter adapter = this.adapterRef.get();
            if (holder == null || adapter == null) return;
            View mRlPause = holder.getViewOrNull(R.id.rl_pause);
            DownloadObjectModel dataObj = (DownloadObjectModel) downloadTask.getTag(63);
            if (DownloadAdapter.isViewStale(mRlPause, dataObj)) return;
            adapter.bindDownloadControls(dataObj, holder);
        }

        @Override
        public void pending(BaseDownloadTask downloadTask, long currentLength, long totalLength) {
            BaseViewHolder holder = this.holderRef.get();
            DownloadAdapter adapter = this.adapterRef.get();
            if (holder == null || adapter == null) return;
            View mRlPause = holder.getViewOrNull(R.id.rl_pause);
            ProgressBar mProgressBar = (ProgressBar) holder.getViewOrNull(R.id.progressBar);
            DownloadObjectModel downloadObjectModel = (DownloadObjectModel) downloadTask.getTag(63);
            if (DownloadAdapter.isViewStale(mRlPause, downloadObjectModel)) return;
            // set progress
            DownloadObjectModel model2 = this.modelRef.get();
            if (model2 != null) {
                model2.setPrecent(downloadObjectModel.getPrecent());
            }
            if (mProgressBar != null) {
                mProgressBar.setProgress(downloadObjectModel.getPrecent());
            }
            adapter.bindDownloadControls(downloadObjectModel, holder);
        }

        @Override
        public void warn(BaseDownloadTask downloadTask) {
            BaseViewHolder holder = this.holderRef.get();
            DownloadAdapter adapter = this.adapterRef.get();
            if (holder == null || adapter == null) return;
            View mRlPause = holder.getViewOrNull(R.id.rl_pause);
            DownloadObjectModel model = (DownloadObjectModel) downloadTask.getTag(63);
            if (DownloadAdapter.isViewStale(mRlPause, model)) return;
            adapter.bindDownloadControls(model, holder);
        }

    }

    /**
     * Gives Glide's list preloader one model per position, or an empty list when no item exists
     * there.
     */
    public List<DownloadObjectModel> getPreloadItems(int pos) {
        DownloadObjectModel item = (DownloadObjectModel) getItem(pos);
        if (item != null) {
            return Collections.singletonList(item);
        }
        return Collections.emptyList();
    }

    /**
     * Preloads the item's display link, the image convert loads for a row without a saved file.
     */
    public com.bumptech.glide.RequestBuilder<?> getPreloadRequestBuilder(DownloadObjectModel item) {
        return AppHelper.getGlideRequests(getContext()).loadString(item.getDisplayLink());
    }
}
