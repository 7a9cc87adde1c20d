/*
 * Shows the user's saved downloads as a paged, load-more list, and falls back to a "recent"
 * empty-state list when the paged load reports code 510. initView finds the views and builds the
 * status layout. initData then creates the presenters, the adapter and the first page request, so
 * it relies on views that initView has already found. PageCallback fills the main adapter,
 * RecentCallback builds the empty-state list inside stateView.rootLayout, and DeleteCallback shows
 * a blocking dialog while a delete runs. Selection mode switches the swipe refresh off and on and
 * drives the bottom bar. onResume re-registers event consumers and reloads when DownloadManager's
 * task count or newest item has changed.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadPageModel;
import com.android.model.DownloadUserModel;
import com.android.model.FilterContentModel;
import com.android.model.RecentModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.thread.ThreadPoolManager;
import app.ui.dialog.LoadingDialog;
import app.ui.status.StatusLayoutManager;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;
import app.listeners.AutoDownloadSwitchCallback;
import app.listeners.DownloadActivityClickListener;
import app.listeners.DownloadCore;
import app.listeners.DownloadBackClickListener;
import app.listeners.DownloadCallbackListener;
import app.listeners.DownloadClearClickListener;
import app.listeners.DownloadClickListener;
import app.listeners.DownloadClickListener2;
import app.listeners.DownloadDeleteClickListener;
import app.listeners.DownloadDialogClickListener;
import app.listeners.DownloadDismissCallback;
import app.listeners.DownloadItemClickListener;
import app.listeners.DownloadRefreshClickListener;
import app.listeners.DownloadRefreshListener;
import app.listeners.DownloadRemoveCallback;
import app.listeners.DownloadRemovedConsumer;
import app.listeners.DownloadRunnable;
import app.listeners.DownloadSearchClickListener;
import app.listeners.DownloadShareClickListener;
import app.listeners.DownloadSubmitClickListener;
import app.listeners.DownloadSwitchListener;
import app.listeners.DownloadDirectSwitchListener;
import app.listeners.DownloadUpdateCallback;
import app.listeners.SavedDownloadListCallback;
import app.download.ui2.DownloadModelAdapter;
import app.download.ui2.DownloadContentAdapter;
import app.download.ui2.RecentAdapter;
import app.ads.InterstitialManager;
import app.ui.action.HomeActivity;
import app.ui.action.SelectionBaseActivity;
import app.ui.action.SimpleAction;
import app.download.task3.DownloadPagePreloadTask;
import app.download.presenter.DownloadPresenter;
import app.download.view.DownloadListView;
import app.download.view.DownloadPageView;
import app.download.remove.DownloadRemover;
import app.download.callback2.DownloadListCallback;
import app.download.manager.AppFlags;
import app.download.manager.DownloadDirectory;
import app.download.manager.DownloadManager;
import app.download.util.InstagramHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class DownloadActivity extends SelectionBaseActivity implements com.chad.library.adapter.base.listener.OnLoadMoreListener {

    /**
     * Badge key passed to updateBadge in onResume, for the badge on the history button.
     */
    public static final HomeActivity.BadgeParams BADGE_HISTORY_TAG = new HomeActivity.BadgeParams("BADGE_HISTOR2Y");
    /**
     * Written only by RecentCallback.showDownloads. updateEmptyView reads it to decide on ads, and
     * onResume compares its first item with DownloadManager.lastModel.
     */
    public List<DownloadModel> recentDownloads;
    public DownloadPresenter listPresenter;
    public DownloadPresenter recentPresenter;
    public DownloadRemover deletePresenter;
    /**
     * One-based page index sent by reloadData. onLoadMore increments it and resetList puts it back
     * to 1. When it is 1, PageCallback.onSuccess clears the adapter before appending, so page 1
     * replaces the list and later pages add to it.
     */
    public int pageNumber = 1;
    public RecyclerView contentRecyclerView;
    public ImageView historyButton;
    public ImageView searchButton;
    public StatusLayoutManager stateView;
    /**
     * Last page result. reloadData sets it to null on every call, load-more included. While it is
     * null, onLoadMore does nothing and PageCallback.showLoading may show the full loading state.
     */
    public DownloadPageModel pageModel;
    public DownloadModelAdapter downloadAdapter;
    public MySwipeRefreshLayout refreshLayout;
    public ImageView selectButton;
    public ImageView backButton;
    public RelativeLayout contentLayout;
    public SimpleAction selectionController;
    public SelectionBaseActivity.SelectionBarController editBar;
    public List<DownloadModel> downloadList;
    /**
     * Task count of DownloadManager, taken in initData and again whenever onResume triggers a
     * reload; onResume compares the current count against it.
     */
    public volatile int lastRecentState;
    /**
     * Set by onActivityResult after it has already reloaded, so the next onResume skips its own
     * change check exactly once and does not request a second time.
     */
    public volatile boolean reloadPending = false;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Starts empty because getIntent may be null; the extra itself may also be absent.
        String txt = "";
        Intent intent = getIntent();
        if(intent != null) {
            txt = intent.getStringExtra("SEND_SHARE_TEXT");
        }

        // Each callback keeps the activity only through a WeakReference and returns early once the
        // activity has been collected, so the presenters do not keep the screen alive.
        listPresenter = new DownloadPresenter(this, new PageCallback(this));
        recentPresenter = new DownloadPresenter(this, new RecentCallback(this));
        deletePresenter = new DownloadRemover(new DeleteCallback(this));

        // selection manager
        selectionController = new SavedDownloadListCallback(this);
        // Baseline for the change check in onResume, taken before the first load.
        lastRecentState = DownloadManager.Holder.INSTANCE.getTaskCount();

        // initAdapter must come after selectionController is created, because it copies that
        // reference into the adapter's selectionListener.
        initAdapter();
        reloadData();

        // Shared text is handed to DownloadRunnable through post, so it runs after the current
        // setup work on the UI thread rather than inside initData.
        if(!AppHelper.isBlank(txt)) {
            contentRecyclerView.post(new DownloadRunnable(this, txt));
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new DownloadRefreshListener(this));

        historyButton.setOnClickListener(new DownloadDeleteClickListener(this));
        backButton.setOnClickListener(new DownloadBackClickListener(this));
        searchButton.setOnClickListener(new DownloadSearchClickListener(this));
        selectButton.setOnClickListener(new DownloadRefreshClickListener(this));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // setupWindow runs before any findViewById, so the window is configured before the views
        // are looked up.
        setupWindow();

        contentLayout = findViewById(R.id.rl_content);
        contentRecyclerView = findViewById(R.id.rv_content);
        refreshLayout = findViewById(R.id.wrl_content);
        backButton = findViewById(R.id.iv_back);
        selectButton = findViewById(R.id.iv_select);
        searchButton = findViewById(R.id.iv_search);
        historyButton = findViewById(R.id.iv_history);
        editBar = getController();

        // status layout view
        StatusLayoutManager.StatusLayoutBuilder builder = new StatusLayoutManager.StatusLayoutBuilder(this);
        // RecentCallback and onResume later look up rv_recent_content and sw_is_auto_download
        // inside the rootLayout this builder produces.
        builder.useWhiteLayouts();
        builder.container = contentLayout;
        builder.setEmptyLayoutId(R.layout.view_download_state_empty_white);
        builder.adapter = new DownloadDismissCallback(this);

        stateView = builder.build();
    }

    @Override
    public void applyTheme() {
        // API 22 and below get a separate theme; newer versions keep the default theme.
        if (Build.VERSION.SDK_INT <= 22) {
            setTheme(R.style.AppTheme_API22);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void onCloseSelection() {
        exitSelectionMode();
    }

    @Override
    public void onSelectAllChanged(boolean all) {
        if (downloadAdapter != null) {
            downloadAdapter.selectAll(all);
        }
    }

    @Override
    public void onTopBarVisibilityChanged(boolean shown) {
        // Opening the top bar first runs the selection callback, and then the same flag is passed
        // as both adapter arguments, so closing it turns select mode off in the adapter too.
        if (shown && selectionController != null) {
            selectionController.run();
        }
        if (downloadAdapter != null) {
            downloadAdapter.setSelectMode(shown, shown);
        }
    }

    public final void addIfAbsent(DownloadContentAdapter adapter, DownloadObjectModel model) {
        // Nothing is added while the status view shows loading, since a page load in progress will
        // replace the data anyway.
        if (adapter != null && !stateView.isLoading()) {
            int position = adapter.getItemPosition(model);
            // getItemPosition returns -1 for an item not in the adapter, so repeated events for
            // the same model do not add it twice.
            if (position == -1) {
                adapter.addData(model);
            }
        }
    }

    public final void reloadData() {
        if (listPresenter != null) {
            pageModel = null;
            // Asks for the current pageNumber sorted by addTime ascending (oldest first); results
            // arrive in PageCallback, starting with showLoading.
            listPresenter.loadObjects(false, pageNumber, new FilterContentModel("addTime asc"));
        }
    }

    public void exitSelectionMode() {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
        }
        editBar.hideBottomBar();
    }

    public final void initAdapter() {
        // The label is "download-" followed by the localized download string.
        downloadAdapter = new DownloadModelAdapter(this, new StringBuilder("download-").append(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.download)).toString(), true);
        // Orientation 1 is vertical and the layout is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        downloadAdapter.selectionListener = selectionController;
        downloadAdapter.setLoadMoreEnabled(true);
        downloadAdapter.setLoadMoreView(this);
        contentRecyclerView.setLayoutManager(layoutManager);
        contentRecyclerView.setAdapter(downloadAdapter);
        // Long presses go to DownloadItemClickListener, which is set after the adapter is
        // attached.
        downloadAdapter.longClickListener = new DownloadItemClickListener(this);
    }

    public final void updateEmptyView() {
        // Loads the interstitial and the native ad only when either the paged list or the recent
        // list has at least one item; with both empty, nothing happens.
        if ((downloadAdapter != null && downloadAdapter.getData() != null && downloadAdapter.getData().size() > 0) ||
                (recentDownloads != null && recentDownloads.size() > 0)) {
            InterstitialManager.InterstitialHolder.INSTANCE.loadAd();
            initNativeAd();
        }
    }

    @Override
    public void onLoadMore() {
        if (pageModel != null) {
            // A blank next link means the last page has arrived, so further load-more calls are
            // switched off.
            if (AppHelper.isBlank(pageModel.getNext())) {
                downloadAdapter.disableLoadMore();
            } else {
                // Example: page 1 returns a non-blank next, so pageNumber becomes 2 and page 2 is
                // requested; onSuccess then appends it without clearing.
                pageNumber++;
                reloadData();
            }
        }
    }

    public final void resetList() {
        // Resetting to 1 makes the next successful load clear the adapter instead of appending.
        pageNumber = 1;
        if (contentRecyclerView != null) {
            contentRecyclerView.scrollToPosition(0);
        }
        if (downloadAdapter == null) {
            // The adapter is built only if none exists, so the list state kept in the adapter
            // survives a reset.
            initAdapter();
        }
    }

    public void enterSelectionMode() {
        if (refreshLayout != null) {
            // Swipe refresh is off during selection, so a pull cannot reload the list and drop the
            // selected rows.
            refreshLayout.setEnabled(false);
        }
        editBar.showBottomBar();
        // First button is delete in red, second is pause; the third (start) has no helper on the
        // controller and is set up by hand below.
        editBar.showBottomChildButtonNoBg(R.drawable.icon_vector_delete, R.string.delete, R.color.color_red_default, R.color.color_red_default , new DownloadClearClickListener(this));
        editBar.showSecondBottomButton(R.drawable.icon_vector_pause_black, R.string.pause, new DownloadSubmitClickListener(this));

        // show the start button in the bottom bar
        DownloadClickListener startListener = new DownloadClickListener(this);
        // The bar's owner is held weakly; if it has been collected, the start button is not shown.
        SelectionBaseActivity barOwner = editBar.activityRef.get();
        if (barOwner != null) {
            View bar = barOwner.bottomButtons;
            if (bar != null) {
                int visibility = bar.getVisibility();
                // The button row is made visible if it is GONE or INVISIBLE, so the third button
                // shows even when the helpers above left the row hidden.
                if (visibility == View.GONE || visibility == View.INVISIBLE) {
                    barOwner.bottomButtons.setVisibility(View.VISIBLE);
                }
            }
            if (barOwner.bottomChildButton3 != null) {
                barOwner.bottomChildButton3.setVisibility(View.VISIBLE);
            }
            if (barOwner.bottomChildTitle3 != null) {
                barOwner.bottomChildTitle3.setText(R.string.start);
            }
            if (barOwner.bottomChildIcon3 != null) {
                barOwner.bottomChildIcon3.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_start_black));
            }
            if (barOwner.bottomChildButton3 != null) {
                barOwner.bottomChildButton3.setOnClickListener(startListener);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request/result pair reloads; any other result is left to the base class.
        if (requestCode == 60 && resultCode == 70) {
            reloadPending = true;
            reloadData();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (downloadAdapter != null) {
            List<DownloadModel> recentList = downloadAdapter.getData();
            // With no rows loaded, a fresh request is made; otherwise the loaded rows are kept.
            if (recentList == null || recentList.size() <= 0) {
                reloadData();
            } else {
                // Each model gets resetViewRowCount, and then all rows are redrawn, without a
                // network reload.
                for (DownloadModel model : recentList) {
                    model.resetViewRowCount();
                }
                downloadAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the selection bar is shown, Back leaves selection mode and consumes the event
        // instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && getController().isBarShown()) {
            exitSelectionMode();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateEmptyView();

        // The history badge is updated only while AppFlags.enabled is set, with -1L as the value.
        if (AppFlags.enabled) {
            updateBadge(BADGE_HISTORY_TAG, -1L, historyButton);
        }

        // auto download
        {
            // The auto-download switch follows the stored preference (default false) each time the
            // screen resumes; the switch lookup may return null when it is not in the current
            // status layout.
            boolean autoDownload = PrefsStore.Holder.INSTANCE.getBoolean("IS_AUTO_DOWNLOAD", false);
            Switch autoSwitch = stateView.rootLayout.findViewById(R.id.sw_is_auto_download);
            if (autoSwitch != null) {
                autoSwitch.setChecked(autoDownload);
            }
        }

        {
            // Consumers are registered on every resume, and onStop clears disposables, so
            // registration follows every visible phase of the screen.
            registerEvent(200, DownloadModel.class, new DownloadUpdateCallback(this));
            registerEvent(201, DownloadModel.class, new DownloadRemovedConsumer(this));
            registerEvent(301, DownloadObjectModel.class, new DownloadRemoveCallback(this));
            registerEvent(202, DownloadModel.class, new DownloadCallbackListener(this));

            registerEvent(602, String.class, new AutoDownloadSwitchCallback(this));
            registerEvent(601, String.class, new DownloadCore(this));
        }

        {
            // A reload already started in onActivityResult makes this pass skip the check and
            // clears the flag.
            if (reloadPending) {
                reloadPending = false;
            } else {
                // reload when the task count changed or the newest download is another one
                DownloadManager manager = DownloadManager.Holder.INSTANCE;
                final int currentState = manager.getTaskCount();
                boolean reload = (currentState != lastRecentState);
                // Equal counts above zero never reload. Example: counts 3 and 4 reload and store
                // 4. Counts 0 and 0 reload only if the first recent item and manager.lastModel are
                // both non-null and differ.
                if (!reload && currentState == 0) {
                    boolean differentHeader = false;
                    if (recentDownloads != null && recentDownloads.size() > 0) {
                        DownloadModel model = recentDownloads.get(0);
                        if (model != null && manager.lastModel != null && !model.equals(manager.lastModel)) {
                            // Storing the new newest item means the next resume with the same data
                            // does not reload again.
                            manager.lastModel = model;
                            differentHeader = true;
                        }
                    }
                    reload = differentHeader;
                }
                if (reload) {
                    lastRecentState = currentState;
                    reloadData();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing on stop ends the event consumers registered in onResume until the next resume
        // adds them again.
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * Shows a non-cancelable "deleting" dialog while DownloadRemover works and dismisses it on
     * either result; the deleted list in onSuccess is not used here.
     */
    public static class DeleteCallback implements DownloadListCallback {

        public LoadingDialog progressDialog;
        public WeakReference<DownloadActivity> activityRef;

        public DeleteCallback(DownloadActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart() {

            DownloadActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            String message = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.deleting);
            LoadingDialog dialog = null;

            try {
                // The dialog is created only for a live activity. Any exception while building or
                // showing it leaves progressDialog null, so the later dismiss calls are skipped.
                if (ActivityUtils.isActivityAlive(activity)) {
                    dialog = new LoadingDialog(activity);
                    TextView messageView = dialog.descView;
                    if (messageView != null) {
                        messageView.setText(message);
                    }
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                dialog = null;
            }

            progressDialog = dialog;
        }

        @Override
        public void onError(int errorCode, String message) {
            // Dismiss failures are printed and swallowed, so an error result never throws here.
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void onSuccess(List<DownloadModel> result) {
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills the empty-state list inside the status layout: showDownloads on a successful recent
     * load, and showError with fixed rows when the load fails. Each call builds a new
     * RecentAdapter and attaches it.
     */
    public static class RecentCallback implements DownloadListView {

        public WeakReference<DownloadActivity> activityRef;

        public RecentCallback(DownloadActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void showDownloads(List<DownloadUserModel> users, List<DownloadModel> list, List<DownloadModel> recent) {
            DownloadActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // The recent content is shown through the empty state, and the select button is hidden
            // because there are no paged rows to select.
            activity.stateView.showEmpty();

            if (activity.selectButton != null) {
                activity.selectButton.setVisibility(View.GONE);
            }
            activity.recentDownloads = list;

            RecyclerView recyclerView = activity.stateView.rootLayout.findViewById(R.id.rv_recent_content);
            RecentAdapter recentAdapter = new RecentAdapter(activity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, 1, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(recentAdapter);

            // Below API 29 a fast-saver row is added first; on 29 and above it is left out.
            if (Build.VERSION.SDK_INT < 29) {
                recentAdapter.addData(RecentModel.createRecentFastSaver());
            }

            if (list != null && list.size() >= 1) {
                DownloadModel downloadModel = list.get(0);
                // The newest item becomes the reference that onResume compares against to detect a
                // changed newest download.
                DownloadManager.Holder.INSTANCE.lastModel = downloadModel;

                // Called after recentDownloads is set, so a non-empty recent list is enough to
                // load the ads.
                activity.updateEmptyView();
                recentAdapter.addData(RecentModel.createRecentTopModel(list));
            }

            if (recent != null && recent.size() >= 1) {
                recentAdapter.addData(RecentModel.createRecentModel(recent));
            }

            if (users != null && users.size() >= 1) {
                recentAdapter.addData(RecentModel.createRecentUser(users));
            }

            // Row order: fast saver (old APIs), top model, recent, users, then the tips row
            // carrying the saved-path message from DownloadDirectory.
            recentAdapter.addData(RecentModel.createRecentTips(InstagramHelper.getSavedPathMessage(DownloadDirectory.Holder.INSTANCE.path)));

            // The listeners are assigned after the rows are added, using the success-path classes.
            recentAdapter.autoDownloadListener = new DownloadSwitchListener(activity);
            recentAdapter.openInstagramClickListener = new DownloadActivityClickListener(activity);
            recentAdapter.fastSaveClickListener = new DownloadShareClickListener(activity);
        }

        @Override
        public void onStart() {
            DownloadActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.stateView.showLoading();
        }

        @Override
        public void showError(int errorCode, String message) {
            DownloadActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.stateView.showEmpty();
            if (activity.selectButton != null) {
                activity.selectButton.setVisibility(View.GONE);
            }

            RecyclerView recyclerView = activity.stateView.rootLayout.findViewById(R.id.rv_recent_content);
            RecentAdapter recentAdapter = new RecentAdapter(activity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, 1, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(recentAdapter);

            // On failure the list holds only fixed rows: empty plus tips on API 29 and above, fast
            // saver plus tips below it.
            if (Build.VERSION.SDK_INT >= 29) {
                recentAdapter.addData(RecentModel.createRecentEmpty());
                recentAdapter.addData(RecentModel.createRecentTips());
            } else {
                recentAdapter.addData(RecentModel.createRecentFastSaver());
                recentAdapter.addData(RecentModel.createRecentTips());
            }

            // The error path uses different listener classes from showDownloads for the same three
            // adapter hooks.
            recentAdapter.autoDownloadListener = new DownloadDirectSwitchListener(activity);
            recentAdapter.openInstagramClickListener = new DownloadClickListener2(activity);
            recentAdapter.fastSaveClickListener = new DownloadDialogClickListener(activity);
        }
    }

    /**
     * Receives the paged load results for listPresenter and updates the main adapter, the refresh
     * state and the status view.
     */
    public static class PageCallback implements DownloadPageView {

        public WeakReference<DownloadActivity> activityRef;

        public PageCallback(DownloadActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void showLoading() {

            DownloadActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // State-view change only on a first load (pageModel null) and only depending on
            // refreshLayout.isRefreshing().
            if (!activity.refreshLayout.isRefreshing() && activity.pageModel == null) {
                activity.stateView.showLoading();
            }
        }

        @Override
        public void onSuccess(DownloadPageModel result) {
            DownloadPageModel pageModel = result;

            DownloadActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Storing the page lets onLoadMore read its next link.
            activity.pageModel = pageModel;
            activity.contentRecyclerView.setVisibility(View.VISIBLE);
            activity.refreshLayout.setRefreshing(false);
            activity.stateView.showContent();

            List<DownloadModel> list = pageModel.getResults();
            // While select-all is on, every newly loaded row is marked selected, so later pages
            // join the selection.
            if (activity.editBar.isBarShown()) {
                for (DownloadModel model : list) {
                    if (activity.editBar.isSelectAll()) {
                        model.setSelected(activity.editBar.isSelectAll());
                    }
                }
            }

            if (activity.pageNumber == 1) {
                activity.downloadAdapter.getData().clear();
            }

            activity.downloadAdapter.addData(list);
            activity.downloadAdapter.loadMoreComplete();
            // Runs the selection callback again after the new rows are added, so the select-all
            // state also covers the rows just appended.
            if (activity.editBar.isBarShown() && activity.editBar.isSelectAll() && activity.selectionController != null) {
                activity.selectionController.run();
            }
            if (activity.selectButton != null) {
                activity.selectButton.setVisibility(View.VISIBLE);
            }

            activity.updateEmptyView();
        }

        @Override
        public void onError(int errorCode, String message) {
            DownloadActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Example: 520 marks the current load-more as failed, and 530 stops load-more; the
            // list stays in both cases.
            switch (errorCode) {
                case 510:
                    // Code 510 empties the list, goes back to page 1 and stops the refresh
                    // indicator before switching to the recent content.
                    activity.downloadAdapter.getData().clear();
                    activity.resetList();
                    activity.refreshLayout.setRefreshing(false);
                    // The recent presenter's inner presenter is cast to the task3 loader; its
                    // view's onStart runs first, and then the preload task is submitted to the
                    // fixed thread pool.
                    app.download.task3.DownloadPresenter loader = (app.download.task3.DownloadPresenter) activity.recentPresenter.presenter;
                    loader.downloadsView.onStart();
                    ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DownloadPagePreloadTask(loader));
                    return;
                case 520:
                    activity.downloadAdapter.loadMoreFail();
                    return;
                case 530:
                    activity.downloadAdapter.disableLoadMore();
                    return;
                default:
                    // Any other code hides the list, stops refreshing and shows the message as a
                    // toast.
                    activity.contentRecyclerView.setVisibility(View.GONE);
                    activity.refreshLayout.setRefreshing(false);
                    AppHelper.showToast(message);
                    return;
            }
        }
    }
}
