/*
 * Shows downloaded photos as a paged grid with pull-to-refresh, a filter button and a multi-select
 * action bar that deletes or shares the chosen items. initView binds the views and builds the
 * empty-state view, then initData creates the page and delete loaders, builds the adapter and asks
 * for the first page; initListener wires refresh and the filter dialog. Page results return
 * through PageLoadCallback, which replaces or appends adapter items depending on pageNumber, while
 * handleError routes failures by error code. pageNumber, lastPage and selectedItems are shared
 * state that the loaders' callbacks, the bus subscriptions and the selection handlers all read and
 * change.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.DownloadObjectModel;
import com.android.model.DownloadedObjectPageModel;
import com.android.model.FilterContentModel;
import com.corelib.base.common.util.helper.Logger;
import com.corelib.base.common.util.helper.resource.text.StringResources;
import com.corelib.base.common.view.dialog.ProgressDialog;
import com.corelib.base.common.view.state.EmptyStateView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.textkit.base.lang.util.TextUtil;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import media.saver.app.main.feature.adapter.DownloadListAdapter;
import media.saver.app.main.feature.dialog.FilterDialog;
import media.saver.app.main.feature.fragment.FilterCancelListener;
import media.saver.app.main.feature.fragment.FilterOkListener;
import media.saver.app.main.feature.fragment.StoragePermissionHelper;
import media.saver.app.main.feature.mvp.delete.presenter.DeleteLoader;
import media.saver.app.main.feature.mvp.delete.view.DeleteCallback2;
import media.saver.app.main.feature.mvp.page.presenter.DataLoader;
import media.saver.app.main.feature.mvp.page.view.PageCallback2;
import media.saver.app.main.feature.selection.ActionModeController;
import media.saver.app.main.feature.selection.SelectionListener;
import media.saver.app.main.feature.ui.dialog.progress.DialogHelper;
import media.saver.app.main.feature.util.MediaShareHelper;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

public class Download_PhotoDownloadedFragment extends MyBaseFragment implements h.e.a.c.a.f.d {
    public RecyclerView recyclerView;
    public DownloadListAdapter adapter;
    public DownloadedObjectPageModel lastPage;
    public EmptyStateView emptyState;
    public RelativeLayout contentLayout;
    public DataLoader pagePresenter;
    public MySwipeRefreshLayout swipeRefresh;
    public DeleteLoader deletePresenter;
    public SelectionListener selectionCallback;
    public List<DownloadObjectModel> selectedItems;
    public FilterContentModel filter;
    public FloatingActionButton filterButton;
    /**
     * Always starts at 1; resetList and the removal subscription set it back to 1, and c()
     * increases it by one for each following page.
     */
    public int pageNumber = 1;
    public DownloadActivity activity;

    public ActionModeController.ActionModeBuilder actionBar;

    /**
     * Does nothing until initData has created the presenter; otherwise requests the current
     * pageNumber with the current filter.
     */
    public final void loadPage() {
        DataLoader pagePresenter = this.pagePresenter;
        if (pagePresenter != null) {
            pagePresenter.load(false, pageNumber, filter);
        }
    }

    /**
     * Hides the button only when it is showing, and tolerates being called before initView has
     * bound it.
     */
    public void hideFilterButton() {
        ImageButton imageButton = this.filterButton;
        if (imageButton == null) {
            return;
        }
        if (imageButton.isShown()) {
            this.filterButton.hide();
        }
    }

    /**
     * Undoes enterSelectionMode: turns pull-to-refresh back on, brings back the filter button if
     * the list has items, and dismisses the action bar.
     */
    public void exitSelectionMode() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }
        showFilterButton();
        if (this.activity != null) {
            this.actionBar.dismiss();
        }
    }

    public final void setupAdapter() {
        // The lambda runs the storage permission check, either showing the rationale or requesting
        // the permissions, and then returns whatever afterPermissionCheck returns.
        DownloadListAdapter downloadListAdapter = new DownloadListAdapter("download-" + StringResources.getString(R.string.photo), h(), null, () -> {
            // Asks for the storage permission while it is not granted
            if (!s.a.c.a((Context) D(), StoragePermissionHelper.PERMISSIONS)) {
                if (s.a.c.a(this, StoragePermissionHelper.PERMISSIONS)) {
                    showPermissionRationale(new StoragePermissionHelper.StoragePermissionRequest(this, null));
                } else {
                    // Request code 5 must match the code that onRequestPermissionsResult checks,
                    // or the denial handling there never runs.
                    requestPermissions(StoragePermissionHelper.PERMISSIONS, 5);
                }
            }
            return afterPermissionCheck();
        });
        adapter = downloadListAdapter;
        // initData assigns selectionCallback before its first call here, so the new adapter gets a
        // non-null listener.
        downloadListAdapter.selectionListener = selectionCallback;
        adapter.a(true);
        adapter.a(this);

        // The span count comes from MediaShareHelper; onConfigurationChanged rebuilds the manager
        // with the same call so the column count follows the new configuration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(h(), MediaShareHelper.getSpanCount());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // Long-pressing an item marks it selected before selection mode opens, so that item is
        // already part of the selection; returning true consumes the press.
        adapter.j = (baseAdapter, view, i) -> {
            DownloadObjectModel downloadObjectModel = (DownloadObjectModel) baseAdapter.d(i);
            downloadObjectModel.setSelected(true);
            enterSelectionMode();
            return true;
        };
    }

    /**
     * Rewinds to page 1 and the top of the grid but loads nothing itself; every caller follows it
     * with loadPage or shows the empty view. The adapter is built only if none exists yet.
     */
    public final void resetList() {
        pageNumber = 1;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (adapter == null) {
            setupAdapter();
        }
    }

    /**
     * Clearing the menu first keeps repeated calls from stacking duplicate items; the
     * selected-menu entry opens selection mode.
     */
    public void setupToolbarMenu() {
        DownloadActivity downloadActivity = this.activity;
        if (downloadActivity != null) {
            Toolbar toolbar = downloadActivity.toolbar;
            if (toolbar != null) {
                toolbar.getMenu().clear();
                toolbar.inflateMenu(R.menu.menu_main_selected);
                toolbar.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == R.id.menu_main_selected) {
                        enterSelectionMode();
                    }
                    return true;
                });
            }
        }
    }

    public void showFilterButton() {
        ImageButton imageButton = this.filterButton;
        if (imageButton == null) {
            return;
        }
        // The button is shown only when hidden and the adapter holds at least one item, so an
        // empty list keeps it hidden.
        if (!imageButton.isShown()) {
            h.e.a.c.a.b baseAdapter = this.adapter;
            if (baseAdapter != null) {
                List<DownloadObjectModel> items = baseAdapter.a_5;
                if (items != null && items.size() > 0) {
                    this.filterButton.show();
                }
            }
        }
    }

    /**
     * Pull-to-refresh is disabled so a pull cannot reset and reload the list while items are
     * selected, and the filter button is hidden during selection.
     */
    public void enterSelectionMode() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        hideFilterButton();
        if (this.activity != null) {
            this.actionBar.show();
            // Delete runs only when the selection is non-empty; selection mode is closed either
            // way.
            this.actionBar.addAction(R.drawable.icon_vector_delete, R.string.delete, R.color.color_red_default, R.color.color_red_default, view -> {
                List<DownloadObjectModel> list = Download_PhotoDownloadedFragment.this.selectedItems;
                if (list != null && list.size() > 0) {
                    deletePresenter.delete(Download_PhotoDownloadedFragment.this.selectedItems);
                }
                exitSelectionMode();
            });
            this.actionBar.addAction(R.drawable.icon_vector_share_big, R.string.share, view -> {
                MediaShareHelper.share(h(), selectedItems, false);
                exitSelectionMode();
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for request code 5 are handled; onNeverAskAgain is called only when the
        // grant check on grantResults fails and the second permission check on this fragment fails
        // too.
        if (requestCode == 5) {
            if (!s.a.c.a(grantResults)) {
                if (!s.a.c.a(Download_PhotoDownloadedFragment.this, StoragePermissionHelper.PERMISSIONS)) {
                    onNeverAskAgain();
                }
            }
        }
    }

    /**
     * Depends on the last page that loaded: with no page yet it does nothing. If that page has a
     * next value, pageNumber goes up by one and the next page is requested, for example from 2 to
     * 3. An empty next value calls adapter.g() instead.
     */
    @Override
    public void c() {
        DownloadedObjectPageModel downloadedObjectPageModel = lastPage;
        if (downloadedObjectPageModel != null) {
            if (TextUtil.isEmpty(downloadedObjectPageModel.getNext())) {
                adapter.g();
            } else {
                pageNumber++;
                loadPage();
            }
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // The filter read here is the one sent with every page request until the filter dialog
        // changes it.
        filter = Logger.getContentFilter();
        // Both loader callbacks hold the fragment through weak references, so a pending load or
        // delete does not keep a destroyed fragment alive.
        pagePresenter = new DataLoader(h(), new PageLoadCallback(this));
        deletePresenter = new DeleteLoader(new DeleteProgressCallback(this));
        // Recomputes selectedItems from the adapter on every selection change and puts the count
        // in the action bar title, using 0 when there is no adapter.
        selectionCallback = () -> {
            int size = 0;
            List<DownloadObjectModel> items = adapter != null ? adapter.getSelectedItems() : null;
            selectedItems = items;
            if (items != null) {
                size = items.size();
            }
            if (activity != null) {
                actionBar.setTitle(getSelectedTitle(size));
            }
        };

        // setupAdapter reads recyclerView, so initView must already have run. The adapter has to
        // exist before loadPage, because PageLoadCallback writes results into it.
        setupAdapter();
        loadPage();

        // A photo that has just been downloaded goes to the top of the list
        subscribe(203, DownloadObjectModel.class, obj -> {
            DownloadObjectModel downloaded = (DownloadObjectModel) obj;
            if (!downloaded.isVideo()) {
                // The insert is skipped while the first page is still loading, and also when b()
                // returns anything but -1, which the removal handler below reads as the item's
                // position, so duplicates are not added.
                if (Download_PhotoDownloadedFragment.this.adapter != null && !emptyState.isLoading() && Download_PhotoDownloadedFragment.this.adapter.b(downloaded) == -1) {
                    adapter.a(0, downloaded);
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyState.showContent();
                    if (adapter.getItemCount() == 2) {
                        adapter.g();
                    }
                    recyclerView.smoothScrollToPosition(0);
                    showFilterButton();
                }
            }
        });

        // A removed photo leaves the list; an empty list is loaded again
        subscribe(301, DownloadObjectModel.class, obj -> {
            int indexOf;
            DownloadObjectModel downloaded = (DownloadObjectModel) obj;
            // The video check keeps this list to photos. When the removal leaves the adapter
            // empty, the list is reloaded from page 1, so the loader decides whether the empty
            // view appears.
            if (!downloaded.isVideo() && (indexOf = adapter.b(downloaded)) != -1) {
                adapter.f(indexOf);
                if (adapter.getItemCount() == 0) {
                    pageNumber = 1;
                    loadPage();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void initListener(Bundle bundle) {
        // resetList sets pageNumber to 1 before the load, so PageLoadCallback clears the old items
        // instead of appending to them.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload(Download_PhotoDownloadedFragment.this);
                loadPage();
            }
        });

        // The dialog opens with the current filter; the OK and Cancel listeners get this fragment
        // and the dialog so they can act on the result.
        filterButton.setOnClickListener(view -> {
            g.m.a.d hostActivity = h();
            FilterDialog filterDialog = new FilterDialog(hostActivity);
            filterDialog.setFilter(filter);

            int okText = android.R.string.ok;
            filterDialog.addButton(okText, new FilterOkListener(this, filterDialog));
            int cancelText = android.R.string.cancel;
            filterDialog.addButton(cancelText, new FilterCancelListener(this, filterDialog));
            filterDialog.show();
        });
    }

    @Override
    public void initView(Bundle bundle) {
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        swipeRefresh = (MySwipeRefreshLayout) findViewById(R.id.wrl_content);
        filterButton = (FloatingActionButton) findViewById(R.id.fab_filter);

        // The cast requires the host to be a DownloadActivity, and a different host throws a
        // ClassCastException here. The action bar builder comes from that activity.
        activity = (DownloadActivity) h();
        actionBar = activity.getActionBarBuilder();

        EmptyStateView.Builder builder = new EmptyStateView.Builder(h());
        builder.applyDefaults();
        builder.targetView = contentLayout;
        builder.setEmptyLayout(R.layout.view_downloaded_state_empty_white);
        // Clearing lastPage makes PageLoadCallback.onStart show the loading view again on retry,
        // and resetList makes the result replace the old items.
        builder.retryListener = () -> {
            lastPage = null;
            resetList();
            loadPage();
        };
        emptyState = builder.build();
        hideFilterButton();
        setupToolbarMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        F = true;
        // Only the layout manager is replaced; the adapter and its items stay, so the grid redraws
        // with the new span count without reloading.
        if (recyclerView != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(h(), MediaShareHelper.getSpanCount());
            recyclerView.setLayoutManager(gridLayoutManager);
        }
    }

    /**
     * Shows a progress dialog while a delete runs and dismisses it on success or error. If the
     * fragment is gone when onStart runs, no dialog is created and both dismiss calls get the null
     * field.
     */
    public static class DeleteProgressCallback implements DeleteCallback2 {
        public ProgressDialog progressDialog;
        public WeakReference<Download_PhotoDownloadedFragment> fragmentRef;

        public DeleteProgressCallback(Download_PhotoDownloadedFragment downloadPhotoDownloadedFragment) {
            fragmentRef = new WeakReference<>(downloadPhotoDownloadedFragment);
        }

        @Override
        public void onError(int errorCode, String message) {
            DialogHelper.dismiss(progressDialog);
        }

        @Override
        public void onSuccess(Object obj) {
            List<DownloadObjectModel> deleted = (List) obj;
            DialogHelper.dismiss(progressDialog);
        }

        @Override
        public void onStart() {
            // The weak reference lets the fragment be collected while a delete is pending, so each
            // use checks for null first.
            Download_PhotoDownloadedFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            progressDialog = DialogHelper.showProgress(fragment.h(), R.string.deleting);
        }
    }


    /**
     * Receives page loads for the fragment. On success it replaces or appends the adapter's items,
     * on error it hands off to handleError, and on start it may show the loading view. Every
     * method returns early once the fragment has been collected.
     */
    public static class PageLoadCallback implements PageCallback2 {
        public WeakReference<Download_PhotoDownloadedFragment> fragmentRef;

        public PageLoadCallback(Download_PhotoDownloadedFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(Object obj) {
            DownloadedObjectPageModel page = (DownloadedObjectPageModel) obj;
            Download_PhotoDownloadedFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.lastPage = page;
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.emptyState.showContent();
                fragment.swipeRefresh.setRefreshing(false);

                List<DownloadObjectModel> results = page.getResults();
                ActionModeController.ActionModeBuilder actionBarBuilder = fragment.actionBar;

                // While selection mode is active with everything selected, the incoming items are
                // marked selected too, so select-all also covers rows added by paging.
                if (actionBarBuilder.isActive()) {
                    for (DownloadObjectModel downloadObjectModel : results) {
                        ActionModeController.ActionModeBuilder actionBarBuilder2 = fragment.actionBar;
                        if (actionBarBuilder2.isAllSelected()) {
                            downloadObjectModel.setSelected(actionBarBuilder2.isAllSelected());
                        }
                    }
                }

                // Page 1 replaces the list and later pages append. For example, a refresh sets
                // pageNumber to 1 and clears the old rows, while page 3 adds its results after
                // those of pages 1 and 2.
                if (fragment.pageNumber == 1) {
                    fragment.adapter.a_5.clear();
                }
                fragment.adapter.a(results);
                fragment.adapter.f();

                // The selection callback runs again so selectedItems and the title count include
                // the rows just marked selected.
                if (fragment.actionBar.isActive()) {
                    if (fragment.actionBar.isAllSelected()) {
                        SelectionListener selectionCallback = fragment.selectionCallback;
                        if (selectionCallback != null) {
                            selectionCallback.onSelectionChanged();
                        }
                    }
                }
                // The filter button is shown after every first-page load, and later pages leave it
                // as it is.
                if (fragment.pageNumber == 1) {
                    FloatingActionButton floatingActionButton = fragment.filterButton;
                    if (floatingActionButton != null) {
                        floatingActionButton.show();
                    }
                }
            }
        }

        @Override
        public void onError(int errorCode, String message) {
            Download_PhotoDownloadedFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            Download_PhotoDownloadedFragment.handleError(fragment, errorCode, message);
        }

        @Override
        public void onStart() {
            Download_PhotoDownloadedFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // The full-screen loading view appears only while lastPage is null, that is before any
            // page has arrived or after a retry cleared it, and only when swipeRefresh's d flag is
            // false.
            if (!fragment.swipeRefresh.d && fragment.lastPage == null) {
                fragment.emptyState.showLoading();
            }
        }
    }

    /**
     * Error code 510 rewinds the list, stops the refresh spinner and shows the empty view. Codes
     * 520 and 530 both only call adapter.g(). Any other code hides the grid, stops the spinner and
     * shows the message.
     */
    public static void handleError(Download_PhotoDownloadedFragment fragment, int errorCode, String message) {
        if (errorCode != 510) {
            if (errorCode != 520) {
                if (errorCode != 530) {
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.swipeRefresh.setRefreshing(false);
                    Logger.showMessage(message);
                } else {
                    fragment.adapter.g();
                }
            } else {
                fragment.adapter.g();
            }
        } else {
            fragment.resetList();
            fragment.swipeRefresh.setRefreshing(false);
            fragment.emptyState.showEmpty();
            // resetList has just set pageNumber to 1 on this path, so the filter button is hidden
            // along with the empty view.
            if (fragment.pageNumber == 1) {
                fragment.hideFilterButton();
            }
        }
    }

    /**
     * Only rewinds the list; the refresh listener calls loadPage right after it.
     */
    public static void reload(Download_PhotoDownloadedFragment fragment) {
        fragment.resetList();
    }
}
