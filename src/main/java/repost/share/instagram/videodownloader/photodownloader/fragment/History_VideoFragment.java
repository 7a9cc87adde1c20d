/*
 * Shows the user's downloaded videos as a paged grid that supports swipe refresh, load-more paging
 * and multi-select for delete or share. initListener wires a DownloadPresenter to LoadCallback and
 * a DownloadRemover to DeleteCallback, builds the adapter, subscribes to two event codes and
 * starts the first load. setupAdapter uses recyclerView, which initData assigns, so initData must
 * run before initListener. LoadCallback stores each received page in pageModel, and onLoadMore
 * reads that page's next link to decide whether to advance pageIndex.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadObjectModel;
import com.android.model.DownloadedObjectPageModel;
import com.android.model.FilterContentModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import app.download.ui2.HistoryAdapter;
import app.ads.InterstitialManager;
import app.download.presenter.DownloadPresenter;
import app.download.view.DownloadedObjectPageView;
import app.download.remove.DownloadRemover;
import app.download.callback2.DownloadObjectListCallback;
import app.listeners2.HistoryVideoCountCallback;
import app.listeners2.HistoryVideoDeleteClickListener;
import app.listeners2.HistoryVideoMenuListener;
import app.listeners2.HistoryVideoRefreshCallback;
import app.listeners2.HistoryVideoRemoveListener;
import app.listeners2.HistoryVideoSaveClickListener;
import app.listeners2.HistoryVideoSelectListener;
import app.listeners2.VideoInsertConsumer;
import app.ui.action.SelectionBaseActivity;
import app.ui.action.SimpleAction;
import app.download.util.InstagramHelper;
import shared.Filters;
import app.common.util.AppHelper;
import app.ui.dialog.LoadingDialog;
import app.ui.status.StatusLayoutManager;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

public class History_VideoFragment extends MyBaseFragment implements com.chad.library.adapter.base.listener.OnLoadMoreListener {

    /**
     * First page number. When pageIndex equals it, LoadCallback.onSuccess replaces the list
     * instead of appending to it.
     */
    private static final int defaultPage = 1;
    /**
     * Page requested by loadData. onLoadMore increments it and resetPaging sets it back to
     * defaultPage.
     */
    public int pageIndex = defaultPage;
    public HistoryAdapter adapter;
    public FilterContentModel filter;
    public List<DownloadObjectModel> selectedItems;
    public SelectionBaseActivity.SelectionBarController actionBarController;
    public SimpleAction selectionHandler;
    public RecyclerView recyclerView;
    public RelativeLayout contentLayout;
    public StatusLayoutManager emptyState;
    public MySwipeRefreshLayout refreshLayout;
    public DownloadPresenter loader;
    public DownloadRemover deleter;
    public HistoryActivity historyActivity;
    /**
     * Most recent page returned by the presenter. It stays null until the first success, so
     * onLoadMore does nothing and showLoading may show the empty layout until then.
     */
    public DownloadedObjectPageModel pageModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_video_and_photo;
    }

    @Override
    public void initListener(Bundle args) {
        filter = Filters.getFilterContent();
        loader = new DownloadPresenter(getActivity(), new History_VideoFragment.LoadCallback(this));
        deleter = new DownloadRemover(new History_VideoFragment.DeleteCallback(this));
        // selectionHandler must exist before setupAdapter runs, because the adapter copies it into
        // selectListener at creation and would otherwise keep a null listener.
        selectionHandler = new HistoryVideoCountCallback(this);
        setupAdapter();
        // Events published under code 203 go to VideoInsertConsumer, and events under 301 go to
        // HistoryVideoRemoveListener. Both carry a DownloadObjectModel.
        subscribeData(203, DownloadObjectModel.class, new VideoInsertConsumer(this));
        subscribeData(301, DownloadObjectModel.class, new HistoryVideoRemoveListener(this));
        loadData();
    }

    @Override
    public void onLazyLoaded(Bundle savedInstanceState) {
        // A refresh resets to the first page before loading, so onSuccess clears the old items
        // rather than appending a duplicate copy of page one.
        refreshLayout.setOnRefreshListener(() -> {
            resetPaging();
            loadData();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        contentLayout = (RelativeLayout) findView(R.id.rl_content);
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        refreshLayout = (MySwipeRefreshLayout) findView(R.id.wrl_content);
        historyActivity = (HistoryActivity) getActivity();
        actionBarController = historyActivity.getController();
        StatusLayoutManager.StatusLayoutBuilder builder = new StatusLayoutManager.StatusLayoutBuilder(getActivity());
        builder.useWhiteLayouts();
        builder.container = contentLayout;
        builder.setEmptyLayoutId(R.layout.view_downloaded_state_empty_white);
        builder.adapter = new HistoryVideoRefreshCallback(this);
        emptyState = builder.build();
        setupToolbarMenu();
    }

    // MARK: - My methods

    public final void loadData() {
        // loader is null until initListener has built it, so an earlier call is silently skipped.
        // The request always uses the current pageIndex and filter.
        if (loader != null) {
            loader.loadUsers(true, pageIndex, filter);
        }
    }

    /**
     * Reverses enterSelectionMode: swipe refresh is allowed again and the bottom action bar is
     * hidden.
     */
    public void resetSelectionMode() {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
        }
        if (historyActivity != null) {
            actionBarController.hideBottomBar();
        }
    }

    public final void setupAdapter() {
        // The adapter starts with no data (null). The fragment itself is the load-more listener,
        // so scrolling to the end calls onLoadMore.
        adapter = new HistoryAdapter("download-" + ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.video), getActivity(), null);
        adapter.selectListener = selectionHandler;
        adapter.setLoadMoreEnabled(true);
        adapter.setLoadMoreView(this);
        // The span count comes from InstagramHelper.getGridSpanL. onConfigurationChanged repeats
        // this step so the grid follows the new configuration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), InstagramHelper.getGridSpanL());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new HistoryVideoSelectListener(this));
    }

    public void onDataLoaded() {
        // Ads are requested only when at least one item is listed. This check runs after every
        // successful load and on every resume.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            InterstitialManager.InterstitialHolder.INSTANCE.loadAd();
            if (ActivityUtils.isActivityAlive(historyActivity)) {
                historyActivity.initNativeAd();
            }
        }
    }

    public final void resetPaging() {
        pageIndex = defaultPage;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        // Recreates the adapter if it is missing, so a later onSuccess has a list to clear or
        // fill.
        if (adapter == null) {
            setupAdapter();
        }
    }

    public void setupToolbarMenu() {
        if (ActivityUtils.isActivityAlive(historyActivity) && historyActivity.toolbar != null) {
            // The menu is cleared before inflating, so repeated calls do not stack duplicate sort
            // and select items on the toolbar.
            historyActivity.toolbar.getMenu().clear();
            historyActivity.toolbar.inflateMenu(R.menu.menu_main_sort_select);
            historyActivity.toolbar.setOnMenuItemClickListener(new HistoryVideoMenuListener(this));
        }
    }

    public void enterSelectionMode() {
        if (refreshLayout != null) {
            // Swipe refresh is blocked while selecting, because a refresh would reset to page one
            // and onSuccess would clear the list the user is selecting from.
            refreshLayout.setEnabled(false);
        }
        if (historyActivity != null) {
            actionBarController.showBottomBar();
            // Delete and share buttons get their own listeners, which receive this fragment and
            // act on its selection state.
            actionBarController.showBottomChildButtonNoBg(R.drawable.icon_vector_delete, R.string.delete,
                    R.color.color_red_default, R.color.color_red_default, new HistoryVideoDeleteClickListener(this));
            actionBarController.showSecondBottomButton(R.drawable.icon_vector_share_big, R.string.share, new HistoryVideoSaveClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onDataLoaded();
    }

    @Override
    public void onLoadMore() {
        // Nothing happens before the first page arrives. For example, with pageIndex 1 and a
        // non-blank next value, page 2 is requested. A blank next value turns load-more off for
        // good.
        if (pageModel != null) {
            if (!AppHelper.isBlank(pageModel.getNext())) {
                pageIndex += 1;
                loadData();
            } else {
                adapter.disableLoadMore();
            }
        }
    }

    // MARK: - View callbacks

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recyclerView != null) {
            // A fresh GridLayoutManager is installed so the span count is recomputed for the new
            // configuration.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), InstagramHelper.getGridSpanL());
            recyclerView.setLayoutManager(gridLayoutManager);
        }
    }

    //region Inner classes

    public static class LoadCallback implements DownloadedObjectPageView {

        /**
         * The fragment is held weakly so a pending load does not keep it alive. Every callback
         * returns early once it has been collected.
         */
        public WeakReference<History_VideoFragment> fragmentRef;

        public LoadCallback(History_VideoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onError(int code, String message) {
            History_VideoFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Code 510 resets paging, stops the refresh spinner and shows the empty layout. Codes
            // 520 and 530 only stop further load-more. Any other code hides the grid and shows the
            // message as a toast.
            switch (code) {
                case 510:
                    fragment.resetPaging();
                    fragment.refreshLayout.setRefreshing(false);
                    fragment.emptyState.showEmpty();
                    break;
                case 520:
                    fragment.adapter.disableLoadMore();
                    break;
                case 530:
                    fragment.adapter.disableLoadMore();
                    break;
                default:
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.refreshLayout.setRefreshing(false);
                    AppHelper.showToast(message);
                    break;
            }

        }

        @Override
        public void showLoading() {
            History_VideoFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // The empty layout appears only for the very first load without a swipe refresh
            // running. This class never clears pageModel, so later loads keep the current content
            // on screen.
            if (!fragment.refreshLayout.isRefreshing() && fragment.pageModel == null) {
                fragment.emptyState.showEmpty();
            }
        }

        @Override
        public void onSuccess(DownloadedObjectPageModel pageModel) {
            History_VideoFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            fragment.pageModel = pageModel;
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.emptyState.showContent();
            fragment.refreshLayout.setRefreshing(false);
            List<DownloadObjectModel> fetchedData = pageModel.getResults();
            // While the selection bar is shown with select-all active, each item in the incoming
            // page is marked selected, so later pages join the existing full selection.
            if (fragment.actionBarController.isBarShown()) {
                for (DownloadObjectModel model : fetchedData) {
                    if (fragment.actionBarController.isSelectAll()) {
                        model.setSelected(fragment.actionBarController.isSelectAll());
                    }
                }
            }
            // Page one replaces the current list, and any later page is appended. For example, the
            // page for pageIndex 2 is added after the first page's items.
            if (fragment.pageIndex == History_VideoFragment.defaultPage) {
                fragment.adapter.getData().clear();
            }
            fragment.adapter.addData(fetchedData);
            // Signals that this load-more round finished, so the adapter can trigger onLoadMore
            // again at the end of the list.
            fragment.adapter.loadMoreComplete();
            if (fragment.actionBarController.isBarShown() && fragment.actionBarController.isSelectAll()) {
                // Runs the selection handler again so its state takes in the items just marked
                // selected.
                if (fragment.selectionHandler != null) {
                    fragment.selectionHandler.run();
                }
            }

            fragment.onDataLoaded();
        }
    }

    public static class DeleteCallback implements DownloadObjectListCallback {

        /**
         * Dialog shown by onStart. It stays null when the activity is gone or creating the dialog
         * threw, and the finish callbacks only dismiss it when it is set.
         */
        public LoadingDialog progressDialog;
        public WeakReference<History_VideoFragment> fragmentRef;

        public DeleteCallback(History_VideoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStart() {
            History_VideoFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            FragmentActivity activity = fragment.getActivity();
            String deletingTip = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.deleting);
            LoadingDialog dialog = null;
            // Any failure while building or showing the dialog is logged and leaves progressDialog
            // null, so the delete continues without a dialog.
            try {
                if (ActivityUtils.isActivityAlive(activity)) {
                    dialog = new LoadingDialog(activity);
                    if (dialog.titleView != null) {
                        dialog.titleView.setText(deletingTip);
                    }
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                dialog = null;
            }
            progressDialog = dialog;
        }

        @Override
        public void onSuccess(List<DownloadObjectModel> resultData) {
            // Only the dialog is closed here. This callback does not change the list.
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(int code, String message) {
            // The error path closes the dialog the same way as success does and shows no message.
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    //endregion

}
