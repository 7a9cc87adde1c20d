/*
 * Shows downloaded videos as a paged grid, with pull-to-refresh, a filter dialog, and a selection
 * mode for deleting or sharing items. DataLoader fetches pages using pageIndex and filter, and
 * LoadCallback writes each result into lastPage and the adapter. Events 203 and 301 insert or
 * remove a single video without a reload. Long-press or the toolbar menu opens selection mode,
 * which replaces the action bar actions; delete goes through DeleteLoader, whose DeleteCallback
 * shows and dismisses a progress dialog. Both callbacks hold the fragment through weak references
 * and do nothing once it is gone.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.DownloadObjectModel;
import com.android.model.DownloadedObjectPageModel;
import com.android.model.FilterContentModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import lib.common.kit.util.text.TextUtil;
import lib.core.android.base.util.common.Logger;
import lib.core.android.base.util.common.res.text.StringResources;
import lib.core.android.base.view.dialog.ProgressDialog;
import lib.core.android.base.view.state.EmptyStateView;
import lib.recycler.adapter.quick.base.listener.LoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

import app.video.downloader.main.feature.adapter.DownloadListAdapter;
import app.video.downloader.main.feature.action.ActionModeController;
import app.video.downloader.main.feature.action.SelectionListener;
import app.video.downloader.main.feature.dialog.FilterDialog;
import app.video.downloader.main.feature.history.FilterCancelListener;
import app.video.downloader.main.feature.history.FilterOkListener;
import app.video.downloader.main.feature.history.StoragePermissions;
import app.video.downloader.main.feature.mvp.delete.presenter.DeleteLoader;
import app.video.downloader.main.feature.mvp.delete.view.DeleteCallback2;
import app.video.downloader.main.feature.mvp.list.presenter.DataLoader;
import app.video.downloader.main.feature.mvp.list.view.PageCallback2;
import app.video.downloader.main.feature.util.MediaShareHelper;
import app.video.downloader.main.feature.ui.widget.progress.DialogHelper;

/**
 * Also the adapter's LoadMoreListener, so scrolling to the end calls onLoadMore.
 */
public class Download_VideoDownloadedFragment extends MyBaseFragment implements LoadMoreListener {
    public RelativeLayout contentLayout;
    public RecyclerView recyclerView;
    public DownloadListAdapter adapter;
    public MySwipeRefreshLayout refreshLayout;
    public EmptyStateView stateView;
    /**
     * One-based page number sent with every request. onLoadMore increments it; resetList sets it
     * back to 1, as does removing the last item. A page that arrives while it is 1 replaces the
     * adapter data instead of being appended.
     */
    public int pageIndex = 1;
    public FloatingActionButton filterButton;
    /**
     * Starts from Logger.getDefaultFilter(), is sent with every page request, and seeds the
     * FilterDialog.
     */
    public FilterContentModel filter;
    public DataLoader loader;
    public DeleteLoader deleteLoader;
    public SelectionListener selectionListener;
    /**
     * Recomputed by selectionListener from the adapter and read by the delete and share actions;
     * it can be null.
     */
    public List<DownloadObjectModel> selectedItems;
    public ActionModeController.ActionModeBuilder actionBarHelper;
    /**
     * Most recent page result. While it is null, onLoadStart shows the loading view and onLoadMore
     * does nothing.
     */
    public DownloadedObjectPageModel lastPage;
    /**
     * Host activity cast in onViewCreated; action bar work is skipped while it is null.
     */
    public DownloadActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.filter = Logger.getDefaultFilter();
        this.loader = new DataLoader(this.getActivity(), new LoadCallback(this));
        this.deleteLoader = new DeleteLoader(new DeleteCallback(this));
        // Rebuilds the selection from the adapter and puts its size into the action mode title.
        // The count is 0 when there is no adapter or no selection.
        this.selectionListener = () -> {
            this.selectedItems = this.adapter != null ? this.adapter.getSelectedItems() : null;
            int count = this.selectedItems != null ? this.selectedItems.size() : 0;
            if (this.activity != null) {
                String title = this.formatSelectedCount(count);
                this.actionBarHelper.setTitle(title);
            }

        };
        this.setupAdapter();
        this.loadData();
        // Event 203 carries a new model. Only videos are added, and only when the state view is
        // not showing content and the adapter does not already hold the model. The item goes to
        // position 0, and the footer is shown when the count is exactly 2 afterwards.
        this.registerEvent(203, DownloadObjectModel.class, model -> {
            if (model.isVideo()) {
                if (this.adapter != null) {
                    if (!this.stateView.isContentVisible() && this.adapter.indexOf(model) == -1) {
                        this.adapter.addItem(0, model);
                        this.recyclerView.setVisibility(View.VISIBLE);
                        this.stateView.showContent();
                        if (this.adapter.getItemCount() == 2) {
                            this.adapter.showFooter();
                        }

                        this.recyclerView.smoothScrollToPosition(0);
                        this.showFilterButton();
                    }

                }

            }
        });
        // Event 301 removes a matching video. If that empties the adapter, the list reloads from
        // page 1, so the loader decides between the empty state and the remaining items.
        this.registerEvent(301, DownloadObjectModel.class, model -> {
            if (model.isVideo()) {
                int position = this.adapter.indexOf(model);
                if (position != -1) {
                    this.adapter.removeAt(position);
                    if (this.adapter.getItemCount() == 0) {
                        this.pageIndex = 1;
                        this.loadData();
                    }

                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Pull-to-refresh rewinds to page 1 and reloads. lastPage is kept, so onLoadStart does not
        // put the loading view over the spinner.
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Download_VideoDownloadedFragment.this.resetList();
                Download_VideoDownloadedFragment.this.loadData();
            }
        });
        // Opens a FilterDialog seeded with the current filter; the OK and cancel listeners receive
        // both the fragment and the dialog.
        this.filterButton.setOnClickListener(v -> {
            FilterDialog dialog = new FilterDialog(this.getActivity());
            dialog.setFilter(this.filter);
            dialog.setButton(android.R.string.ok, new FilterOkListener(this, dialog));
            dialog.setButton(android.R.string.cancel, new FilterCancelListener(this, dialog));
            dialog.show();
        });
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        this.contentLayout = (RelativeLayout) this.findView(R.id.rl_content);
        this.recyclerView = (RecyclerView) this.findView(R.id.rv_content);
        this.refreshLayout = (MySwipeRefreshLayout) this.findView(R.id.wrl_content);
        this.filterButton = (FloatingActionButton) this.findView(R.id.fab_filter);
        // Assumes the host is a DownloadActivity; any other host makes this cast throw
        // ClassCastException.
        this.activity = (DownloadActivity) this.getActivity();
        this.actionBarHelper = this.activity.getActionModeBuilder();
        FragmentActivity context = this.getActivity();
        EmptyStateView.Builder stateBuilder = new EmptyStateView.Builder(context);
        stateBuilder.reset();
        stateBuilder.contentView = this.contentLayout;
        stateBuilder.setLayout(R.layout.view_downloaded_state_empty_white);
        // Retry clears lastPage so that the next load start shows the loading view again.
        stateBuilder.retryListener = () -> {
            this.lastPage = null;
            this.resetList();
            this.loadData();
        };
        this.stateView = stateBuilder.build();
        // The filter button starts hidden and appears once the first page or an inserted item
        // arrives.
        this.hideFilterButton();
        this.setupToolbarMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.recyclerView != null) {
            // Rebuilds the grid with the span count from MediaShareHelper; existing items stay in
            // the adapter.
            GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), MediaShareHelper.getSpanCount());
            this.recyclerView.setLayoutManager(layoutManager);
        }

    }

    public final void setupAdapter() {
        // The lambda runs the permission checks first. When a request is needed, it uses either
        // StoragePermissions.PermissionRequest or requestPermissions with code 6, which
        // onRequestPermissionsResult matches. It then returns shouldLoadMore().
        this.adapter = new DownloadListAdapter("download-" + StringResources.getString(R.string.video), this.getActivity(), null, () -> {
            if (!s.a.c.a(this.getContext(), StoragePermissions.PERMISSIONS)) {
                if (s.a.c.a(this, StoragePermissions.PERMISSIONS)) {
                    this.requestPermission(new StoragePermissions.PermissionRequest(this, null));
                } else {
                    this.requestPermissions(StoragePermissions.PERMISSIONS, 6);
                }

            }

            return this.shouldLoadMore();
        });
        this.adapter.selectionListener = this.selectionListener;
        this.adapter.setSelectable(true);
        this.adapter.setLoadMoreListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), MediaShareHelper.getSpanCount());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // A long press marks the pressed item selected and enters selection mode; returning true
        // consumes the event.
        this.adapter.onItemLongClickListener = (adapter, view, position) -> {
            ((DownloadObjectModel) adapter.getItem(position)).setSelected(true);
            this.enterSelectionMode();
            return true;
        };
    }

    /**
     * Requests pageIndex with the current filter, and always passes true as the first argument. It
     * is a no-op if the loader does not exist yet.
     */
    public final void loadData() {
        if (this.loader != null) {
            this.loader.loadPage(true, this.pageIndex, this.filter);
        }

    }

    /**
     * Rewinds paging and scrolls to the top but leaves the adapter data alone. Old items are
     * cleared only when the page-1 result reaches LoadCallback. The adapter is created here if it
     * is missing.
     */
    public final void resetList() {
        this.pageIndex = 1;
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }

        if (this.adapter == null) {
            this.setupAdapter();
        }

    }

    /**
     * Replaces the toolbar menu with one entry that enters selection mode. The click listener
     * returns true for every item, handled or not.
     */
    public void setupToolbarMenu() {
        if (this.activity != null) {
            Toolbar toolbar = this.activity.toolbar;
            if (toolbar != null) {
                toolbar.getMenu().clear();
                toolbar.inflateMenu(R.menu.menu_main_selected);
                toolbar.setOnMenuItemClickListener((item) -> {
                    switch (item.getItemId()) {
                        case R.id.menu_main_selected:
                            this.enterSelectionMode();
                            break;
                    }

                    return true;
                });
            }
        }
    }

    public void showFilterButton() {
        if (this.filterButton != null) {
            if (!this.filterButton.isShown()) {
                // Shows the button only when the adapter holds at least one item.
                if (this.adapter != null && this.adapter.data != null && this.adapter.data.size() > 0) {
                    this.filterButton.show();
                }
            }
        }
    }

    public void hideFilterButton() {
        if (this.filterButton != null) {
            if (this.filterButton.isShown()) {
                this.filterButton.hide();
            }
        }
    }

    /**
     * Turns off pull-to-refresh and hides the filter button until exitSelectionMode undoes both.
     * Clearing the actions first stops repeated entries from stacking duplicate delete and share
     * buttons.
     */
    public void enterSelectionMode() {
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnabled(false);
        }

        this.hideFilterButton();
        if (this.activity != null) {
            this.actionBarHelper.clearActions();
            // Deletes only when the selection is non-empty, but leaves selection mode in every
            // case.
            this.actionBarHelper.addAction(R.drawable.icon_vector_delete, R.string.delete, R.color.color_red_default, R.color.color_red_default, (view) -> {
                if (this.selectedItems != null && this.selectedItems.size() > 0) {
                    this.deleteLoader.deleteItems(this.selectedItems);
                }

                this.exitSelectionMode();
            });
            // Passes selectedItems as it stands, which may be null if nothing was selected.
            this.actionBarHelper.addAction(R.drawable.icon_vector_share_big, R.string.share, (view) -> {
                MediaShareHelper.share(this.getActivity(), this.selectedItems, true);
                this.exitSelectionMode();
            });
        }

    }

    /**
     * Reverses enterSelectionMode. The filter button comes back only if showFilterButton finds
     * items.
     */
    public void exitSelectionMode() {
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnabled(true);
        }

        this.showFilterButton();
        if (this.activity != null) {
            this.actionBarHelper.close();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 6, sent from the adapter's load-more lambda, is handled here.
        if (requestCode == 6) {
            if (!s.a.c.a(grantResults)) {
                if (!s.a.c.a(this, StoragePermissions.PERMISSIONS)) {
                    this.retryWithPermission();
                }

            }
        }
    }

    /**
     * Maps loader error codes to UI states. For 510, resetList has just set pageIndex to 1, so the
     * filter button is hidden whenever the empty state shows. For 520 and 530, only the footer is
     * shown. Any other code hides the list, stops the spinner and shows the message in a toast.
     */
    public static void handleLoadError(Download_VideoDownloadedFragment fragment, int errorCode, String errorMessage) {
        switch (errorCode) {
            case 510:
                fragment.resetList();
                fragment.refreshLayout.setRefreshing(false);
                fragment.stateView.showEmpty();
                if (fragment.pageIndex == 1) {
                    fragment.hideFilterButton();
                }
                break;
            case 520:
            case 530:
                fragment.adapter.showFooter();
                break;
            default:
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.refreshLayout.setRefreshing(false);
                Logger.showToast(errorMessage);
        }
    }

    @Override
    public void onLoadMore() {
        // Nothing happens before the first page arrives. An empty next link means there are no
        // more pages, so the footer is shown; otherwise the next page is requested. For example,
        // after page 1 the loader is asked for page 2.
        if (this.lastPage != null) {
            if (TextUtil.isEmpty(this.lastPage.getNext())) {
                this.adapter.showFooter();
            } else {
                ++this.pageIndex;
                this.loadData();
            }
        }

    }

    /**
     * Keeps the dialog between onStart and the result. If the fragment was gone at onStart, the
     * dialog stays null and that null is what gets dismissed.
     */
    public static class DeleteCallback implements DeleteCallback2 {
        public ProgressDialog deleteDialog;
        public WeakReference<Download_VideoDownloadedFragment> fragmentRef;

        public DeleteCallback(Download_VideoDownloadedFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStart() {
            Download_VideoDownloadedFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                this.deleteDialog = DialogHelper.showProgressDialog(fragment.getActivity(), R.string.deleting);
            }

        }

        @Override
        public void onSuccess(Object result) {
            DialogHelper.dismissDialog(this.deleteDialog);
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            DialogHelper.dismissDialog(this.deleteDialog);
        }
    }

    /**
     * Receives page results and errors for DataLoader and applies them to the fragment.
     */
    public static class LoadCallback implements PageCallback2 {
        public WeakReference<Download_VideoDownloadedFragment> fragmentRef;

        public LoadCallback(Download_VideoDownloadedFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(Object result) {
            // The result is cast without a check and must be a DownloadedObjectPageModel.
            DownloadedObjectPageModel page = (DownloadedObjectPageModel) result;
            Download_VideoDownloadedFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.lastPage = page;
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.stateView.showContent();
                fragment.refreshLayout.setRefreshing(false);
                List<DownloadObjectModel> results = page.getResults();
                // While action mode is active with select-all on, the items on the new page are
                // marked selected too, so select-all also covers later pages.
                if (fragment.actionBarHelper.isActive()) {
                    for (DownloadObjectModel model : results) {
                        if (fragment.actionBarHelper.isAllSelected()) {
                            model.setSelected(fragment.actionBarHelper.isAllSelected());
                        }
                    }
                }

                // Page 1 replaces the list, and later pages append to it. For example, after a
                // refresh resets pageIndex to 1, the old items are dropped here before the new
                // ones are added.
                if (fragment.pageIndex == 1) {
                    fragment.adapter.data.clear();
                }

                fragment.adapter.addItems(results);
                fragment.adapter.refresh();
                // Recomputes the selection count so that the title includes the newly added items
                // marked selected above.
                if (fragment.actionBarHelper.isActive() && fragment.actionBarHelper.isAllSelected() && fragment.selectionListener != null) {
                    fragment.selectionListener.onSelectionChanged();
                }

                // Calls show() directly, without showFilterButton's item-count check, so the
                // button appears even when page 1 has no items.
                if (fragment.pageIndex == 1 && fragment.filterButton != null) {
                    fragment.filterButton.show();
                }

            }
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            Download_VideoDownloadedFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                Download_VideoDownloadedFragment.handleLoadError(fragment, errorCode, errorMessage);
            }

        }

        @Override
        public void onLoadStart() {
            Download_VideoDownloadedFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                // The loading view appears only on a first load, or one after a retry, that is not
                // a pull-to-refresh.
                if (!fragment.refreshLayout.isRefreshing() && fragment.lastPage == null) {
                    fragment.stateView.showLoading();
                }

            }
        }
    }
}
