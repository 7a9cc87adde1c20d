/*
 * Shows the signed-in user's saved posts in a grid, pages through them, and lets several be
 * selected for download. initData builds a SuggestLauncher whose session is reached through
 * SessionManager.fetchCookies with a FetchUserPostsTask; replies arrive at the nested
 * SavedListener, which stores the page and hands row work to SavedSelectAllRunnable on a cached
 * pool thread. cursor and savedModel work as a pair: a reply is kept only while its cursor equals
 * the field, and onLoadMore advances the field from the stored page. Selection mode swaps the
 * download FAB and pull-to-refresh for a bottom bar; finishLoading, the back key and
 * onCloseSelection put them back.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.AddDownloadLinkModel;
import com.android.model.DownloadModel;
import com.android.model.LoginUserModel;
import com.android.model.instagram.V2_ItemPostModel;
import com.android.model.instagram.V2_SavedModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.common.util.AppHelper;
import app.ui.util.ResourceHelper;
import app.thread.ThreadPoolManager;
import app.ui.status.StatusLayoutManager;

import app.listeners.InstagramLinkClickListener;
import app.listeners.MySavedBackClickListener;
import app.listeners.MySavedCallback;
import app.listeners.MySavedClickListener;
import app.listeners.MySavedDialogClickListener;
import app.listeners.MySavedDownloadCallback;
import app.listeners.MySavedItemClickListener;
import app.listeners.MySavedLoginCallback;
import app.listeners.MySavedLoginListener;
import app.listeners.MySavedRefreshListener;
import app.listeners.MySavedSearchClickListener;
import app.listeners.MySavedTabCallback;
import app.listeners.MySavedUpdateConsumer;
import app.listeners.MySavedUserCallback;
import app.listeners.SavedDownloadCountCallback;
import app.listeners.SavedDownloadLoadingCallback;
import app.listeners.SavedFabClickListener;
import app.listeners.SavedItemChildClickListener;
import app.listeners.SavedLoginCallback;
import app.listeners.SavedRefreshListener;
import app.listeners.SavedSelectAllRunnable;
import app.download.ui2.InstagramPostItemProvider;
import app.ads.InterstitialManager;
import app.task.FeedPresenter;
import app.task.FetchUserPostsTask;
import app.task.launcher.SuggestLauncher;
import app.ui.action.SelectionBaseActivity;
import app.ui.action.SimpleAction;
import app.download.manager.AppFlags;
import app.download.util.DownloadHelper;
import app.download.util.InstagramHelper;
import app.download.util.LoginUserNotifyTask;
import app.download.util.SessionManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class SlidMenu_MySavedActivity extends SelectionBaseActivity implements OnLoadMoreListener {
    /**
     * Key under which the download count is shown on downloadCountLayout or hidden by updateBadge.
     */
    public static final BadgeParams SAVED_BADGE_KEY = new BadgeParams("SAVED_BADGE_DONWLOAD");
    public ImageView backButton;
    public RelativeLayout downloadCountLayout;
    public FloatingActionButton downloadFab;
    public RelativeLayout tagContentLayout;
    public MySwipeRefreshLayout refreshLayout;
    public InstagramPostItemProvider adapter;
    public SuggestLauncher presenter;
    public RecyclerView savedList;
    public V2_SavedModel savedModel;
    public List<V2_ItemPostModel> savedPosts;
    public SimpleAction selectionListener;
    public StatusLayoutManager stateView;
    /**
     * Empty means the first page; resetCursor sets it back to empty.
     */
    public String cursor = "";
    public ImageView searchButton;
    /**
     * -1 means no row; a result for request code 30 redraws the row it names.
     */
    public int pendingPosition = -1;
    /**
     * Volatile, so a write made on one thread is seen by reads on any other.
     */
    public volatile LoginUserModel loginUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mysaved;
    }

    @Override
    public void applyTheme() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setTheme(R.style.ShowThemeIn_API22);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be created before initAdapter, which copies it into adapter.callback; in the
        // reverse order the callback would stay null.
        selectionListener = new MySavedCallback(this);
        presenter = new SuggestLauncher(this, new SavedListener(this));
        // Both presenter and selectionListener exist before the unfinished-download query and the
        // event registrations below.
        DownloadHelper.DownloadHelperHolder.instance.queryUnfinishedDownloads(new MySavedTabCallback(this));
        registerEvent(201, DownloadModel.class, new SavedDownloadCountCallback(this));
        registerEvent(200, DownloadModel.class, new MySavedDownloadCallback(this));
        registerEvent(100, AddDownloadLinkModel.class, new SavedDownloadLoadingCallback(this));
        registerEvent(101, AddDownloadLinkModel.class, new MySavedUpdateConsumer(this));
        initAdapter();
        loadSaved();
        registerEvent(402, LoginUserModel.class, new MySavedLoginCallback(this));
        registerEvent(400, LoginUserModel.class, new MySavedLoginListener(this));
        registerEvent(401, LoginUserModel.class, new SavedLoginCallback(this));
        // Uses a view found in initView, so initView has to run before this method.
        downloadCountLayout.setVisibility(View.VISIBLE);
        SessionManager sessionManager = SessionManager.SessionManagerHolder.instance;
        MySavedUserCallback userCallback = new MySavedUserCallback(this);
        // With a cached user the callback runs at once on this thread; otherwise
        // LoginUserNotifyTask runs on the cached pool and reports through the same callback.
        if (sessionManager.userCache == null) {
            ThreadPoolManager.ThreadPoolHolder.instance.executeCached(new LoginUserNotifyTask(sessionManager, userCallback));
        } else {
            userCallback.onLogin(sessionManager.userCache);
        }
    }

    /**
     * Expects presenter to be set by initData; unlike the follows screen there is no null check
     * here.
     */
    public final void loadSaved() {
        String requestCursor = cursor;
        FeedPresenter webClient = presenter.session;
        SessionManager.SessionManagerHolder.instance.fetchCookies(new FetchUserPostsTask(webClient, requestCursor));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupWindow();
        backButton = (ImageView) findViewById(R.id.iv_back);
        downloadFab = (FloatingActionButton) findViewById(R.id.fab_download);
        downloadCountLayout = (RelativeLayout) findViewById(R.id.rl_download_count);
        refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.wrl_tag_content);
        tagContentLayout = (RelativeLayout) findViewById(R.id.rl_tag_content);
        savedList = (RecyclerView) findViewById(R.id.rv_tag_content);
        searchButton = (ImageView) findViewById(R.id.iv_search);
        downloadFab.hide();

        // The state view covers tagContentLayout; the white empty layout is the "other" view used
        // by showOther, and MySavedRefreshListener is given to the builder as its adapter.
        StatusLayoutManager.StatusLayoutBuilder builder = new StatusLayoutManager.StatusLayoutBuilder(this);
        builder.useWhiteLayouts();
        builder.setOtherLayoutId(R.layout.view_content_state_empty_white);
        builder.container = tagContentLayout;
        builder.adapter = new MySavedRefreshListener(this);
        stateView = builder.build();
        downloadFab.hide();
    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        downloadFab.setOnClickListener(new MySavedClickListener(this));
        backButton.setOnClickListener(new MySavedBackClickListener(this));
        downloadCountLayout.setOnClickListener(new MySavedDialogClickListener(this));
        refreshLayout.setOnRefreshListener(new SavedRefreshListener(this));
        searchButton.setOnClickListener(new MySavedSearchClickListener(this));
    }

    /**
     * Select-all touches only posts not yet downloaded; downloaded posts keep their flag. Each
     * changed row is redrawn, then adapter.callback runs once. Expects adapter.getData() to be non-null.
     */
    @Override
    public void onSelectAllChanged(boolean isSelect) {
        if (adapter != null) {
            List<V2_ItemPostModel> datas = adapter.getData();
            for (int i = 0; i < datas.size(); i++) {
                V2_ItemPostModel data = datas.get(i);
                if (!data.isDownloaded()) {
                    data.setSelected(isSelect);
                    adapter.notifyItemChanged(i);
                }
            }
            if (adapter.callback != null) {
                adapter.callback.run();
            }
        }
    }

    @Override
    public void onTopBarVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            if (selectionListener != null) {
                selectionListener.run();
            }
        }
        if (adapter != null) {
            adapter.selectMode = isVisible;
            if (isVisible) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Hides the FAB and disables pull-to-refresh so the grid cannot reload while rows are
     * selected, then shows the bottom bar with one download button handled by
     * SavedFabClickListener.
     */
    public void enterSelectionMode() {
        if(downloadFab != null) downloadFab.hide();
        if(refreshLayout != null) refreshLayout.setEnabled(false);
        SelectionBarController controller = getController();
        controller.showBottomBar();
        controller.showBottomChildButton1(R.drawable.icon_vector_download_black,
                R.string.download,
                R.color.color_white_invariant,
                R.color.color_white_invariant,
                R.drawable.moire_round_bg_appprimary_appprimary_up1,
                new SavedFabClickListener(this));
    }

    /**
     * Undoes enterSelectionMode: the FAB and pull-to-refresh come back and the bottom bar is
     * hidden.
     */
    public void finishLoading() {
        if(downloadFab != null) downloadFab.show();
        if(refreshLayout != null) refreshLayout.setEnabled(true);
        getController().hideBottomBar();
    }

    @Override
    public void onCloseSelection() {
        finishLoading();
    }

    /**
     * Ads are loaded only once the grid has at least one post; called on each resume.
     */
    public void checkAndRefresh() {
        if (adapter != null) {
            List posts = adapter.getData();
            if (posts != null && posts.size() > 0) {
                InterstitialManager.InterstitialHolder.INSTANCE.loadAd();
                initNativeAd();
            }
        }
    }

    /**
     * The span count is recomputed and a new GridLayoutManager replaces the old one after a
     * rotation or other configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (savedList != null) {
            savedList.setLayoutManager(new GridLayoutManager(this, InstagramHelper.getGridSpanM()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkAndRefresh();
    }

    public final void initAdapter() {
        adapter = new InstagramPostItemProvider(this);
        adapter.callback = selectionListener;
        adapter.setLoadMoreEnabled(true);
        adapter.setLoadMoreView(this);
        // The span comes from InstagramHelper.getGridSpanM, the same source used after
        // configuration changes.
        savedList.setLayoutManager(new GridLayoutManager(this, InstagramHelper.getGridSpanM()));
        savedList.setAdapter(adapter);
        // A long press goes to SavedItemChildClickListener, and a normal tap goes to
        // MySavedItemClickListener.
        adapter.setOnItemLongClickListener(new SavedItemChildClickListener(this));
        adapter.setOnItemClickListener(new MySavedItemClickListener(this));
    }

    /**
     * Clearing savedModel makes onStart show the loading view again and stops onLoadMore until a
     * new first page is stored.
     */
    public final void resetSaved() {
        savedModel = null;
        resetCursor();
        loadSaved();
    }

    /**
     * Also builds the adapter if it is missing, so later replies have a grid to fill.
     */
    public final void resetCursor() {
        cursor = "";
        if (savedList != null) savedList.scrollToPosition(0);
        if (adapter == null) {
            initAdapter();
        }
    }

    /**
     * Example: count 2 shows 2; count 0 with AppFlags.enabled passes -1; count 0 without the flag
     * hides the badge.
     */
    public final void updateBadge(int count) {
        if (count > 0) {
            updateBadge(SAVED_BADGE_KEY, count, downloadCountLayout);
        } else if (AppFlags.enabled) {
            updateBadge(SAVED_BADGE_KEY, -1L, downloadCountLayout);
        } else {
            hideBadge(SAVED_BADGE_KEY);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // While the selection bar is up, the first back press only closes it and consumes the
        // event; the next one reaches super.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            SelectionBarController controller = getController();
            if (controller.isBarShown()) {
                finishLoading();
                return true;
            }
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 30 redraws just the remembered row; code 64 reloads from the first page.
        if (requestCode == 30) {
            if (adapter != null && pendingPosition != -1) {
                adapter.notifyItemChanged(pendingPosition);
            }
        } else if (requestCode == 64) {
            resetSaved();
        }
    }

    @Override
    public void onLoadMore() {
        // Does nothing until a page is stored or while a pull-to-refresh runs, so two first-page
        // and next-page requests do not overlap.
        if (savedModel != null && !refreshLayout.isRefreshing()) {
            if (!savedModel.getMoreAvailable()) {
                adapter.disableLoadMore();
            } else {
                // The stored page's next max id becomes the cursor, so its reply passes the
                // equality check in onSavedLoaded.
                cursor = savedModel.getNextMaxId();
                loadSaved();
            }
        }
    }

    /**
     * Holds the activity weakly; every callback returns early if it is gone or already destroyed.
     */
    public static class SavedListener implements app.feed.listener.SavedListener {
        public WeakReference<SlidMenu_MySavedActivity> activityRef;

        public SavedListener(SlidMenu_MySavedActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSavedLoaded(V2_SavedModel model, String cursor, boolean fromCache) {
            SlidMenu_MySavedActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) return;

            // ignore results for a cursor that is no longer the current one
            if (activity.cursor.equals(cursor)) {
                // Stored before the runnable starts, so onLoadMore and onStart see the new page
                // even before rows are shown.
                activity.savedModel = model;
                // Rows are not touched here: SavedSelectAllRunnable gets the cursor and fromCache and
                // runs on a cached pool thread.
                ThreadPoolManager.ThreadPoolHolder.instance.executeCached(new SavedSelectAllRunnable(activity, cursor, fromCache));
            }
        }

        @Override
        public void showError(int code, String message) {
            SlidMenu_MySavedActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) return;

            // Codes 510 and 999 clear the cursor and stop the spinner before a status view; 530
            // and 520 only change the load-more footer; 10001 shows the expired-account dialog and
            // then the empty view.
            switch (code) {
                case 510:
                    activity.resetCursor();
                    activity.refreshLayout.setRefreshing(false);
                    String emptyText = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.data_empty);
                    // The status view carries InstagramLinkClickListener as its action.
                    activity.stateView.showStatusById(R.string.get_content, emptyText, new InstagramLinkClickListener(activity));
                    break;
                case 999:
                    activity.resetCursor();
                    activity.refreshLayout.setRefreshing(false);
                    activity.stateView.showOther();
                    break;
                case 530:
                    activity.adapter.disableLoadMore();
                    break;
                case 520:
                    activity.adapter.loadMoreFail();
                    break;
                case 10001:
                    activity.refreshLayout.setRefreshing(false);
                    activity.showAccountExpiredDialog();
                    activity.stateView.showEmpty();
                    break;
                default:
                    activity.refreshLayout.setRefreshing(false);
                    // Any other code stops the spinner and lets AppHelper.handleErrorCode choose
                    // what stateView shows.
                    AppHelper.handleErrorCode(code, message, activity.stateView);
                    break;
            }
        }

        @Override
        public void onStart() {

            SlidMenu_MySavedActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) return;
            // The state view changes only while refreshLayout.isRefreshing() is false and nothing is stored
            // yet, so later pages keep the grid visible.
            if (!activity.refreshLayout.isRefreshing()) {
                if (activity.savedModel == null) {
                    activity.stateView.showLoading();
                }
            }
        }
    }
}
