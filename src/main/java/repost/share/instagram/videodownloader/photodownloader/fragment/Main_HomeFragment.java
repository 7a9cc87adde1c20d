/*
 * Shows the home screen's download list page by page in a RecyclerView, switches to a
 * recent-downloads and tips panel when the list is empty, and runs a batch edit mode with a bottom
 * toolbar. initListener builds two presenters, a paged list loader and a recent loader, plus a
 * remover. Each reports to a static callback class that reaches the fragment through a weak
 * reference. ListCallback fills the adapter according to the shared pageIndex, and its error code
 * 510 starts the recent loader, whose RecentCallback fills a RecyclerView inside the state view's
 * root layout. onResume subscribes to download events and reloads only when the task count or the
 * newest recent download has changed. setupAdapter needs recyclerView from initData, and the
 * callbacks need stateView and swipeRefresh.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadPageModel;
import com.android.model.DownloadUserModel;
import com.android.model.FilterContentModel;
import com.android.model.RecentModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import com.nineoldandroids.animation.ValueAnimator;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.thread.ThreadPoolManager;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;
import app.ui.dialog.LoadingDialog;
import app.ui.status.StatusLayoutManager;

import app.download.ui2.DownloadModelAdapter;
import app.download.ui2.DownloadContentAdapter;
import app.download.ui2.RecentAdapter;
import app.ads.AdFreeTimer;
import app.ads.InterstitialManager;
import app.ui.action.FragmentBottomTranslationListener;
import app.ui.action.FragmentHideAnimatorAdapter;
import app.ui.action.FragmentHideBottomAnimatorAdapter;
import app.ui.action.FragmentTranslationListener;
import app.ui.action.SecondaryTranslateYListener;
import app.ui.action.SimpleAction;
import app.ui.action.TranslateYListener;
import app.download.task3.DownloadPagePreloadTask;
import app.download.presenter.DownloadPresenter;
import app.download.view.DownloadListView;
import app.download.view.DownloadPageView;
import app.download.remove.DownloadRemover;
import app.download.callback2.DownloadListCallback;
import app.listeners2.HomeActionClickListener;
import app.listeners2.HomeAutoDownloadConsumer;
import app.listeners2.HomeAutoDownloadSwitchCallback;
import app.listeners2.HomeAutoDownloadSwitchConsumer;
import app.listeners2.HomeClearClickListener;
import app.listeners2.HomeClickListener;
import app.listeners2.HomeDeleteClickListener;
import app.listeners2.HomeDialogClickListener;
import app.listeners2.HomeDownloadClickListener;
import app.listeners2.HomeDownloadConsumer;
import app.listeners2.HomeDownloadObserver;
import app.listeners2.HomeDownloadProgressConsumer;
import app.listeners2.HomeDownloadRefreshConsumer;
import app.listeners2.HomeFilterClickListener;
import app.listeners2.HomeFragmentClickListener;
import app.listeners2.HomeItemSelectListener;
import app.listeners2.HomeRefreshClickListener;
import app.listeners2.HomeResetCallback;
import app.listeners2.HomeSearchClickListener;
import app.listeners2.HomeSearchTextListener;
import app.listeners2.HomeSettingsClickListener;
import app.listeners2.HomeShareClickListener;
import app.listeners2.HomeSwipeRefreshListener;
import app.listeners2.HomeSwitchListener;
import app.listeners2.HomeConfirmSwitchListener;
import app.listeners2.HomeSyncClickListener;
import app.listeners2.HomeTitleUpdater;
import app.download.manager.AppFlags;
import app.download.manager.DownloadDirectory;
import app.download.manager.DownloadManager;
import app.download.util.InstagramHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

/**
 * The class implements the load-more listener, so the adapter's end-of-list trigger calls
 * onLoadMore. setupAdapter also passes this fragment to setLoadMoreView.
 */
public class Main_HomeFragment extends IBaseFragment implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    /**
     * Badge key that onResume passes to showBadge for the history button, and only when
     * AppFlags.enabled is true.
     */
    public static final MyBaseFragment.BadgeKey HISTORY_BADGE_TAG = new MyBaseFragment.BadgeKey("BADGE_HISTORY");
    public DownloadModelAdapter adapter;
    public SimpleAction batchModeHelper;
    public RelativeLayout contentLayout;
    public List<DownloadModel> selectedList;
    /**
     * Weak fragment reference shared with the base class. ListCallback reads the editing and
     * selecting flags through it, and showBottomBars and switchBottomBar reach the toolbar views
     * through it.
     */
    public IBaseFragment.WeakFragmentRef fragmentHolder;
    public ImageView historyButton;
    public ImageView instagramButton;
    /**
     * Paged presenter for the main list, created in initListener; its results arrive in
     * ListCallback.
     */
    public DownloadPresenter listLoader;
    public MainActivity mainActivity;
    public ImageView menuButton;
    /**
     * Last page response, which stays null until the first page loads. That null both lets
     * ListCallback.showLoading show the loading state and makes onLoadMore do nothing.
     */
    public DownloadPageModel pageModel;
    /**
     * Fallback presenter whose inner presenter ListCallback.onError casts and starts when the list
     * comes back empty with code 510.
     */
    public DownloadPresenter recentLoader;
    /**
     * Set by RecentCallback.showDownloads. checkEmpty uses it to decide on ads, and onResume
     * compares its first element with DownloadManager.lastModel.
     */
    public List<DownloadModel> recentDownloads;
    public RecyclerView recyclerView;
    public DownloadRemover deleteLoader;
    public ImageView searchButton;
    public ImageView selectButton;
    public TextView titleText;
    public FloatingActionButton addLinkButton;
    public StatusLayoutManager stateView;
    public MySwipeRefreshLayout swipeRefresh;
    public TextView adFreeText;
    /**
     * DownloadManager task count at the last load; onResume compares it with the current count to
     * decide whether to reload.
     */
    public volatile int taskCount;
    /**
     * One-based page number sent by loadList. A value of 1 makes the next successful result
     * replace the adapter data; larger values append to it.
     */
    public int pageIndex = 1;
    /**
     * Set by onActivityResult after it has already reloaded, so that the onResume which follows
     * returns before its own reload check.
     */
    public volatile boolean skipNextRefresh = false;

    /**
     * Callback for DownloadRemover. It shows a non-cancelable "deleting" dialog on start and
     * dismisses that dialog on success or on error.
     */
    public static class DeleteCallback implements DownloadListCallback {
        public LoadingDialog progressDialog;
        public WeakReference<Main_HomeFragment> fragmentRef;

        public DeleteCallback(Main_HomeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(List<DownloadModel> obj) {
            List list = (List) obj;
            LoadingDialog loadingDialog = this.progressDialog;
            if (loadingDialog != null) {
                // A dismiss that throws is printed and swallowed, so the callback returns normally
                // whatever state the dialog's window is in.
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(int errorCode, String message) {
            LoadingDialog loadingDialog = this.progressDialog;
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStart() {
            // When the fragment has been collected, no dialog is created and progressDialog keeps
            // whatever value it already had.
            Main_HomeFragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            FragmentActivity activity = fragment.getActivity();
            String deleting = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.deleting);
            LoadingDialog dialog;
            try {
                // The dialog is only built for a live activity; otherwise progressDialog becomes
                // null, and onSuccess and onError then skip the dismiss.
                if (ActivityUtils.isActivityAlive(activity)) {
                    dialog = new LoadingDialog(activity);
                    TextView textView = dialog.titleView;
                    if (textView != null) {
                        textView.setText(deleting);
                    }
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    dialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                dialog = null;
            }
            this.progressDialog = dialog;
        }
    }

    /**
     * Receives the recent loader's results and builds the recent-downloads panel inside the state
     * view's empty layout.
     */
    public static class RecentCallback implements DownloadListView {
        public WeakReference<Main_HomeFragment> fragmentRef;

        public RecentCallback(Main_HomeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStart() {
            Main_HomeFragment recentView = this.fragmentRef.get();
            if (recentView == null) {
                return;
            }
            recentView.stateView.showLoading();
        }

        @Override
        public void showDownloads(List<DownloadUserModel> users, List<DownloadModel> recentFiles, List<DownloadModel> resListener) {
            Main_HomeFragment recentView = this.fragmentRef.get();
            if (recentView == null) {
                return;
            }
            // Switches to the empty layout and hides the select button before filling the panel,
            // since the panel offers nothing to select.
            recentView.stateView.showEmpty();
            if (recentView.selectButton != null) {
                recentView.selectButton.setVisibility(View.GONE);
            }
            recentView.recentDownloads = recentFiles;
            Context context = recentView.getContext();
            // A new RecentAdapter is built on every call and attached to rv_recent_content, so
            // earlier panel rows are replaced rather than added to.
            RecyclerView rootView = (RecyclerView) recentView.stateView.rootLayout.findViewById(R.id.rv_recent_content);
            RecentAdapter resList = new RecentAdapter(recentView.getActivity());
            rootView.setLayoutManager(new LinearLayoutManager(context));
            rootView.setAdapter(resList);
            // Rows are added in a fixed order: the fast-saver row on API levels below 29, then the
            // top recent item, the third list, the users and finally the tips. For example, on API
            // 30 with 3 recent files, an empty third list and 2 users, the rows are top, users and
            // tips.
            if (Build.VERSION.SDK_INT < 29) {
                resList.addData(RecentModel.createRecentFastSaver());
            }
            if (recentFiles != null && recentFiles.size() >= 1) {
                DownloadModel download = recentView.recentDownloads.get(0);
                // Storing the newest download here gives onResume a reference to compare against
                // when it decides whether to reload.
                DownloadManager.Holder.INSTANCE.lastModel = download;
                // With recentDownloads now non-empty, checkEmpty loads the interstitial and native
                // ads even though the main adapter has no items.
                recentView.checkEmpty();
                resList.addData(RecentModel.createRecentTopModel(recentFiles));
            }
            if (resListener != null && resListener.size() >= 1) {
                resList.addData(RecentModel.createRecentModel(resListener));
            }
            if (users != null && users.size() >= 1) {
                resList.addData(RecentModel.createRecentUser(users));
            }
            resList.addData(RecentModel.createRecentTips(InstagramHelper.getSavedPathMessage(DownloadDirectory.Holder.INSTANCE.path)));
            // These listener classes differ from the ones showRecentList installs for the static
            // fallback panel.
            resList.autoDownloadListener = new HomeConfirmSwitchListener(recentView);
            resList.openInstagramClickListener = new HomeDialogClickListener(recentView);
            resList.fastSaveClickListener = new HomeFragmentClickListener(recentView);
        }

        @Override
        public void showError(int errorCode, String message) {
            Main_HomeFragment recentView = this.fragmentRef.get();
            if (recentView == null) {
                return;
            }
            // A failed recent load falls back to the static panel, which has only the fast-saver
            // or empty row plus the tips.
            recentView.showRecentList();
        }
    }

    /**
     * Receives paged list results from listLoader and applies them to the adapter, the refresh
     * indicator and the state view.
     */
    public static class ListCallback implements DownloadPageView {
        public WeakReference<Main_HomeFragment> fragmentRef;

        public ListCallback(Main_HomeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(DownloadPageModel response) {
            DownloadPageModel listResp = response;
            Main_HomeFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                // Stored first so that later showLoading calls are suppressed and onLoadMore can
                // read the next-page link.
                fragment.pageModel = listResp;
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.swipeRefresh.setRefreshing(false);
                fragment.stateView.showContent();
                List<DownloadModel> downloadList = listResp.getResults();
                // In edit mode with select-all active, rows of a newly loaded page are marked
                // selected so they match the rows already shown. setSelected therefore only ever
                // receives true.
                if (fragment.fragmentHolder.isEditing()) {
                    for (DownloadModel item : downloadList) {
                        if (fragment.fragmentHolder.isSelecting()) {
                            item.setSelected(fragment.fragmentHolder.isSelecting());
                        }
                    }
                }
                // For example, after a refresh has reset pageIndex to 1, the page replaces the old
                // rows; on page 3 it is appended to them.
                if (fragment.pageIndex == 1) {
                    fragment.adapter.getData().clear();
                }
                fragment.adapter.addData(downloadList);
                // Re-arms the adapter's load-more trigger for the next scroll to the end.
                fragment.adapter.loadMoreComplete();
                // Runs the title updater again after selected rows have been added, so it reflects
                // the larger selection.
                if (fragment.fragmentHolder.isEditing() && fragment.fragmentHolder.isSelecting() && fragment.batchModeHelper != null) {
                    fragment.batchModeHelper.run();
                }
                if (fragment.selectButton != null) {
                    fragment.selectButton.setVisibility(View.VISIBLE);
                }
                fragment.checkEmpty();
            }
        }

        @Override
        public void showLoading() {
            Main_HomeFragment fragment = this.fragmentRef.get();
            // The loading state is shown only when no refresh is in progress and no page has ever
            // loaded. An empty result never replaces a list that is already shown.
            if (fragment != null && !fragment.swipeRefresh.isRefreshing() && fragment.pageModel == null) {
                fragment.stateView.showLoading();
            }
        }

        @Override
        public void onError(int errorCode, String response) {
            Main_HomeFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                if (errorCode != 510) {
                    if (errorCode != 520) {
                        if (errorCode != 530) {
                            fragment.recyclerView.setVisibility(View.GONE);
                            fragment.swipeRefresh.setRefreshing(false);
                            AppHelper.showToast(response);
                            return;
                        }
                        fragment.adapter.disableLoadMore();
                        return;
                    }
                    fragment.adapter.loadMoreFail();
                    return;
                }
                fragment.adapter.getData().clear();
                // resetList sets pageIndex back to 1 and scrolls to the top, so a later reload
                // starts from the first page.
                fragment.resetList();
                fragment.swipeRefresh.setRefreshing(false);

                // The list is empty: fall back to loading the recent downloads
                app.download.task3.DownloadPresenter recentModel = (app.download.task3.DownloadPresenter) fragment.recentLoader.presenter;
                // Shows the loading state through RecentCallback before the preload task runs on
                // the fixed thread pool. The cast expects the recent presenter's inner presenter
                // to be the task3 type.
                recentModel.downloadsView.onStart();
                ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DownloadPagePreloadTask(recentModel));
            }
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        this.listLoader = new DownloadPresenter(getActivity(), new ListCallback(this));
        this.recentLoader = new DownloadPresenter(getActivity(), new RecentCallback(this));
        this.deleteLoader = new DownloadRemover(new DeleteCallback(this));
        this.batchModeHelper = new HomeTitleUpdater(this);
        this.taskCount = DownloadManager.Holder.INSTANCE.getTaskCount();
        setupAdapter();
        loadList();
    }

    @Override
    public void onLazyLoaded(Bundle savedInstanceState) {
        this.swipeRefresh.setOnRefreshListener(new HomeSwipeRefreshListener(this));
        this.historyButton.setOnClickListener(new HomeDownloadClickListener(this));
        this.instagramButton.setOnClickListener(new HomeShareClickListener(this));
        this.menuButton.setOnClickListener(new HomeDeleteClickListener(this));
        this.searchButton.setOnClickListener(new HomeSearchClickListener(this));
        this.selectButton.setOnClickListener(new HomeRefreshClickListener(this));
        this.addLinkButton.setOnClickListener(new HomeActionClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.mainActivity = (MainActivity) getActivity();
        this.contentLayout = (RelativeLayout) findView(R.id.rl_content);
        this.recyclerView = (RecyclerView) findView(R.id.rv_content);
        this.swipeRefresh = (MySwipeRefreshLayout) findView(R.id.wrl_content);
        this.menuButton = (ImageView) findView(R.id.iv_menu);
        this.selectButton = (ImageView) findView(R.id.iv_select);
        this.searchButton = (ImageView) findView(R.id.iv_search);
        this.instagramButton = (ImageView) findView(R.id.iv_instagram);
        this.historyButton = (ImageView) findView(R.id.iv_history);
        this.addLinkButton = (FloatingActionButton) findView(R.id.fab_add_link);
        this.adFreeText = (TextView) findView(R.id.tv_ad_free);
        this.titleText = (TextView) findView(R.id.tv_title);
        // The weak reference that initView made is reused; it is created here only if it is
        // still missing, so fragmentHolder always points at this instance.
        if (weakFragmentRef == null) {
            weakFragmentRef = new IBaseFragment.WeakFragmentRef(this);
        }
        this.fragmentHolder = weakFragmentRef;
        FragmentActivity activity = getActivity();
        StatusLayoutManager.StatusLayoutBuilder builder = new StatusLayoutManager.StatusLayoutBuilder(activity);
        builder.useWhiteLayouts();
        builder.container = this.contentLayout;
        builder.setEmptyLayoutId(R.layout.view_download_state_empty_white);
        // HomeResetCallback is given to the state layout builder as its adapter.
        builder.adapter = new HomeResetCallback(this);
        this.stateView = builder.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 60 together with result code 70 triggers a reload, and that reload
        // uses the current pageIndex. The flag stops the next onResume from reloading a second
        // time.
        if (requestCode == 60 && resultCode == 70) {
            this.skipNextRefresh = true;
            loadList();
        }
    }

    @Override
    public void loadData() {
        showBottomBars();
    }

    @Override
    public void setSelectionMode(boolean selected) {
        DownloadModelAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.selectAll(selected);
        }
    }

    @Override
    public void setSelectAllState(boolean selecting) {
        if (selecting) {
            FloatingActionButton floatingActionButton = this.addLinkButton;
            if (floatingActionButton != null && floatingActionButton.isShown()) {
                this.addLinkButton.hide();
            }
        } else {
            FloatingActionButton floatingActionButton2 = this.addLinkButton;
            if (floatingActionButton2 != null && !floatingActionButton2.isShown()) {
                this.addLinkButton.show();
            }
        }
        if (selecting && this.batchModeHelper != null) {
            this.batchModeHelper.run();
        }
        if (this.adapter != null) {
            this.adapter.setSelectMode(selecting, selecting);
        }
    }

    /**
     * Does nothing while the state view is loading, or when the adapter is null.
     */
    public final void addIfAbsent(DownloadContentAdapter adapter, DownloadObjectModel item) {
        if (adapter != null) {
            if (!this.stateView.isLoading()) {
                // A position of -1 means the item is absent, so an item already in the list is
                // never added twice.
                if (adapter.getItemPosition(item) == -1) {
                    adapter.addData(item);
                }
            }
        }
    }

    /**
     * Builds the static fallback panel. On API 29 and above it holds an empty row plus tips; below
     * that it holds a fast-saver row plus tips. It installs a different set of listener classes
     * than RecentCallback does.
     */
    public final void showRecentList() {
        this.stateView.showEmpty();
        if (this.selectButton != null) {
            this.selectButton.setVisibility(View.GONE);
        }
        Context context = getContext();
        RecyclerView rootView = (RecyclerView) this.stateView.rootLayout.findViewById(R.id.rv_recent_content);
        RecentAdapter adapter = new RecentAdapter(getActivity());
        rootView.setLayoutManager(new LinearLayoutManager(context));
        rootView.setAdapter(adapter);
        if (Build.VERSION.SDK_INT >= 29) {
            adapter.addData(RecentModel.createRecentEmpty());
            adapter.addData(RecentModel.createRecentTips());
        } else {
            adapter.addData(RecentModel.createRecentFastSaver());
            adapter.addData(RecentModel.createRecentTips());
        }
        adapter.autoDownloadListener = new HomeSwitchListener(this);
        adapter.openInstagramClickListener = new HomeSettingsClickListener(this);
        adapter.fastSaveClickListener = new HomeClickListener(this);
    }

    /**
     * A null switch is ignored. Otherwise, when the activity is alive, the change is deferred
     * until MainActivity's permission check, which receives the switch, the checked state and the
     * force flag.
     */
    public void setAutoDownload(Switch switchView, boolean isChecked, boolean force) {
        if (switchView == null) {
            return;
        }
        if (ActivityUtils.isActivityAlive(this.mainActivity)) {
            this.mainActivity.checkPermissionThen(new HomeAutoDownloadSwitchCallback(this, switchView, isChecked, force));
        }
    }

    /**
     * Does nothing until initListener has created listLoader. Each call requests the current
     * pageIndex with the filter "addTime asc".
     */
    public final void loadList() {
        if (this.listLoader != null) {
            this.listLoader.loadObjects(false, this.pageIndex, new FilterContentModel("addTime asc"));
        }
    }

    /**
     * Re-enables pull-to-refresh and, if the fragment is in edit mode, leaves it. It clears the
     * selecting and editing flags, restores the add-link button, deselects all rows and animates
     * both bars away over 200 ms.
     */
    public void showBottomBars() {
        if (this.swipeRefresh != null) {
            this.swipeRefresh.setEnabled(true);
        }
        IBaseFragment fragment = this.fragmentHolder.fragmentRef.get();
        if (fragment != null && fragment.editing && fragment.selectedToolbar != null && fragment.bottomButtonLayout != null) {
            fragment.selecting = false;
            fragment.editing = false;
            fragment.setSelectAllState(fragment.selecting);
            fragment.setSelectionMode(fragment.selecting);

            // For example, with a bottomOffset of 150, the toolbar animates from 0 to -150 and the
            // bottom buttons from 0 to 150. The second animation only starts when the first one
            // has started.
            final float translationY = -fragment.bottomOffset;
            if (fragment.selectedToolbar.getTranslationY() != translationY) {// 不要重复回去
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, translationY);
                valueAnimator.addUpdateListener(new SecondaryTranslateYListener(fragment));
                valueAnimator.addListener(new FragmentHideBottomAnimatorAdapter(fragment));
                valueAnimator.setDuration(200L);
                valueAnimator.start();
                final float secondTranslationY = fragment.bottomOffset;
                if (fragment.bottomButtonLayout.getTranslationY() != secondTranslationY) {// 不要重复回去
                    ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0.0f, secondTranslationY);
                    valueAnimator2.addUpdateListener(new TranslateYListener(fragment));
                    valueAnimator2.addListener(new FragmentHideAnimatorAdapter(fragment));
                    valueAnimator2.setDuration(200L);
                    valueAnimator2.start();
                }
            }
        }
    }

    public final void setupAdapter() {
        // The adapter's tag is "home-" followed by the localized download string.
        this.adapter = new DownloadModelAdapter(getActivity(), new StringBuilder("home-").append(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.download)).toString(), true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // batchModeHelper must already exist; if it were still null here, the adapter would
        // receive no selection callbacks.
        this.adapter.selectionListener = this.batchModeHelper;
        this.adapter.setLoadMoreEnabled(true);
        this.adapter.setLoadMoreView(this);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.longClickListener = new HomeItemSelectListener(this);
    }

    @Override
    public void onLoadMore() {
        if (this.pageModel != null) {
            if (AppHelper.isBlank(this.pageModel.getNext())) {
                this.adapter.disableLoadMore();
                return;
            }
            this.pageIndex++;
            loadList();
        }
    }

    /**
     * Loads the interstitial and native ads when the adapter has rows, or when it is empty but
     * recentDownloads has items. With both empty, it loads nothing.
     */
    public final void checkEmpty() {
        if (this.adapter == null || this.adapter.getData() == null || this.adapter.getData().size() <= 0) {
            List<DownloadModel> recentFiles = this.recentDownloads;
            if (recentFiles != null && recentFiles.size() > 0) {
                InterstitialManager.InterstitialHolder.INSTANCE.loadAd();
                initNativeAd();
                return;
            }
            return;
        }
        InterstitialManager.InterstitialHolder.INSTANCE.loadAd();
        initNativeAd();
    }

    /**
     * Moves back to the first page and scrolls to the top, creating the adapter if it is missing.
     * The rows are not cleared here; the 510 path clears them itself, and the next pageIndex-1
     * success replaces them anyway.
     */
    public final void resetList() {
        this.pageIndex = 1;
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }
        if (this.adapter == null) {
            setupAdapter();
        }
    }

    /**
     * Enters edit mode. Pull-to-refresh is disabled and, if the fragment was not already editing,
     * the three child buttons are hidden and both bars are shown. Editing and select-all are then
     * turned on, and each bar slides back to 0 over 200 ms unless it is already there.
     */
    public void switchBottomBar() {
        if (this.swipeRefresh != null) {
            this.swipeRefresh.setEnabled(false);
        }
        IBaseFragment fragment = this.fragmentHolder.fragmentRef.get();
        if (fragment != null && !fragment.editing) {
            if (fragment.bottomChildButton1 != null) {
                fragment.bottomChildButton1.setVisibility(View.GONE);
            }
            if (fragment.bottomChildButton2 != null) {
                fragment.bottomChildButton2.setVisibility(View.GONE);
            }
            if (fragment.bottomChildButton3 != null) {
                fragment.bottomChildButton3.setVisibility(View.GONE);
            }

            if (fragment.selectedToolbar != null && fragment.bottomButtonLayout != null) {
                fragment.bottomButtonLayout.setVisibility(View.VISIBLE);
                fragment.selectedToolbar.setVisibility(View.VISIBLE);

                fragment.editing = true;
                fragment.setSelectAllState(true);

                float selectedToolbarTranslationY = -fragment.bottomOffset;
                boolean toolbarSubmit = fragment.selectedToolbar.getTranslationY() != 0.0f;// 有区别，才提交
                if (toolbarSubmit){
                    final ValueAnimator valueAnimator = ValueAnimator.ofFloat(selectedToolbarTranslationY, 0.0f);
                    valueAnimator.addUpdateListener(new FragmentBottomTranslationListener(fragment));
                    valueAnimator.setDuration(200L);
                    valueAnimator.start();

                    float bottomOffsetTranslationY = fragment.bottomOffset;
                    boolean childSubmit = fragment.bottomButtonLayout.getTranslationY() != 0.0f;
                    if (childSubmit){//有区别，才提交
                        final ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(bottomOffsetTranslationY, 0.0f);
                        valueAnimator2.addUpdateListener(new FragmentTranslationListener(fragment));
                        valueAnimator2.setDuration(200L);
                        valueAnimator2.start();
                    }
                }
            }
        }
        // The three button setups below run even when edit mode was already on. Each makes the
        // bottom layout visible again if it was GONE (8) or INVISIBLE (4).
        IBaseFragment.WeakFragmentRef weakFragmentRef = this.fragmentHolder;
        HomeSyncClickListener clickListener = new HomeSyncClickListener(this);
        IBaseFragment fragment2 = weakFragmentRef.fragmentRef.get();
        if (fragment2 != null) {
            if (fragment2.bottomButtonLayout != null) {
                int visibility = fragment2.bottomButtonLayout.getVisibility();
                if (visibility == 8 || visibility == 4) {
                    fragment2.bottomButtonLayout.setVisibility(View.VISIBLE);
                }
            }
            if (fragment2.bottomChildButton1 != null) {
                fragment2.bottomChildButton1.setVisibility(View.VISIBLE);
            }
            if (fragment2.bottomChildTitle1 != null) {
                // Button 1 becomes a red delete action, with both its title and its icon tint set
                // from color_red_default, and is wired to HomeSyncClickListener.
                fragment2.bottomChildTitle1.setText(R.string.delete);
                fragment2.bottomChildTitle1.setTextColor(ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_red_default));
            }
            if (fragment2.bottomChildIcon1 != null) {
                Drawable drawable = ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_delete);
                fragment2.bottomChildIcon1.setImageDrawable(drawable);
                ColorStateList colors = ResourceHelper.InstanceHolder.INSTANCE.getColorStateList(R.color.color_red_default);
                fragment2.bottomChildIcon1.setImageTintList(colors);
            }
            if (fragment2.bottomChildButton1 != null) {
                fragment2.bottomChildButton1.setOnClickListener(clickListener);
            }
        }
        IBaseFragment.WeakFragmentRef weakFragmentRef2 = this.fragmentHolder;
        HomeClearClickListener clickListener2 = new HomeClearClickListener(this);
        IBaseFragment fragment3 = weakFragmentRef2.fragmentRef.get();
        if (fragment3 != null) {
            if (fragment3.bottomButtonLayout != null) {
                int visibility2 = fragment3.bottomButtonLayout.getVisibility();
                if (visibility2 == 8 || visibility2 == 4) {
                    fragment3.bottomButtonLayout.setVisibility(View.VISIBLE);
                }
            }
            if (fragment3.bottomChildButton2 != null) {
                fragment3.bottomChildButton2.setVisibility(View.VISIBLE);
            }
            if (fragment3.bottomChildTitle2 != null) {
                // Button 2 becomes the pause action and is wired to HomeClearClickListener.
                fragment3.bottomChildTitle2.setText(R.string.pause);
            }
            if (fragment3.bottomChildIcon2 != null) {
                Drawable drawable2 = ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_pause_black);
                fragment3.bottomChildIcon2.setImageDrawable(drawable2);
            }
            if (fragment3.bottomChildButton2 != null) {
                fragment3.bottomChildButton2.setOnClickListener(clickListener2);
            }
        }
        IBaseFragment.WeakFragmentRef weakFragmentRef22 = this.fragmentHolder;
        HomeFilterClickListener clickSyncListener = new HomeFilterClickListener(this);
        IBaseFragment fragment32 = weakFragmentRef22.fragmentRef.get();
        if (fragment32 != null) {
            if (fragment32.bottomButtonLayout != null) {
                int visibility2 = fragment32.bottomButtonLayout.getVisibility();
                if (visibility2 == 8 || visibility2 == 4) {
                    fragment32.bottomButtonLayout.setVisibility(View.VISIBLE);
                }
            }
            if (fragment32.bottomChildButton3 != null) {
                fragment32.bottomChildButton3.setVisibility(View.VISIBLE);
            }
            if (fragment32.bottomChildTitle3 != null) {
                // Button 3 becomes the start action and is wired to HomeFilterClickListener.
                fragment32.bottomChildTitle3.setText(R.string.start);
            }
            if (fragment32.bottomChildIcon3 != null) {
                Drawable drawable3 = ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_start_black);
                fragment32.bottomChildIcon3.setImageDrawable(drawable3);
            }
            if (fragment32.bottomChildButton3 != null) {
                fragment32.bottomChildButton3.setOnClickListener(clickSyncListener);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the ad-free countdown with HomeSearchTextListener, then rechecks the ad state
        // and the history badge.
        AdFreeTimer.AdFreeTimerHolder.instance.startTicking(new HomeSearchTextListener(this));
        checkEmpty();
        if (AppFlags.enabled) {
            showBadge(HISTORY_BADGE_TAG, -1L, this.historyButton);
        }
        PrefsStore sp = PrefsStore.Holder.INSTANCE;
        // The auto-download switch is synced from the stored "IS_AUTO_DOWNLOAD" flag, which
        // defaults to false. findViewById returns null when the state view's root has no such
        // switch, and the null check covers that.
        boolean ad = sp.getBoolean("IS_AUTO_DOWNLOAD", false);
        Switch switchView = (Switch) this.stateView.rootLayout.findViewById(R.id.sw_is_auto_download);
        if (switchView != null) {
            switchView.setChecked(ad);
        }
        // Event subscriptions are made on every resume: codes 200, 201 and 202 carry
        // DownloadModel, 301 carries DownloadObjectModel, and 601 and 602 carry String.
        subscribeData(201, DownloadModel.class, new HomeDownloadObserver(this));
        subscribeData(200, DownloadModel.class, new HomeDownloadConsumer(this));
        subscribeData(301, DownloadObjectModel.class, new HomeDownloadProgressConsumer(this));
        subscribeData(202, DownloadModel.class, new HomeDownloadRefreshConsumer(this));
        subscribeData(602, String.class, new HomeAutoDownloadSwitchConsumer(this));
        subscribeData(601, String.class, new HomeAutoDownloadConsumer(this));
        // The flag is cleared here, so it suppresses only one resume's reload check.
        if (this.skipNextRefresh) {
            this.skipNextRefresh = false;
            return;
        }
        boolean needReRefresh = false;
        DownloadManager taskManager = DownloadManager.Holder.INSTANCE;
        int count = taskManager.getTaskCount();
        // With an unchanged non-zero count, nothing reloads. With zero tasks on both sides, a
        // reload happens only if the newest recent download differs from lastModel. For example,
        // if the top item is A and lastModel is B, lastModel becomes A and the list reloads.
        if (count == this.taskCount) {
            if (count != 0) {
                return;
            }
            if (this.recentDownloads != null && this.recentDownloads.size() > 0) {
                DownloadModel top = this.recentDownloads.get(0);
                DownloadModel lastModel = taskManager.lastModel;
                if (top != null && lastModel != null && !top.equals(lastModel)) {
                    taskManager.lastModel = top;
                    needReRefresh = true;
                }
            }
            if (!needReRefresh) {
                return;
            }
        }
        // A changed count, for example from 3 to 4, is stored before reloading, so the next resume
        // compares against 4.
        this.taskCount = count;
        loadList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getClass().getSimpleName();
        // Disposes the disposables container held by the base class when the fragment is
        // destroyed.
        if (this.disposables != null) {
            this.disposables.dispose();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.adapter != null) {
            // With rows present, each model's cached row count is reset and the list redrawn for
            // the new configuration. With an adapter but no rows, the list reloads instead; with
            // no adapter, nothing happens.
            if (this.adapter.getData() != null && this.adapter.getData().size() > 0) {
                for (DownloadModel downloadModel : (List<DownloadModel>) this.adapter.getData()) {
                    downloadModel.resetViewRowCount();
                }
                this.adapter.notifyDataSetChanged();
                return;
            }
            loadList();
        }
    }
}
