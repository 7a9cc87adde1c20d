/*
 * Shows a horizontal pager of media items with a toolbar, an author avatar and an "index / total"
 * counter. With no "SEND_URL" extra the items and model come from DownloadCache, starting at the
 * passed position. With a URL the list starts empty; LinkHandler resolves the URL and reports
 * through WeakActivityCallback, whose onSuccess fills the adapter and binds the author. initData
 * uses views that initView looks up, so initView must run first. The shared fields currentPosition
 * and wasPlaying tie together paging, the counter, the current player lookup and the pause/resume
 * handling.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;
import com.android.model.LoginUserModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.vallavik.core.common.view.other.ExpandableTextView;

import com.bumptech.glide.RequestBuilder;
import app.ads.InterstitialManager;
import app.util.CopyUtils;
import app.common.util.AppHelper;
import app.download.manager.DownloadManager;
import app.download.ui2.DownloadAdapter;
import app.download.util.DownloadCache;
import app.language.LanguageManager;
import app.layout.ScaledSize;
import app.link.LinkHandler;
import app.listener2.DownloadCallback;
import app.listeners.LoginSelectedConsumer;
import app.listeners.ShowDeleteCallback;
import app.listeners.ShowDialogClickListener;
import app.listeners.ShowLoadCallback;
import app.listeners.ShowLoadUserRunnable;
import app.listeners.ShowLoginListener;
import app.listeners.ShowRefreshClickListener;
import app.listeners.ShowRefreshListener;
import app.listeners.ShowShareClickListener;
import app.listeners.ShowVideoStartCallback;
import app.listeners.TagOpenClickListener;
import app.listeners.UserProfileOpenListener;
import app.player.listener.PlayerEvents;
import app.thread.ThreadPoolManager;
import app.ui.GlideRequest;
import app.ui.action.HomeActivity;
import app.ui.status.StatusLayoutManager;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;
import app.util.ErrorTexts;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.view.PagerLayoutManager;
import repost.share.instagram.videodownloader.photodownloader.view.YypVideoPlayer;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class ShowActivity extends HomeActivity {

    /**
     * Start page used when the intent carries no "SEND_SHOW_POSITION" extra.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * The list handed to DownloadAdapter in setupRecyclerView. It is filled from the cache or left
     * empty for a URL, and it is cleared again in onSuccess.
     */
    public ArrayList<DownloadObjectModel> downloadObjects;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public TextView indexText;
    public ImageView authorIcon;
    public StatusLayoutManager stateView;
    public DownloadModel downloadModel;
    public LinkHandler presenter;
    public String url;
    /**
     * Index of the page on screen. getCurrentPlayer, onKeyDown and updateIndexText read it, and
     * setupRecyclerView resets it to 0 when it is out of range.
     */
    public int currentPosition = 0;
    /**
     * Set by onPause to whether the player state was 5. onResume skips resuming when it is true,
     * and refreshCurrentItem clears it on each page change.
     */
    public boolean wasPlaying = false;
    public DownloadAdapter adapter;
    public RelativeLayout contentLayout;
    public RelativeLayout authorLayout;
    public RelativeLayout indexLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_video_and_photo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The player manager is chosen before the adapter can create any video view.
        com.shuyu.gsyvideoplayer.player.PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        // The callback holds the activity only weakly, so a LinkHandler result that arrives late
        // does not keep a finished activity in memory.
        this.presenter = new LinkHandler(ShowActivity.this, new WeakActivityCallback(this));
        authorLayout.setVisibility(View.VISIBLE);
        final String tagId = getIntent().getStringExtra("SEND_TAG_ID");
        final String tagName = getIntent().getStringExtra("SEND_TAG_NAME");
        final String iconUrl = getIntent().getStringExtra("SEND_TAG_ICON");
        final boolean isStories = getIntent().getBooleanExtra("SEND_TAG_IS_STORIES", false);
        // The tag avatar needs both a tag id and a tag name. It is skipped once the activity is
        // destroyed, because Glide rejects loads for a destroyed activity.
        if (!AppHelper.isBlank(tagId) && !AppHelper.isBlank(tagName) && !isDestroyed() && authorIcon != null) {
            RequestBuilder requestBuilder = AppHelper.getGlideRequests(ShowActivity.this).asDrawable();
            requestBuilder.load(iconUrl);
            // The cast relies on getGlideRequests returning the app's GlideRequest type. The
            // placeholder shows until iconUrl loads or when it is null.
            GlideRequest request = ((GlideRequest) requestBuilder)
                    .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ScaledSize(1, R.color.color_gray_light))
                    .placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_default_header));
            request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            request.into(authorIcon);
            authorIcon.setOnClickListener(new TagOpenClickListener(this, isStories, tagName, iconUrl, tagId));
        }

        final String authorId = getIntent().getStringExtra("SEND_USER_ID");
        final String authorIconUrl = getIntent().getStringExtra("SEND_USER_ICON_URL");
        final String authorName = getIntent().getStringExtra("SEND_USER_NAME");
        final String authorUsername = getIntent().getStringExtra("SEND_USER_USERNAME");
        // A blank display name falls back to the username, for example name "" with username "abc"
        // gives "abc".
        String nameAndIcon = AppHelper.isBlank(authorName) ? authorUsername : authorName;
        // This runs after the tag block, so when both tag and user extras are valid, the user load
        // into the same authorIcon replaces the tag request and its click listener.
        loadAuthorIcon(authorId, authorIconUrl, nameAndIcon, authorUsername);
        url = getIntent().getStringExtra("SEND_URL");
        final int position = getIntent().getIntExtra("SEND_SHOW_POSITION", DEFAULT_INDEX);
        if (AppHelper.isBlank(url)) {
            final DownloadCache cache = DownloadCache.Holder.INSTANCE;
            DownloadModel cachedModel = cache.downloadModel;
            // A null cached model leaves downloadModel null, which later lets
            // WeakActivityCallback.onStart show the loading page.
            this.downloadModel = cachedModel != null ? CopyUtils.deepCopy(cachedModel) : null;
            this.currentPosition = position;
            this.downloadObjects = new ArrayList<>();
            downloadObjects.addAll(new ArrayList(cache.downloadItems));
            // Numbers are formatted with the app locale
            long shownIndex = currentPosition + 1;
            String shownText;
            try {
                shownText = String.format(LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(), "%d", Long.valueOf(shownIndex)).toString();
            } catch (Exception e) {
                // If formatting throws, AppUtils.logExceptionAndConcat produces the text instead.
                shownText = AppUtils.logExceptionAndConcat(e, shownIndex, "");
            }
            long totalCount = downloadObjects.size();
            String totalText;
            try {
                totalText = String.format(LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(), "%d", Long.valueOf(totalCount)).toString();
            } catch (Exception e) {
                totalText = AppUtils.logExceptionAndConcat(e, totalCount, "");
            }
            this.indexText.setText(new StringBuilder().append(shownText).append(" / ").append(totalText).toString());
        } else {
            // A URL always opens on the first page. The list stays empty until onSuccess refills
            // the adapter.
            this.currentPosition = 0;
            this.downloadObjects = new ArrayList<>();
            loadData();
        }
        setupRecyclerView();
        // Handlers are bound to event codes 301, 402, 400 and 401, each with the payload class it
        // expects.
        registerEvent(301, DownloadObjectModel.class, new ShowDeleteCallback(this));
        registerEvent(402, LoginUserModel.class, new ShowLoginListener(this));
        registerEvent(400, LoginUserModel.class, new ShowLoadCallback(this));
        registerEvent(401, LoginUserModel.class, new LoginSelectedConsumer(this));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupWindow();
        // The status bar becomes transparent and the navigation bar black, and both bars use the
        // non-light style.
        int color = ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_transparent_default);
        AppHelper.setStatusBarTint(ShowActivity.this, color);
        int navigationColor = ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_black_invariant);
        Window window = getWindow();
        // setNavigationBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set,
        // so the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(navigationColor);
        AppHelper.setNavigationBarLight(ShowActivity.this, false);
        AppHelper.setStatusBarLight(ShowActivity.this, false);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_viewpager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        indexText = (TextView) findViewById(R.id.tv_index);
        authorIcon = (ImageView) findViewById(R.id.iv_auther_icon);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        authorLayout = (RelativeLayout) findViewById(R.id.rl_auther);
        indexLayout = (RelativeLayout) findViewById(R.id.rl_index);

        // The status layout wraps contentLayout with the black variants. Loading, error and
        // content states are switched through stateView.
        final StatusLayoutManager.StatusLayoutBuilder builder = new StatusLayoutManager.StatusLayoutBuilder(this);
        builder.useBlackLayouts();
        builder.container = contentLayout;
        builder.adapter = new ShowRefreshListener(this);

        stateView = builder.build();
        toolbar.inflateMenu(R.menu.menu_show_photo_or_video);
        Menu menu = toolbar.getMenu();
        // Every listed menu item starts hidden.
        AppUtils.setMenuItemsVisible(menu, R.id.menu_downloaded, false, R.id.menu_delete, false);
        AppUtils.setMenuItemsVisible(menu, R.id.menu_download, false, R.id.menu_open, false);
        AppUtils.setMenuItemsVisible(menu, R.id.menu_repost, false, R.id.menu_share, false);
        AppUtils.setMenuItemsVisible(menu, R.id.menu_copy_link, false, R.id.menu_copy_all, false);
        menu.findItem(R.id.menu_copy_tag).setVisible(false);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new ShowRefreshClickListener(ShowActivity.this));
    }

    @Override
    public void applyTheme() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // API 22 and lower get a separate theme; newer versions keep the default one.
        if (sdkVersion <= 22) {
            setTheme(R.style.ShowThemeIn_FUll_API22);
        }
    }

    /**
     * Method: exit with result code
     */
    public void exitWithResult() {
        // exitCount is static on InterstitialManager and is incremented before the modulo, so the
        // 5th, 10th, 15th exit shows an ad. Result code 20 is then set before finishing.
        InterstitialManager manager = InterstitialManager.InterstitialHolder.INSTANCE;
        // Show an interstitial on every fifth exit
        if (++InterstitialManager.exitCount % 5 == 0) {
            manager.showAd(ShowActivity.this);
        }
        setResult(20);
        finish();
    }

    /**
     * Returns the page's full-window player if it has one, otherwise the inline view. It returns
     * null when there is no adapter, the page has no videoView, or the lookup or cast throws.
     */
    public final GSYVideoPlayer getCurrentPlayer() {
        if (adapter != null) {
            try {
                YypVideoPlayer videoView = (YypVideoPlayer) adapter.getViewByPosition(this.currentPosition, R.id.videoView);
                if (videoView != null) {
                    return videoView.getFullWindowPlayer() != null ? videoView.getFullWindowPlayer() : videoView;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Method: pass the url to the link handler
     */
    public final void loadData() {
        // Does nothing for a blank URL or a missing presenter. The outcome arrives later through
        // WeakActivityCallback.
        if (presenter != null && !AppHelper.isBlank(url)) {
            presenter.handleUrl(url);
        }
    }

    public int getValidPosition() {
        int position = this.currentPosition;
        // Accepts positions from 0 to count-1. With an empty adapter, max(-1, 0) = 0 still lets
        // position 0 through. Anything else, or a missing adapter, gives -1.
        if (this.adapter != null && position >= 0 && position <= Math.max(this.adapter.getItemCount() - 1, 0)) {
            return position;
        }
        return -1;
    }

    /**
     * Method: setup recycler view to display media
     */
    public final void setupRecyclerView() {
        PagerLayoutManager layoutManager = new PagerLayoutManager(this, 0);
        // The adapter gets downloadObjects itself, plus the toolbar and indexLayout.
        adapter = new DownloadAdapter(this, toolbar, downloadModel, downloadObjects, indexLayout);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Glide preloads up to 2 items ahead at full screen size while the list scrolls.
        final com.bumptech.glide.util.FixedPreloadSizeProvider size = new com.bumptech.glide.util.FixedPreloadSizeProvider<>(ResourceHelper.InstanceHolder.INSTANCE.getScreenWidth(), ResourceHelper.InstanceHolder.INSTANCE.getScreenHeight());
        com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader preloader = new com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader<>(this, adapter, size, 2);
        this.recyclerView.addOnScrollListener(preloader);
        // An out-of-range start position falls back to the first page: position 7 with 3 items, or
        // any position with 0 items, becomes 0.
        if (this.currentPosition < 0 || this.currentPosition >= this.adapter.getItemCount()) {
            this.currentPosition = 0;
        }
        this.recyclerView.scrollToPosition(this.currentPosition);
        // The page listener is attached after the initial scroll.
        layoutManager.listener = new PageChangeListener(this);
    }

    /**
     * Pauses the player of the page being left. The pager calls this before it moves
     * currentPosition, so the current player is still the one on that page.
     */
    public void releaseCurrentPage() {
        GSYVideoPlayer player = getCurrentPlayer();
        if (player != null) {
            player.onVideoPause();
        }
    }

    /**
     * The pager's page events; PagerLayoutManager reads the activity from it.
     */
    public static class PageChangeListener implements PlayerEvents {
        public final ShowActivity activity;

        public PageChangeListener(ShowActivity activity) {
            this.activity = activity;
        }
    }

    public void requestData() {
        // The permission check runs first; ShowVideoStartCallback runs after it.
        checkPermissionThen(new ShowVideoStartCallback(ShowActivity.this));
    }

    /**
     * Method: update the current item views, load its author and update the index text
     */
    public final void refreshCurrentItem() {
        // Clearing the flag means a later onResume resumes the player on the new page.
        this.wasPlaying = false;
        adapter.updateItemViews(currentPosition);
        // A null item skips the author lookup, but the counter is still updated.
        DownloadObjectModel downloadObjectModel = (DownloadObjectModel) adapter.getItem(currentPosition);
        if (downloadObjectModel != null) {
            final String autherId = downloadObjectModel.getAutherId();
            // The author lookup runs on the fixed thread pool, off the main thread.
            ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new ShowLoadUserRunnable(this, autherId));
        }
        updateIndexText();
    }

    public final void bindAuthor(DownloadUserModel user) {
        if (user != null) {
            final String authorUsername = user.getAutherUserName();
            final String authorName = user.getAutherName();
            String nameAndIcon = AppHelper.isBlank(authorName) ? authorUsername : authorName;
            loadAuthorIcon(user.getAutherId(), user.getAutherIcon(), nameAndIcon, authorUsername);
        }
    }

    /**
     * Method: scroll back to the first item, creating the list if it is missing
     */
    public final void resetPosition() {
        // Scrolls first; the adapter and list are created only if they were never set up.
        if (recyclerView != null)
            this.recyclerView.scrollToPosition(0);
        if (adapter == null) {
            setupRecyclerView();
        }
    }

    /**
     * Method: update text viewing
     */
    public final void updateIndexText() {
        // The shown index is clamped to 0..count. Position 4 with 3 items gives min(5, 3) = 3, so
        // "3 / 3". An empty adapter gives "0 / 0".
        int index = Math.min(Math.max(this.currentPosition + 1, 0), this.adapter.getItemCount());
        long shownIndex = index;
        String shownText;
        try {
            shownText = String.format(LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(), "%d", Long.valueOf(shownIndex)).toString();
        } catch (Exception e) {
            shownText = AppUtils.logExceptionAndConcat(e, shownIndex, "");
        }
        long totalCount = this.adapter.getItemCount();
        String totalText;
        try {
            totalText = String.format(LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(), "%d", Long.valueOf(totalCount)).toString();
        } catch (Exception e) {
            totalText = AppUtils.logExceptionAndConcat(e, totalCount, "");
        }
        this.indexText.setText(new StringBuilder().append(shownText).append(" / ").append(totalText).toString());
    }

    /**
     * Method: load avatar of user and open the profile on click
     */
    public final void loadAuthorIcon(String id, String url, String nameAndIcon, String username) {
        // Needs both a non-blank id and username. A blank url still loads and shows the
        // placeholder. The call is skipped before authorIcon exists and after destroy.
        if (!AppHelper.isBlank(id) && !AppHelper.isBlank(username) && !isDestroyed() && authorIcon != null) {
            RequestBuilder requestBuilder = AppHelper.getGlideRequests(ShowActivity.this).asDrawable();
            requestBuilder.load(url);
            GlideRequest request = ((GlideRequest) requestBuilder)
                    .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ScaledSize(1, R.color.color_gray_light))
                    .placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_default_header));
            request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            request.into(authorIcon);
            authorIcon.setOnClickListener(new UserProfileOpenListener(this, nameAndIcon, username, url, id));
        }
    }

    /**
     * Method: keep only the given item in the model and start its download
     */
    public final void updateDownloadItem(DownloadModel downloadModel, DownloadObjectModel downloadObjectModel, boolean useCache) {
        // Changes the caller's model in place, so its item list ends with only the given item. An
        // exception is printed and the download still starts. A null model is passed on unchanged.
        if (downloadModel != null) {
            try {
                List<DownloadObjectModel> downloadObjectModelList = downloadModel.getDownloadItemModels();
                if (downloadObjectModelList != null) {
                    downloadObjectModelList.clear();
                    downloadObjectModelList.add(downloadObjectModel);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        DownloadManager.Holder.INSTANCE.startWithNetworkCheck(downloadObjectModel, downloadModel, useCache);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the normal teardown, every video player is released.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves full-window playback, if it is active.
            if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            // An expanded title is collapsed and the key is consumed. A collapsed title exits
            // through exitWithResult, so the ad count and result 20 apply. When the page has no
            // title view, default back handling runs instead.
            ExpandableTextView title = (ExpandableTextView) adapter.getViewByPosition(this.currentPosition, R.id.etv_title);
            if (title != null) {
                if (!title.collapsed) {
                    title.toggle();
                    return true;
                }
                exitWithResult();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoPlayer player = getCurrentPlayer();
        if (player != null) {
            int state = player.getCurrentState();
            // Only state 5 sets wasPlaying. The player is paused either way.
            if (state == 5) {
                this.wasPlaying = true;
            } else {
                this.wasPlaying = false;
            }
            player.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoPlayer player = getCurrentPlayer();
        if (player != null) {
            // The player is resumed only when wasPlaying is false.
            if (!this.wasPlaying)
                player.onVideoResume(true);
        }
    }

    /**
     * Every callback returns without effect once the activity has been collected or destroyed.
     */
    public static class WeakActivityCallback implements DownloadCallback {
        public WeakReference<ShowActivity> activityRef;

        public WeakActivityCallback(ShowActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart() {
            final ShowActivity activity = activityRef.get();
            // The loading page appears only when no model exists yet, so a cached or earlier result
            // stays on screen.
            if (activity != null && !activity.isDestroyed() && activity.downloadModel == null) {
                activity.stateView.showLoading();
            }
        }

        @Override
        public void showError(int errorCode, String errorMessage) {
            final ShowActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                // For code 999 the pager goes back to the first page and a retry page is shown. If
                // the message equals the cookie text, a hint page with a share action replaces it.
                // Other codes go to AppHelper.handleErrorCode.
                if (errorCode == 999) {
                    activity.resetPosition();
                    activity.stateView.showCustomTextWithRetry(ErrorTexts.getErrorTitle(), errorMessage, new ShowDialogClickListener(activity));
                    if (!AppHelper.isBlank(errorMessage)) {
                        if (errorMessage.equals(ErrorTexts.getWithCookieText())) {
                            activity.stateView.showCustomText(ErrorTexts.getHintTitle(), errorMessage, new ShowShareClickListener(activity));
                        }
                    }
                } else {
                    AppHelper.handleErrorCode(errorCode, errorMessage, activity.stateView);
                }
            }
        }

        @Override
        public void onSuccess(DownloadModel obj) {
            DownloadModel model = obj;
            final ShowActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                // The new model replaces both the activity's and the adapter's model. The list is
                // cleared and refilled from the model's items, and currentPosition is left
                // unchanged.
                activity.downloadModel = model;
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.stateView.showContent();
                activity.downloadObjects.clear();
                DownloadAdapter adapter = activity.adapter;
                adapter.downloadModel = activity.downloadModel;
                adapter.getData().clear();
                activity.adapter.addData(model.getDownloadItemModels());
                // A null download user skips the author rebind. The counter is then recomputed
                // from the new item count.
                activity.bindAuthor(model.getDownloadUser());
                activity.updateIndexText();
            }
        }
    }
}
