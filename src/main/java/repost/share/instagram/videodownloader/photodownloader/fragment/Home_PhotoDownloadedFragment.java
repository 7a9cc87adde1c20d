/*
 * Shows downloaded items in a paged grid with pull-to-refresh, a filter dialog and a multi-select
 * mode for deleting or sharing. initView binds the views and the empty/loading state layout.
 * initData builds a DataLoader and a DeleteLoader whose callbacks hold the fragment weakly, then
 * creates the adapter and requests page 1. PageLoadListener writes each result back into the
 * fragment, and handleLoadError picks a reaction by error code. pageNumber and currentPage are
 * shared paging state: c() advances pageNumber while currentPage has a next link, and resetList
 * sets it back to 1. Handlers for events 203 and 301 receive a DownloadObjectModel and update the
 * list in place for non-video items.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.DownloadObjectModel;
import com.android.model.DownloadedObjectPageModel;
import com.android.model.FilterContentModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import h.e.a.c.a.b;
import h.e.a.c.a.f.d;
import core.tools.common.text.util.TextUtil;
import core.lib.common.base.utils.activity.ActivityNavigator;
import core.lib.common.base.utils.common.Logger;
import core.lib.common.base.utils.common.res.text.StringResources;
import core.lib.common.base.view.dialog.ProgressDialog;
import core.lib.common.base.view.state.EmptyStateView;

import java.lang.ref.WeakReference;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;
import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

import app.main.core.shared.module.adapter.DownloadListAdapter;
import app.main.core.shared.module.listener.SelectionListener;
import app.main.core.shared.module.dialog.FilterDialog;
import app.main.core.shared.module.fragment.FilterCancelListener;
import app.main.core.shared.module.fragment.FilterOkListener;
import app.main.core.shared.module.fragment.StoragePermissions;
import app.main.core.shared.module.mvp.delete.presenter.DeleteLoader;
import app.main.core.shared.module.mvp.delete.view.DeleteCallback2;
import app.main.core.shared.module.mvp.page.presenter.DataLoader;
import app.main.core.shared.module.mvp.page.view.PageCallback2;
import app.main.core.shared.module.util.MediaShareHelper;
import app.main.core.shared.module.widget.dialog.loading.DialogHelper;

public class Home_PhotoDownloadedFragment extends MyBaseFragment implements d{

    /**
     * Delete callbacks reach the fragment through a WeakReference so a pending delete does not
     * keep it reachable; onStart returns early if it has been collected.
     */
    public static class DeleteListener implements DeleteCallback2 {
        public WeakReference<Home_PhotoDownloadedFragment> fragmentRef;

        /**
         * Set in onStart and dismissed in both onSuccess and onError, so onStart has to run before
         * either of them for the dialog to be closed.
         */
        public ProgressDialog progressDialog;

        public DeleteListener(Home_PhotoDownloadedFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStart() {
            Home_PhotoDownloadedFragment fragment = (Home_PhotoDownloadedFragment) fragmentRef.get();
            if (fragment == null) {
                return;
            }

            progressDialog = DialogHelper.show(fragment.h(), R.string.deleting);
        }

        @Override
        public void onSuccess(Object result) {
            List<?> items = (List<?>) result;
            DialogHelper.dismiss(progressDialog);

        }

        @Override
        public void onError(int code, String msg) {
            DialogHelper.dismiss(progressDialog);

        }
    }

    public static class PageLoadListener implements PageCallback2 {

        public WeakReference<Home_PhotoDownloadedFragment> fragmentRef;

        public PageLoadListener(Home_PhotoDownloadedFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onLoadStart() {
            Home_PhotoDownloadedFragment fragment = (Home_PhotoDownloadedFragment) fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // The full loading view appears only for a first load: once a success has set
            // currentPage, or while swipeRefresh's d flag is true, later loads keep the current
            // content visible. Example: the retry listener nulls currentPage, so a retry shows the
            // loading view again.
            if (!(fragment.swipeRefresh.d || fragment.currentPage != null)) {
                fragment.stateLayout.showLoading();
            }
        }

        @Override
        public void onSuccess(Object result) {
            DownloadedObjectPageModel page = (DownloadedObjectPageModel) result;
            Home_PhotoDownloadedFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Storing the page lets c() read getNext() to decide whether another page exists,
                // and it makes later onLoadStart calls skip the loading view.
                fragment.currentPage = page;
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.stateLayout.showContent();
                fragment.swipeRefresh.setRefreshing(false);
                List<DownloadObjectModel> items = page.getResults();
                IBaseFragment.ToolbarActions selectionController = fragment.selectionController;
                // Newly loaded items follow the "select all" state while selecting
                if (selectionController.isSelectionBarShown()) {
                    for (DownloadObjectModel item : items) {
                        if (selectionController.isAllSelected()) {
                            item.setSelected(selectionController.isAllSelected());
                        }
                    }
                }
                // Page 1 replaces the list, because a_5 is cleared before the results go to
                // adapter.a; pages 2 and up are added to what is already there.
                if (fragment.pageNumber == 1) {
                    fragment.adapter.a_5.clear();
                }
                fragment.adapter.a(items);
                fragment.adapter.f();
                // The new items were marked selected above, so the selection listener runs once to
                // recount them for the toolbar title.
                if (selectionController.isSelectionBarShown() && selectionController.isAllSelected()) {
                    SelectionListener selectionChangeListener = fragment.selectionChangeListener;
                    if (selectionChangeListener != null) {
                        selectionChangeListener.onSelectionChanged();
                    }
                }
                if (fragment.pageNumber == 1) {
                    FloatingActionButton floatingActionButton = fragment.filterButton;
                    if (floatingActionButton != null) {
                        floatingActionButton.e();
                    }
                }
            }
        }

        @Override
        public void onError(int code, String msg) {
            Home_PhotoDownloadedFragment fragment = (Home_PhotoDownloadedFragment) fragmentRef.get();
            if (fragment == null) {
                return;
            }
            handleLoadError(fragment, code, msg);
        }
    }

    public DeleteLoader deleter;
    public RelativeLayout contentLayout;
    /**
     * Null until the first successful load, and again after a retry; both c() and
     * PageLoadListener.onLoadStart branch on it.
     */
    public DownloadedObjectPageModel currentPage;
    public DataLoader downloadLoader;

    public DownloadListAdapter adapter;
    public FilterContentModel filterModel;
    public RecyclerView recyclerView;
    public MySwipeRefreshLayout swipeRefresh;
    public EmptyStateView stateLayout;
    public SelectionListener selectionChangeListener;

    /**
     * Chooses a reaction by the loader's error code. Code 510 rewinds to page 1 and shows the
     * empty state. Codes 520 and 530 only call g() on the adapter and leave the list as it is. Any
     * other code hides the grid, stops the refresh spinner and logs the message.
     */
    public static void handleLoadError(Home_PhotoDownloadedFragment fragment, int code, String msg) {
        switch (code) {
            case 510:
                fragment.resetList();
                fragment.swipeRefresh.setRefreshing(false);
                fragment.stateLayout.showEmpty();
                // Because resetList has just set pageNumber back to 1, this check passes and the
                // filter button is hidden.
                if (fragment.pageNumber == 1) {
                    fragment.hideFilterButton();
                    return;
                }
                return;
            case 520:
            case 530:
                fragment.adapter.g();
                return;
            default:
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.swipeRefresh.setRefreshing(false);
                Logger.log(msg);
                return;
        }
    }

    public FloatingActionButton filterButton;
    public IBaseFragment.ToolbarActions selectionController;
    public MainActivity activity;
    /**
     * One-based page index sent to the loader; the value 1 tells onSuccess to replace the list
     * instead of appending.
     */
    public int pageNumber = 1;

    public Main_HomeFragment homeFragment;
    /**
     * Refreshed by selectionChangeListener from adapter.getSelectedItems(). The delete and share
     * actions act on this list, so it is only as current as the last selection change.
     */
    public List<DownloadObjectModel> selectedItems;

    @Override
    public void initData(Bundle paramBundle) {
        filterModel = Logger.getFilterContent();
        downloadLoader = new DataLoader(h(), new Home_PhotoDownloadedFragment.PageLoadListener(this));
        deleter = new DeleteLoader(new Home_PhotoDownloadedFragment.DeleteListener(this));
        // Created before setupAdapter runs, because setupAdapter copies this field into the
        // adapter; a listener assigned afterwards would not reach it.
        selectionChangeListener = () -> {
            DownloadListAdapter adapter = this.adapter;
            List<DownloadObjectModel> list = null;
            if (adapter != null) {
                list = adapter.getSelectedItems();
            }
            selectedItems = list;
            // A null adapter or a null selection counts as zero selected items.
            int i = 0;
            if (list != null) {
                i = list.size();
            }
            // The title is updated only when homeFragment exists, since selectionController is
            // taken from it.
            if (homeFragment != null) {
                String countText = getSelectedCountText(i);
                selectionController.setSelectionTitle(countText);
            }

        };
        setupAdapter();
        loadPage();
        // For event 203, a non-video item is passed to adapter.a at position 0 only when the
        // adapter exists, the state layout is not loading and indexOf does not find the item, so a
        // repeated event adds nothing. The grid then scrolls to the top, and the filter button
        // check runs.
        registerEvent(203, DownloadObjectModel.class, downloadObjectModel -> {
            if (!(downloadObjectModel.isVideo()
                    || adapter == null
                    || stateLayout.isLoading()
                    || adapter.indexOf(downloadObjectModel) != -1)) {
                adapter.a(0, downloadObjectModel);
                recyclerView.setVisibility(View.VISIBLE);
                stateLayout.showContent();
                if (adapter.getItemCount() == 2) {
                    adapter.g();
                }
                recyclerView.smoothScrollToPosition(0);
                showFilterButtonIfNeeded();
            }
        });
        // For event 301, a non-video item found in the adapter is passed to f(index). If that
        // leaves zero items, pageNumber goes back to 1 and page 1 is requested again.
        registerEvent(301, DownloadObjectModel.class, downloadObjectModel -> {
            if (!downloadObjectModel.isVideo()) {
                int index = adapter.indexOf(downloadObjectModel); {
                    if (index != -1) {
                        adapter.f(index);
                        if (adapter.getItemCount() == 0) {
                            pageNumber = 1;
                            loadPage();
                        }
                    }
                }

            }
        });

    }

    @Override
    public void initListener(Bundle paramBundle) {
        // A refresh rewinds to page 1 and reloads. currentPage is kept, so onLoadStart skips the
        // loading view, and the new results replace the list on success.
        swipeRefresh.setOnRefreshListener(() -> {
            resetList();
            loadPage();
        });
        // The dialog starts from the current filterModel. Its OK and cancel buttons are handled by
        // FilterOkListener and FilterCancelListener, both of which receive this fragment.
        filterButton.setOnClickListener(view -> {
            FilterDialog filterDialog = new FilterDialog(h());
            filterDialog.setFilter(this.filterModel);
            filterDialog.setButton(android.R.string.ok, new FilterOkListener(this, filterDialog));
            filterDialog.setButton(android.R.string.cancel, new FilterCancelListener(this, filterDialog));
            filterDialog.show();
        });
    }

    /**
     * Calls e() on the filter button only when the button exists, is not already shown and the
     * adapter's a_5 list holds at least one item; an empty list leaves the button as it is.
     */
    public void showFilterButtonIfNeeded() {
        FloatingActionButton floatingActionButton = this.filterButton;
        if (floatingActionButton != null) {
            if (!floatingActionButton.isShown()) {
                b adapter = this.adapter;
                if (adapter != null) {
                    List items = adapter.a_5;
                    if (items != null) {
                        if (items.size() > 0) {
                            filterButton.e();
                            return;
                        }

                    }
                }

            }
        }
    }

    @Override
    public void initView(Bundle paramBundle) {
        // Casting the result of h() to MainActivity throws ClassCastException if it is of any
        // other type.
        activity = (MainActivity) h();
        this.contentLayout = (RelativeLayout) findView(R.id.rl_content);
        this.recyclerView = (RecyclerView) findView(R.id.rv_content);
        this.swipeRefresh = (MySwipeRefreshLayout) findView(R.id.wrl_content);
        this.filterButton = (FloatingActionButton) findView(R.id.fab_filter);
        // homeFragment comes from v and supplies both the selection toolbar actions and the
        // toolbar that setupToolbarMenu fills.
        this.homeFragment = (Main_HomeFragment) v;
        this.selectionController = this.homeFragment.getToolbarActions();
        EmptyStateView.Builder builder = new EmptyStateView.Builder(h());
        builder.applyDefaults();
        builder.contentView = this.contentLayout;
        builder.setEmptyLayout(R.layout.view_downloaded_state_empty_white);
        // Retry clears currentPage so that onLoadStart shows the loading view, then reloads from
        // page 1.
        builder.onRetryListener = () -> {
            this.currentPage = null;
            resetList();
            loadPage();
        };
        this.stateLayout = builder.build();
        // The filter button starts out hidden and is brought back through e() only once items
        // exist.
        hideFilterButton();
        setupToolbarMenu();
    }

    /**
     * Advances paging once a page has loaded. Example: if page 1 returned a non-empty getNext(),
     * pageNumber goes from 1 to 2 and page 2 is requested. An empty next calls g() on the adapter
     * instead. Before the first load nothing happens.
     */
    @Override
    public void c() {
        if (this.currentPage != null) {
            if (TextUtil.isEmpty(this.currentPage.getNext())) {
                this.adapter.g();
            } else {
                this.pageNumber++;
                loadPage();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    /**
     * Requests the current pageNumber with the stored filterModel, and does nothing while the
     * loader has not been created.
     */
    public final void loadPage() {
        DataLoader loader = this.downloadLoader;
        if (loader != null) {
            loader.load(false, this.pageNumber, filterModel);
        }
    }

    public void hideFilterButton() {
        FloatingActionButton floatingActionButton = this.filterButton;
        if (floatingActionButton == null) {
            return;
        }
        if (floatingActionButton.isShown()) {
            filterButton.b();
        }
    }

    /**
     * Rewinds to page 1 and scrolls to the top but leaves the adapter's items in place; they are
     * replaced when page 1's results arrive. A missing adapter is rebuilt.
     */
    public final void resetList() {
        this.pageNumber = 1;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (this.adapter == null) {
            setupAdapter();
        }
    }

    /**
     * Builds a new adapter and grid. recyclerView must already be bound, because the layout
     * manager and adapter are set on it directly.
     */
    public final void setupAdapter() {
        adapter = new DownloadListAdapter(
                "home-" + StringResources.getString(R.string.photo),
                h(),
                null,
                () -> {
                    // Ask for the missing permissions, with a rationale when needed
                    if (!s.a.c.a((Context) D(), StoragePermissions.PERMISSIONS)) {
                        if (s.a.c.a(this, StoragePermissions.PERMISSIONS)) {
                            showPermissionRationale(new StoragePermissions.Callback(this, null));
                        } else {
                            a(StoragePermissions.PERMISSIONS, 12);
                        }
                    }
                    // A permission request does not complete synchronously, so the value returned
                    // reflects the permissions held when the callback runs, not the user's answer.
                    return hasStoragePermission();
                });
        this.adapter.selectionListener = selectionChangeListener;
        this.adapter.a(true);
        this.adapter.a(this);
        // The column count comes from MediaShareHelper.getSpanCount(); onConfigurationChanged
        // rebuilds the manager with the same call.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(h(), MediaShareHelper.getSpanCount());
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // The handler stored in j marks the item at the given position as selected, opens
        // selection mode and returns true.
        this.adapter.j = (adapter, view, position) -> {
            ((DownloadObjectModel) adapter.d(position)).setSelected(true);
            enterSelectionMode();
            return true;
        };
    }

    /**
     * Replaces the home toolbar's menu with menu_main_home_other and routes its three items to
     * selection mode, opening Instagram and the search screen. Every click returns true, including
     * clicks on other ids.
     */
    public void setupToolbarMenu() {
        if (homeFragment != null && homeFragment.toolbar != null) {
            Toolbar toolbar = homeFragment.toolbar;
            Menu menu = toolbar.getMenu();
            menu.clear();
            toolbar.b(R.menu.menu_main_home_other);
            toolbar.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.menu_main_selected) {
                    enterSelectionMode();
                } else if (item.getItemId() == R.id.menu_main_instagram) {
                    MediaShareHelper.openInstagram(h());
                } else if (item.getItemId() == R.id.menu_main_search) {
                    ActivityNavigator.start(l(), SearchActivity.class);
                }
                return true;
            });
        }
    }

    /**
     * Pull-to-refresh is disabled while selecting, so a refresh cannot rewind the list under the
     * selection. The selection bar then gets delete and share actions.
     */
    public void enterSelectionMode() {
        hideFilterButton();
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        if (homeFragment != null) {
            selectionController.showSelectionBar();
            selectionController.addAction(R.drawable.icon_vector_delete,
                    R.string.delete,
                    R.color.color_red_default,
                    R.color.color_red_default,
                    view -> {
                        // Delete runs only with at least one selected item, and selection mode is
                        // left either way; DeleteListener shows and dismisses the progress dialog.
                        if (selectedItems != null) {
                            if (selectedItems.size() > 0) {
                                deleter.delete(selectedItems);
                            }
                        }
                        exitSelectionMode();
                    });
            selectionController.addAction(R.drawable.icon_vector_share_big,
                    R.string.share,
                    view -> {
                        // Shares the current selectedItems list as it stands, then leaves
                        // selection mode.
                        MediaShareHelper.share(h(), selectedItems, false);
                        exitSelectionMode();
                    });
        }
    }

    /**
     * Reverses enterSelectionMode: the filter button check runs, refresh is re-enabled and the
     * selection bar is hidden.
     */
    public void exitSelectionMode() {
        showFilterButtonIfNeeded();
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }
        if (homeFragment != null) {
            selectionController.hideSelectionBar();
        }
    }

    /**
     * Request code 12 matches the request made in the adapter's permission callback.
     * onPermissionNeverAskAgain runs only when s.a.c.a returns false for both the grant results
     * and the permission list.
     */
    @Override
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 12 && !s.a.c.a(grantResults) && !s.a.c.a(this, StoragePermissions.PERMISSIONS)) {
            onPermissionNeverAskAgain();
        }
    }

    /**
     * Rebuilds the grid's layout manager so the column count from getSpanCount applies after a
     * configuration change; the adapter and its items are kept.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        F = true;
        if (this.recyclerView != null) {
            GridLayoutManager layoutManager = new GridLayoutManager(h(), MediaShareHelper.getSpanCount());
            recyclerView.setLayoutManager(layoutManager);
        }
    }

}
