/*
 * Shows a user's profile picture full-screen and lets it be saved as a single-photo download.
 * initData starts a user lookup by the username extra. UserInfoCallback, which holds the activity
 * weakly, then loads the picture into both image views, builds a DownloadModel with one
 * DownloadObjectModel, registers a DownloadListener with DownloadManager and submits the task.
 * Download events flow back into updateButtons and updateMenu, which switch the control layouts
 * and the toolbar menu from the model's state and percentage. The views found in initView must
 * exist before initListener or any callback runs, and onDestroy unregisters the listener that the
 * success path registered.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;
import com.android.model.instagram.UserInfoModel;
import com.github.chrisbanes.photoview.PhotoView;

import app.common.util.AppHelper;
import app.ui.GlideRequest;
import app.ui.status.StatusLayoutManager;
import app.ui.util.ResourceHelper;
import app.media.task.DateUtils2;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.listeners.AccountBackClickListener;
import app.listeners.AccountClickListener;
import app.listeners.AccountIconClickListener;
import app.listeners.AccountIconPauseClickListener;
import app.listeners.AccountIconDownloadListener;
import app.listeners.AccountIconLoadListener;
import app.listeners.AccountIconMenuCallback;
import app.listeners.AccountIconRefreshListener;
import app.listeners.DownloadProgressListener;
import app.listeners.MenuItemClickListener;
import app.task.launcher.SuggestLauncher;
import app.ui.action.HomeActivity;
import app.download.manager.DownloadDirectory;
import app.download.manager.DownloadListenerAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import app.download.manager.DownloadManager;
import app.download.util.InstagramHelper;
import app.download.util.DownloadHelper;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class AccountIconActivity extends HomeActivity {

    public static final int NO_ERROR = 0;

    /**
     * Set in UserInfoCallback.onSuccess. It is null until the lookup succeeds, so startDownload
     * passes null before then.
     */
    public DownloadModel downloadModel;
    /**
     * The same instance as the only entry in downloadModel's item list. Its id keys the listener
     * registration that onDestroy removes.
     */
    public DownloadObjectModel downloadObject;

    public Toolbar toolbar;
    public ImageView previewImage;
    public RelativeLayout controlLayout;

    public RelativeLayout contentLayout;
    /**
     * Built in initView over contentLayout. It shows empty while the lookup runs and content on
     * success, and it is handed to the error handler on failure.
     */
    public StatusLayoutManager stateView;
    public RelativeLayout continueLayout;
    public RelativeLayout warnLayout;
    public RelativeLayout pauseLayout;
    public PhotoView photoView;
    public ProgressBar progressBar;
    public ProgressBar loadingProgressBar;

    public String username;
    /**
     * Runs the username search and keeps the UserInfoCallback that receives the result.
     */
    public SuggestLauncher userInfoLoader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_header_icon;
    }

    @Override
    public void applyTheme() {
        // Only API 22 and below get this alternate theme; newer versions are left unchanged here.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setTheme(R.style.ShowThemeIn_FUll_API22);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // username is null if the extra is absent, and it is passed to search as is.
        username = intent.getStringExtra("SEND_USER_USERNAME");
        userInfoLoader = new SuggestLauncher(this, new UserInfoCallback(this));
        // The result comes back through UserInfoCallback, which touches stateView and the other
        // views, so initView must already have set them.
        userInfoLoader.search(username);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // toolbar is assigned in initView, so initView must run first or this throws
        // NullPointerException.
        toolbar.setNavigationOnClickListener(new AccountBackClickListener(this));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupWindow();
        ResourceHelper resourceHelper = ResourceHelper.InstanceHolder.INSTANCE;
        AppHelper.setStatusBarTint(
                this,
                resourceHelper.getColor(R.color.color_transparent_default)
        );
        int color = resourceHelper.getColor(R.color.color_black_invariant);
        Window window = getWindow();
        // setNavigationBarColor only takes effect while this flag is set, so the flag is added
        // first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
        AppHelper.setNavigationBarLight(this, false);
        AppHelper.setStatusBarLight(this, false);
        previewImage = findViewById(R.id.iv_preview_image);
        controlLayout = findViewById(R.id.rl_control);

        contentLayout = findViewById(R.id.rl_content);
        photoView = findViewById(R.id.photo_view);
        continueLayout = findViewById(R.id.rl_continue);
        warnLayout = findViewById(R.id.rl_warn);
        pauseLayout = findViewById(R.id.rl_pause);
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        loadingProgressBar = findViewById(R.id.pb_loading_image);
        // Status layouts go inside contentLayout, using the dark variants and a black empty
        // layout. AccountIconRefreshListener is the builder's adapter.
        StatusLayoutManager.StatusLayoutBuilder statusLayoutBuilder = new StatusLayoutManager.StatusLayoutBuilder(this);
        statusLayoutBuilder.useBlackLayouts();
        statusLayoutBuilder.container = contentLayout;
        statusLayoutBuilder.setOtherLayoutId(R.layout.view_content_state_empty_black);
        statusLayoutBuilder.adapter = new AccountIconRefreshListener(this);
        stateView = statusLayoutBuilder.build();

        // The nine items below start hidden. updateMenu's callback later receives this same menu
        // object.
        toolbar.inflateMenu(R.menu.menu_show_photo_or_video);

        Menu menu = toolbar.getMenu();
        menu.findItem(R.id.menu_downloaded).setVisible(false);
        menu.findItem(R.id.menu_delete).setVisible(false);

        menu.findItem(R.id.menu_download).setVisible(false);
        menu.findItem(R.id.menu_open).setVisible(false);

        menu.findItem(R.id.menu_repost).setVisible(false);
        menu.findItem(R.id.menu_share).setVisible(false);

        menu.findItem(R.id.menu_copy_link).setVisible(false);
        menu.findItem(R.id.menu_copy_all).setVisible(false);

        MenuItem menuItem = menu.findItem(R.id.menu_copy_tag);
        menuItem.setVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // downloadObject is only set after a successful lookup; without it no listener was
        // registered. The id and channel key must match the pair used in onSuccess's addListener.
        if (downloadObject != null) {
            DownloadManager.Holder.INSTANCE.removeListener(downloadObject.getDownloadObjectId(), "INSTAGRAM");
        }
    }

    /**
     * Maps the model's download state onto which of the control, pause, continue and warn layouts
     * are visible, and copies its percentage to the progress bar. States 1 and 4 show pause, 2
     * shows continue and 3 shows warn, each inside a visible controlLayout; 5 hides all four. Any
     * other state, such as -1, leaves visibility as it was but still updates the bar. object must
     * not be null, since its state is read before any check.
     */
    public final void updateButtons(DownloadObjectModel object) {

        int downloadState = object.getDownloadState();


        // Returns without touching the bar if any view is missing, as happens when this runs
        // before initView.
        if (continueLayout == null || pauseLayout == null || warnLayout == null || controlLayout == null || progressBar == null) {
            return;
        }

        // Clamped to 0..100 below: a percentage of -5 becomes 0 and 130 becomes 100.
        int progress = object.getPrecent();
        if (progress <= 0) {
            progress = 0;
        }

        if (progress >= 100) {
            progress = 100;
        }
        progressBar.setProgress(progress);

        if (downloadState == 1) {
            controlLayout.setVisibility(View.VISIBLE);
            pauseLayout.setVisibility(View.VISIBLE);
            continueLayout.setVisibility(View.GONE);
            warnLayout.setVisibility(View.GONE);
        } else if (downloadState == 2) {
            controlLayout.setVisibility(View.VISIBLE);
            pauseLayout.setVisibility(View.GONE);
            continueLayout.setVisibility(View.VISIBLE);
            warnLayout.setVisibility(View.GONE);

        } else if (downloadState == 3) {
            pauseLayout.setVisibility(View.GONE);
            continueLayout.setVisibility(View.GONE);
            controlLayout.setVisibility(View.VISIBLE);
            warnLayout.setVisibility(View.VISIBLE);
        } else if (downloadState == 4) {
            pauseLayout.setVisibility(View.VISIBLE);
            controlLayout.setVisibility(View.VISIBLE);
            continueLayout.setVisibility(View.GONE);
            warnLayout.setVisibility(View.GONE);
        } else if (downloadState == 5) {
            controlLayout.setVisibility(View.GONE);
            pauseLayout.setVisibility(View.GONE);
            continueLayout.setVisibility(View.GONE);
            warnLayout.setVisibility(View.GONE);
        }
    }


    /**
     * With a model, this queues a request by the model's object id, and AccountIconMenuCallback
     * receives the toolbar menu and the model. The click listener is replaced either way, even
     * when the model is null.
     */
    public final void updateMenu(final DownloadObjectModel downloadObjectModel) {
        if (downloadObjectModel != null) {
            final Menu menu = toolbar.getMenu();
            InstagramHelper.queueUserRequest(downloadObjectModel.getDownloadObjectId(), new AccountIconMenuCallback(this, downloadObjectModel, menu));
        }
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this, downloadObjectModel));
    }

    public final void startDownload(DownloadObjectModel object) {
        // Uses the downloadModel field set in onSuccess as the parent model, so calling this
        // before the lookup succeeds passes null.
        DownloadManager.Holder.INSTANCE.startWithNetworkCheck(object, downloadModel, true);
    }

    public final void postWithModel(DownloadObjectModel object) {
        // The download listener runs through checkPermissionThen, inherited from HomeActivity,
        // rather than starting right away.
        checkPermissionThen(new AccountIconDownloadListener(this, object));
    }


    /**
     * Receives the username search result. It holds the activity weakly so a pending lookup does
     * not keep it alive, and every method drops the result if the activity is gone or destroyed.
     */
    public static class UserInfoCallback implements app.listener2.UserInfoCallback {

        public WeakReference<AccountIconActivity> activityRef;

        public UserInfoCallback(AccountIconActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(final UserInfoModel result) {
            UserInfoModel userInfoModel = result;
            final AccountIconActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                // Switches stateView from the empty layout shown in onStart to the content.
                activity.stateView.showContent();
                final String imageUrl = userInfoModel.getProfilePicUrlHd();
                String username = userInfoModel.getUsername();
                String userid = userInfoModel.getId();
                String fullname = userInfoModel.getFullName();
                // Collects the profile fields. The picture URL also serves as the download's
                // display link, link and URL below.
                DownloadUserModel downloadUser = new DownloadUserModel();
                downloadUser.setAutherUserName(username);
                downloadUser.setAutherIcon(imageUrl);
                downloadUser.setAutherId(userid);
                downloadUser.setAutherName(fullname);
                // The author link is a fixed profile base followed by the username.
                downloadUser.setAutherLink("https://www.instagram.com/" + username);
                // Shown before the full-size load; AccountIconLoadListener receives that load's
                // events.
                activity.loadingProgressBar.setVisibility(View.VISIBLE);
                if (activity.photoView != null && !activity.isDestroyed()) {
                    GlideRequest<Drawable> iconRequest = AppHelper.getGlideRequests(activity)
                            .loadString(downloadUser.getAutherIcon());
                    // Clears any listeners already on the request so that AccountIconLoadListener,
                    // added next, is its only one.
                    iconRequest.requestListeners = null;
                    iconRequest.addListener(new AccountIconLoadListener(activity));
                    iconRequest.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
                    iconRequest.into(activity.photoView);
                }

                if (activity.previewImage != null && !activity.isDestroyed()) {
                    ResourceHelper resourceHelper = ResourceHelper.InstanceHolder.INSTANCE;
                    // A second load of the same URL for the small preview: center-cropped, corners
                    // rounded by 6dp, with a gray rounded drawable shown on error.
                    GlideRequest<Drawable> iconRequest = AppHelper.getGlideRequests(activity)
                            .loadString(downloadUser.getAutherIcon())
                            .transforms(new CenterCrop(), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(resourceHelper.dpToPx(6D), 0))
                            .error(resourceHelper.getDrawable(R.drawable.bg_round_gray_light1));
                    iconRequest.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
                    iconRequest.into(activity.previewImage);
                }


                // Throws NullPointerException if the DownloadHelper singleton is not set, which
                // stops the rest of this setup.
                Objects.requireNonNull(DownloadHelper.DownloadHelperHolder.instance);
                DownloadDirectory downloadDirectory = DownloadDirectory.Holder.INSTANCE;
                String downloadPath = downloadDirectory.getDownloadPath();
                ArrayList<DownloadObjectModel> downloadObjects = new ArrayList<>();
                String autherId = downloadUser.getAutherId();
                String autherUserName = downloadUser.getAutherUserName();
                // This id ties the model, the object, the listener and the saved file together;
                // user "user" with id "42" gives "user_42_header".
                String downloadId = autherUserName + "_" + autherId + "_header";

                DownloadObjectModel object = new DownloadObjectModel();
                object.setLink("");
                object.setDownloadId(downloadId);
                object.setDownloadObjectId(downloadId);
                ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
                object.setChannel(resources.getString(R.string.photo));
                object.setTitle("");
                String url = downloadUser.getAutherIcon();
                object.setUrl(url);
                DateFormat dateFormat = DateUtils2.dateFormat;
                object.setAddTime(new Date().getTime());
                object.setAutherId(downloadUser.getAutherId());
                object.setDisplayLink(downloadUser.getAutherIcon());
                object.setLink(downloadUser.getAutherIcon());
                object.setFavCount(0L);
                object.setIsVideo(false);
                object.setSaveFileRootFolder(downloadPath);
                // The path is plain concatenation, so downloadPath must end with a separator. A
                // folder ending in '/' with a file type "x" gives folder + "user_42_header.x".
                object.setSaveFilePath(downloadDirectory.getDownloadPath() + downloadId + "." + object.getFileType());
                downloadObjects.add(object);

                // The parent model has one cover and one item, the object built above, and carries
                // the same user, id and save folder.
                DownloadModel downloadModel = new DownloadModel();
                downloadModel.setDownloadId(downloadId);
                downloadModel.setDisplayUrl(downloadUser.getAutherIcon());
                downloadModel.setIsVideo(false);
                downloadModel.setChannel(resources.getString(R.string.photo));
                downloadModel.setDownloadItemCoverCount(1);
                downloadModel.setTitle("");
                downloadModel.setFavCount(-1L);
                downloadModel.setDownloadItemCount(1);
                downloadModel.setAutherId(downloadUser.getAutherId());
                downloadModel.setDownloadUser(downloadUser);
                downloadModel.setAddTime(new Date().getTime());
                downloadModel.setDownloadItemModels(downloadObjects);
                downloadModel.setUrl("");
                downloadModel.setSaveFileRootFolder(downloadPath);

                activity.downloadModel = downloadModel;
                // Index 0 is the object created above, so downloadObject and object are the same
                // instance.
                activity.downloadObject = downloadModel.getDownloadItemModels().get(0);
                AccountIconActivity.DownloadListener listener = new AccountIconActivity.DownloadListener(activity);
                // Registered under the object's id and the channel key; onDestroy removes it with
                // the same pair. The listener holds the activity only weakly.
                DownloadManager.Holder.INSTANCE.addListener(activity.downloadObject.getDownloadObjectId(), "INSTAGRAM", listener);

                DownloadObjectModel mediaModel = activity.downloadObject;

                // If the manager is already running this task and the model still has state -1,
                // the state is set to 1 so the pause layout shows at once.
                if (DownloadManager.Holder.INSTANCE.isTaskRunning(mediaModel) && mediaModel.getDownloadState() == -1) {
                    mediaModel.setDownloadState(1);
                }

                // State -1 skips updateButtons, leaving the layouts as inflated until a download
                // event arrives.
                if (mediaModel.getDownloadState() != -1) {
                    activity.updateButtons(mediaModel);
                }

                // DownloadProgressListener is given the activity and this model. The manager
                // reports through it as well as through the listener registered above.
                DownloadManager.Holder.INSTANCE.submitTask(mediaModel, new DownloadProgressListener(activity, mediaModel));
                activity.updateMenu(activity.downloadObject);

                // The three control layouts only get click handlers once a model exists, so taps
                // before a successful lookup do nothing.
                activity.warnLayout.setOnClickListener(new AccountIconClickListener(activity));
                activity.continueLayout.setOnClickListener(new AccountClickListener(activity));
                activity.pauseLayout.setOnClickListener(new AccountIconPauseClickListener(activity));
            }

        }

        @Override
        public void showError(int errorCode, String errorMessage) {
            AccountIconActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                // Passes the code and message to AppHelper.handleErrorCode along with stateView,
                // which shows the failure.
                AppHelper.handleErrorCode(errorCode, errorMessage, activity.stateView);
            }
        }

        @Override
        public void onStart() {
            AccountIconActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                // Shows the empty layout while the request is pending.
                activity.stateView.showEmpty();
            }
        }
    }

    /**
     * Holds the activity weakly so the download manager does not keep it alive. Every callback
     * ignores events once the activity is gone or destroyed. Each one expects task.getTag(63) to hold a
     * DownloadObjectModel; anything else throws ClassCastException.
     */
    public static class DownloadListener extends DownloadListenerAdapter {
        /**
         * Becomes empty once the activity is collected, so each callback reads it afresh.
         */
        public WeakReference<AccountIconActivity> activityRef;

        public DownloadListener(AccountIconActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void completed(BaseDownloadTask task) {
            AccountIconActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                DownloadObjectModel mediaModel = (DownloadObjectModel) task.getTag(63);
                // Sets the bar to 100. updateButtons then resets it to the model's clamped
                // percentage, and updateMenu queues the menu request again for the finished
                // object.
                activity.progressBar.setProgress(100);
                activity.updateButtons(mediaModel);
                activity.updateMenu(mediaModel);
            }
        }

        @Override
        public void connected(BaseDownloadTask task, String url, boolean data, long total, long current) {
            AccountIconActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                DownloadObjectModel mediaModel = (DownloadObjectModel) task.getTag(63);
                // Only refreshes the bar with the raw percentage, and the layouts change on later
                // events. ProgressBar itself limits the value to its range.
                activity.progressBar.setProgress(mediaModel.getPrecent());
            }

        }

        @Override
        public void error(BaseDownloadTask task, Throwable throwable) {
            AccountIconActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {

                DownloadObjectModel mediaModel = (DownloadObjectModel) task.getTag(63);
                int state = AccountIconActivity.NO_ERROR;
                // Refreshes the layouts from the model's state. The bar also takes the clamped
                // percentage inside updateButtons.
                activity.updateButtons(mediaModel);
            }
        }

        @Override
        public void paused(BaseDownloadTask task, long total, long current) {
            AccountIconActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                DownloadObjectModel mediaModel = (DownloadObjectModel) task.getTag(63);
                // The bar is set twice: first with the raw percentage here, then with the clamped
                // one in updateButtons.
                activity.progressBar.setProgress(mediaModel.getPrecent());
                activity.updateButtons(mediaModel);
            }
        }

        @Override
        public void progress(BaseDownloadTask task, long total, long current) {
            AccountIconActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                DownloadObjectModel mediaModel = (DownloadObjectModel) task.getTag(63);
                int state = AccountIconActivity.NO_ERROR;
                // Called repeatedly during the transfer. Each call moves the bar and applies
                // layout visibility again through updateButtons.
                activity.updateButtons(mediaModel);
            }

        }

        @Override
        public void pending(BaseDownloadTask task, long total, long current) {
            AccountIconActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                DownloadObjectModel mediaModel = (DownloadObjectModel) task.getTag(63);
                int state = AccountIconActivity.NO_ERROR;
                activity.updateButtons(mediaModel);
                // Unlike paused, the raw percentage is written after updateButtons, so it is the
                // value left on the bar.
                activity.progressBar.setProgress(mediaModel.getPrecent());

            }
        }

        @Override
        public void warn(BaseDownloadTask task) {
            AccountIconActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                DownloadObjectModel mediaModel = (DownloadObjectModel) task.getTag(63);
                int state = AccountIconActivity.NO_ERROR;
                // Same as error: both the layouts and the bar come from updateButtons.
                activity.updateButtons(mediaModel);
            }

        }
    }


}
