/*
 * Shows downloaded video items in a paged, pull-to-refresh grid with a filter button, a long-press
 * selection mode for deleting or sharing, and live updates from event subscriptions. Pages are
 * requested through DataLoader with the current pageNumber and filterContent. PageCallback writes
 * each result into the adapter, replacing the list for page 1 and appending otherwise. The
 * fragment, its callbacks and the parent home fragment's toolbar actions share pageNumber,
 * pageModel, adapter and selectedItems. initView must run before initData, because initAdapter
 * uses recyclerView and the callbacks use stateView, refreshLayout and actionBarHelper.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.DownloadObjectModel;
import com.android.model.DownloadedObjectPageModel;
import com.android.model.FilterContentModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import common.util.TextChecks;
import core.util.navigation.ActivityNavigator;
import core.util.common.Logger;
import core.util.common.resource.string.StringResources;
import core.view.dialog.ProgressDialog;
import core.view.state.EmptyStateView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;
import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

import app.adapter.DownloadListAdapter;
import app.listener.SelectionListener;
import app.dialog.FilterDialog;
import app.home.FilterConfirmListener;
import app.home.FilterCancelListener;
import app.home.VideoPermissions;
import app.data.delete.loader.DeleteLoader;
import app.data.delete.callback.DeleteCallback2;
import app.data.page.loader.DataLoader;
import app.data.page.callback.PageCallback2;
import app.util.MediaShareHelper;
import app.ui.dialog.DialogHelper;

public class Home_VideoDownloadedFragment extends MyBaseFragment implements h.e.a.c.a.f.d {
    public EmptyStateView stateView;
    public RelativeLayout contentLayout;
    public RecyclerView recyclerView;
    public MySwipeRefreshLayout refreshLayout;
    public FloatingActionButton filterButton;
    /**
     * Read once in initData; it is passed with every page load and handed to the filter dialog.
     */
    public FilterContentModel filterContent;
    public DownloadListAdapter adapter;
    public Main_HomeFragment homeFragment;
    public DataLoader pageLoader;
    public DeleteLoader deleteHelper;
    public IBaseFragment.ToolbarActions actionBarHelper;
    public MainActivity mainActivity;
    public DownloadedObjectPageModel pageModel;
    /**
     * Recomputed from the adapter by selectionUpdater each time the selection changes; the delete
     * and share actions read it.
     */
    public List<DownloadObjectModel> selectedItems;
    public SelectionListener selectionUpdater;
    /**
     * 1-based. Page 1 means the next result replaces the list, and any higher page appends to it.
     */
    public int pageNumber = 1;

    /**
     * Does nothing until initData has created pageLoader.
     */
    public final void loadPage() {
        if (this.pageLoader != null) {
            this.pageLoader.load(true, this.pageNumber, this.filterContent);
        }
    }

    /**
     * Acts only when the button exists and is currently shown.
     */
    public void hideFilterButton() {
        FloatingActionButton floatingActionButton = this.filterButton;
        if (floatingActionButton != null) {
            if (floatingActionButton.isShown()) {
                this.filterButton.b();
            }
        }
    }

    /**
     * Leaves selection mode by undoing enterSelectionMode: the filter button comes back if there
     * are items, swipe refresh is re-enabled and the toolbar actions are hidden.
     */
    public void resetSelection() {
        showFilterButton();
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }
        if (this.homeFragment != null) {
            // actionBarHelper is taken from homeFragment in initView, so the homeFragment check
            // also guards this call.
            this.actionBarHelper.hide();
        }
    }

    /**
     * The lambda passed to the adapter runs the permission check and returns
     * isPermissionGranted(). The adapter is also given the selection listener, long-press handling
     * and a grid layout.
     */
    public final void initAdapter() {
        this.adapter = new DownloadListAdapter(new StringBuilder().append("home-").append(StringResources.getString(R.string.video)).toString(), h(), null, () -> {
            // Request the missing permissions, showing the rationale first when needed
            if (!s.a.c.a((Context) Home_VideoDownloadedFragment.this.D(), VideoPermissions.PERMISSIONS)) {
                if (s.a.c.a((Fragment) Home_VideoDownloadedFragment.this, VideoPermissions.PERMISSIONS)) {
                    Home_VideoDownloadedFragment.this.showRationale(new VideoPermissions.RationaleRequest(Home_VideoDownloadedFragment.this, null));
                } else {
                    Home_VideoDownloadedFragment.this.a(VideoPermissions.PERMISSIONS, 13);
                }
            }
            return Home_VideoDownloadedFragment.this.isPermissionGranted();
        });
        // Without this, selection changes made in the adapter would never update selectedItems or
        // the toolbar title.
        this.adapter.selectionListener = this.selectionUpdater;
        this.adapter.a(true);
        this.adapter.a((h.e.a.c.a.f.d) this);
        this.recyclerView.setLayoutManager(new GridLayoutManager(h(), MediaShareHelper.getSpanCount()));
        this.recyclerView.setAdapter(this.adapter);
        // A long press marks the pressed item as selected before selection mode opens, so it is
        // already counted. Returning true consumes the press.
        this.adapter.j = (baseAdapter, view, position) -> {
            ((DownloadObjectModel) baseAdapter.d(position)).setSelected(true);
            Home_VideoDownloadedFragment.this.enterSelectionMode();
            return true;
        };
    }

    /**
     * Only resets paging and scroll position and creates the adapter if it is missing; it does not
     * load. Callers follow it with loadPage.
     */
    public final void resetList() {
        this.pageNumber = 1;
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }
        if (this.adapter == null) {
            initAdapter();
        }
    }

    /**
     * The toolbar belongs to the home fragment, so its menu is cleared before this fragment's menu
     * is inflated. Every item click returns true, whether or not its id matched.
     */
    public void setupToolbarMenu() {
        if (!(this.homeFragment == null || this.homeFragment.toolbar == null)) {
            Toolbar toolbar = this.homeFragment.toolbar;
            toolbar.getMenu().clear();
            toolbar.b((int) R.menu.menu_main_home_other);
            toolbar.setOnMenuItemClickListener(menuItem -> {
                if (menuItem.getItemId() == R.id.menu_main_selected) {
                    Home_VideoDownloadedFragment.this.enterSelectionMode();
                } else if (menuItem.getItemId() == R.id.menu_main_instagram) {
                    MediaShareHelper.openInstagram(Home_VideoDownloadedFragment.this.h());
                } else if (menuItem.getItemId() == R.id.menu_main_search) {
                    ActivityNavigator.start(Home_VideoDownloadedFragment.this.l(), SearchActivity.class);
                }
                return true;
            });
        }
    }

    /**
     * Shows the button only when it is hidden and the adapter's a_5 list holds at least one item.
     * An empty list leaves it hidden.
     */
    public void showFilterButton() {
        FloatingActionButton floatingActionButton = this.filterButton;
        if (floatingActionButton != null && !floatingActionButton.isShown() && this.adapter != null) {
            List arrayList = this.adapter.a_5;
            if (!(arrayList == null || arrayList == null || arrayList.size() <= 0)) {
                this.filterButton.e();
            }
        }
    }

    /**
     * Swipe refresh is disabled while selecting, so a reload cannot replace the list under the
     * selection. resetSelection turns it back on.
     */
    public void enterSelectionMode() {
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        hideFilterButton();
        if (this.homeFragment != null) {
            this.actionBarHelper.show();
            this.actionBarHelper.addAction((int) R.drawable.icon_vector_delete, (int) R.string.delete, (int) R.color.color_red_default, (int) R.color.color_red_default, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete runs only with a non-empty selection, but selection mode is left
                    // either way.
                    if (!(Home_VideoDownloadedFragment.this.selectedItems == null || Home_VideoDownloadedFragment.this.selectedItems.size() <= 0)) {
                        Home_VideoDownloadedFragment.this.deleteHelper.delete(Home_VideoDownloadedFragment.this.selectedItems);
                    }
                    Home_VideoDownloadedFragment.this.resetSelection();
                }
            });
            this.actionBarHelper.addAction((int) R.drawable.icon_vector_share_big, (int) R.string.share, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole current selection is shared, and selection mode then ends.
                    MediaShareHelper.share(Home_VideoDownloadedFragment.this.h(), Home_VideoDownloadedFragment.this.selectedItems, true);
                    Home_VideoDownloadedFragment.this.resetSelection();
                }
            });
        }
    }

    /**
     * Static entry used by the error handler and the refresh listener; it only resets paging.
     */
    public static void refreshList(Home_VideoDownloadedFragment home_VideoDownloadedFragment) {
        home_VideoDownloadedFragment.resetList();
    }

    /**
     * Branches on the loader's error code. For 510 the list is reset, refreshing stops, the empty
     * view shows and the filter button hides on page 1. For 520 or 530 only adapter.g() runs. Any
     * other code hides the list (8 is View.GONE), stops refreshing and logs the message.
     */
    public static void handleError(Home_VideoDownloadedFragment home_VideoDownloadedFragment, int code, String message) {
        if (code != 510) {
            if (code != 520) {
                if (code != 530) {
                    home_VideoDownloadedFragment.recyclerView.setVisibility(8);
                    home_VideoDownloadedFragment.refreshLayout.setRefreshing(false);
                    Logger.log(message);
                } else {
                    home_VideoDownloadedFragment.adapter.g();
                }
            } else {
                home_VideoDownloadedFragment.adapter.g();
            }
        } else {
            refreshList(home_VideoDownloadedFragment);
            home_VideoDownloadedFragment.refreshLayout.setRefreshing(false);
            home_VideoDownloadedFragment.stateView.showEmpty();
            if (home_VideoDownloadedFragment.pageNumber == 1) {
                home_VideoDownloadedFragment.hideFilterButton();
            }
        }
    }

    /**
     * Handles only request code 13, the one issued from the adapter's permission lambda. When both
     * checks on the next line come out false, onPermissionNeverAskAgain runs.
     */
    @Override
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 13 && !s.a.c.a(grantResults) && !s.a.c.a((Fragment) this, VideoPermissions.PERMISSIONS)) {
            onPermissionNeverAskAgain();
        }
    }

    /**
     * Holds the fragment weakly so a pending load does not keep it alive. Every callback does
     * nothing once the fragment has been collected.
     */
    public static class PageCallback implements PageCallback2 {
        public WeakReference<Home_VideoDownloadedFragment> fragmentRef;

        public PageCallback(Home_VideoDownloadedFragment home_VideoDownloadedFragment) {
            this.fragmentRef = new WeakReference<>(home_VideoDownloadedFragment);
        }

        @Override
        public void onSuccess(Object obj) {
            DownloadedObjectPageModel downloadedObjectPageModel = (DownloadedObjectPageModel) obj;
            Home_VideoDownloadedFragment home_VideoDownloadedFragment = (Home_VideoDownloadedFragment) this.fragmentRef.get();
            if (home_VideoDownloadedFragment != null) {
                // Storing the page model lets c() read the next link and lets onStart skip the
                // loading view on later loads.
                home_VideoDownloadedFragment.pageModel = downloadedObjectPageModel;
                home_VideoDownloadedFragment.recyclerView.setVisibility(0);
                home_VideoDownloadedFragment.stateView.showContent();
                home_VideoDownloadedFragment.refreshLayout.setRefreshing(false);
                List results = downloadedObjectPageModel.getResults();
                // In selection mode with select-all active, newly loaded items are marked selected
                // so that select-all also covers later pages.
                if (home_VideoDownloadedFragment.actionBarHelper.isShowing()) {
                    Iterator it = results.iterator();
                    while (it.hasNext()) {
                        DownloadObjectModel downloadObjectModel = (DownloadObjectModel) it.next();
                        if (home_VideoDownloadedFragment.actionBarHelper.isAllSelected()) {
                            downloadObjectModel.setSelected(home_VideoDownloadedFragment.actionBarHelper.isAllSelected());
                        }
                    }
                }
                // Page 1 replaces the list. For example, a refresh resets pageNumber to 1 and
                // clears the old items before the new results are added.
                if (home_VideoDownloadedFragment.pageNumber == 1) {
                    home_VideoDownloadedFragment.adapter.a_5.clear();
                }
                home_VideoDownloadedFragment.adapter.a(results);
                home_VideoDownloadedFragment.adapter.f();
                // Updates selectedItems and the toolbar count after select-all has marked the new
                // items.
                if (home_VideoDownloadedFragment.actionBarHelper.isShowing() && home_VideoDownloadedFragment.actionBarHelper.isAllSelected() && home_VideoDownloadedFragment.selectionUpdater != null) {
                    home_VideoDownloadedFragment.selectionUpdater.onSelectionChanged();
                }
                // The filter button appears once the first page has arrived, matching its hidden
                // state from initView.
                if (home_VideoDownloadedFragment.pageNumber == 1 && home_VideoDownloadedFragment.filterButton != null) {
                    home_VideoDownloadedFragment.filterButton.e();
                }
            }
        }

        @Override
        public void onError(int code, String message) {
            Home_VideoDownloadedFragment home_VideoDownloadedFragment = (Home_VideoDownloadedFragment) this.fragmentRef.get();
            if (home_VideoDownloadedFragment != null) {
                Home_VideoDownloadedFragment.handleError(home_VideoDownloadedFragment, code, message);
            }
        }

        @Override
        public void onStart() {
            Home_VideoDownloadedFragment home_VideoDownloadedFragment = (Home_VideoDownloadedFragment) this.fragmentRef.get();
            // The full loading view appears only before any page has been received and while
            // refreshLayout.d is false.
            if (home_VideoDownloadedFragment != null && !home_VideoDownloadedFragment.refreshLayout.d && home_VideoDownloadedFragment.pageModel == null) {
                home_VideoDownloadedFragment.stateView.showLoading();
            }
        }
    }

    /**
     * Wraps a delete run in a progress dialog: it is shown on start and dismissed on success or on
     * error.
     */
    public static class DeleteCallback implements DeleteCallback2 {
        public ProgressDialog deleteDialog;
        public WeakReference<Home_VideoDownloadedFragment> fragmentRef;

        public DeleteCallback(Home_VideoDownloadedFragment home_VideoDownloadedFragment) {
            this.fragmentRef = new WeakReference<>(home_VideoDownloadedFragment);
        }

        @Override
        public void onError(int code, String message) {
            DialogHelper.dismiss(this.deleteDialog);
        }

        @Override
        public void onStart() {
            Home_VideoDownloadedFragment home_VideoDownloadedFragment = (Home_VideoDownloadedFragment) this.fragmentRef.get();
            if (home_VideoDownloadedFragment != null) {
                // The dialog is created only if the fragment is still alive. Otherwise
                // deleteDialog stays unset when dismiss is called later.
                this.deleteDialog = DialogHelper.showProgress(home_VideoDownloadedFragment.h(), (int) R.string.deleting);
            }
        }

        @Override
        public void onSuccess(Object obj) {
            List<DownloadObjectModel> list = (List) obj;
            DialogHelper.dismiss(this.deleteDialog);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void initData(Bundle bundle) {
        // Loaders and listeners are built before initAdapter and loadPage because PageCallback
        // writes into the adapter and selectionUpdater is handed to it.
        this.filterContent = Logger.getFilterContent();
        this.pageLoader = new DataLoader(h(), new PageCallback(this));
        this.deleteHelper = new DeleteLoader(new DeleteCallback(this));
        // Keeps the selected items and the toolbar title in sync with the adapter
        this.selectionUpdater = new SelectionListener() {
            @Override
            public void onSelectionChanged() {
                int count;
                // A missing adapter counts as zero selected. The title is built from the count by
                // getSelectedTitle.
                Home_VideoDownloadedFragment.this.selectedItems = Home_VideoDownloadedFragment.this.adapter != null ? Home_VideoDownloadedFragment.this.adapter.getSelectedItems() : null;
                if (Home_VideoDownloadedFragment.this.selectedItems != null) {
                    count = Home_VideoDownloadedFragment.this.selectedItems.size();
                } else {
                    count = 0;
                }
                if (Home_VideoDownloadedFragment.this.homeFragment != null) {
                    Home_VideoDownloadedFragment.this.actionBarHelper.setTitle(Home_VideoDownloadedFragment.this.getSelectedTitle(count));
                }
            }
        };
        initAdapter();
        loadPage();
        // For event 203, a video not yet in the adapter (adapter.b returns -1) is inserted at the
        // top. This is skipped while the state view is loading, so a pending first page does not
        // race with the insert.
        subscribe(203, DownloadObjectModel.class, downloadObjectModel -> {
            if (downloadObjectModel.isVideo() && Home_VideoDownloadedFragment.this.adapter != null && !Home_VideoDownloadedFragment.this.stateView.isLoading() && Home_VideoDownloadedFragment.this.adapter.b(downloadObjectModel) == -1) {
                Home_VideoDownloadedFragment.this.adapter.a(0, downloadObjectModel);
                Home_VideoDownloadedFragment.this.recyclerView.setVisibility(0);
                Home_VideoDownloadedFragment.this.stateView.showContent();
                // A count of exactly 2 after the insert triggers adapter.g().
                if (Home_VideoDownloadedFragment.this.adapter.getItemCount() == 2) {
                    Home_VideoDownloadedFragment.this.adapter.g();
                }
                Home_VideoDownloadedFragment.this.recyclerView.smoothScrollToPosition(0);
                Home_VideoDownloadedFragment.this.showFilterButton();
            }
        });
        // For event 301, the matching video is removed. If that leaves the adapter empty, page 1
        // is reloaded from the start.
        subscribe(301, DownloadObjectModel.class, downloadObjectModel -> {
            if (downloadObjectModel.isVideo()) {
                int position = Home_VideoDownloadedFragment.this.adapter.b(downloadObjectModel);
                if (position != -1) {
                    Home_VideoDownloadedFragment.this.adapter.f(position);
                    if (Home_VideoDownloadedFragment.this.adapter.getItemCount() == 0) {
                        Home_VideoDownloadedFragment.this.pageNumber = 1;
                        Home_VideoDownloadedFragment.this.loadPage();
                    }
                }
            }
        });
    }

    @Override
    public void initListener(Bundle bundle) {
        // A pull-to-refresh resets to page 1 and reloads, so the result replaces the current list.
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.h_2() {
            @Override
            public void a() {
                Home_VideoDownloadedFragment.refreshList(Home_VideoDownloadedFragment.this);
                Home_VideoDownloadedFragment.this.loadPage();
            }
        });
        this.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm and cancel listeners receive both this fragment and the dialog, so
                // they can act on either.
                FilterDialog filterDialog = new FilterDialog(Home_VideoDownloadedFragment.this.h());
                filterDialog.setFilterContent(Home_VideoDownloadedFragment.this.filterContent);
                filterDialog.addButton(android.R.string.ok, new FilterConfirmListener(Home_VideoDownloadedFragment.this, filterDialog));
                filterDialog.addButton(android.R.string.cancel, new FilterCancelListener(Home_VideoDownloadedFragment.this, filterDialog));
                filterDialog.show();
            }
        });
    }

    @Override
    public void initView(Bundle bundle) {
        // The hosting activity must be a MainActivity, or this cast fails.
        this.mainActivity = (MainActivity) h();
        this.contentLayout = (RelativeLayout) findView((int) R.id.rl_content);
        this.recyclerView = (RecyclerView) findView((int) R.id.rv_content);
        this.refreshLayout = (MySwipeRefreshLayout) findView((int) R.id.wrl_content);
        this.filterButton = (FloatingActionButton) findView((int) R.id.fab_filter);
        // this.v is cast to Main_HomeFragment, and the toolbar actions used for selection mode
        // come from it.
        this.homeFragment = (Main_HomeFragment) this.v;
        this.actionBarHelper = this.homeFragment.getToolbarActions();
        g.m.a.d activity = h();
        EmptyStateView.Builder builder = new EmptyStateView.Builder(activity);
        builder.useDefaultStyle();
        builder.contentView = this.contentLayout;
        builder.setEmptyLayout((int) R.layout.view_downloaded_state_empty_white);
        // Retry clears pageModel so PageCallback.onStart shows the loading view again, then
        // reloads from page 1.
        builder.onRetryListener = () -> {
            Home_VideoDownloadedFragment.this.pageModel = null;
            Home_VideoDownloadedFragment.this.resetList();
            Home_VideoDownloadedFragment.this.loadPage();
        };
        this.stateView = builder.build();
        // The filter button starts hidden and appears after the first page loads.
        hideFilterButton();
        setupToolbarMenu();
    }

    /**
     * Only the layout manager is replaced, so a new span count from MediaShareHelper applies while
     * the adapter and its items stay.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(new GridLayoutManager(h(), MediaShareHelper.getSpanCount()));
        }
    }

    /**
     * Requests the next page. Nothing happens before the first page arrives. If the page model has
     * no next link, adapter.g() runs instead. For example, after page 1 with a non-empty next
     * link, pageNumber becomes 2, and that result is appended rather than replacing the list.
     */
    @Override
    public void c() {
        if (this.pageModel != null) {
            if (TextChecks.isEmpty(this.pageModel.getNext())) {
                this.adapter.g();
                return;
            }
            this.pageNumber++;
            loadPage();
        }
    }
}
