/*
 * Shows download history as a paged list, loading pages through DataLoader, whose results come
 * back to PageCallback. PageCallback fills the adapter and switches the empty-state view between
 * loading, content and empty. initData builds the loaders, the selection listener and the adapter,
 * requests page 1, and registers for three message codes so that downloads added, removed or
 * updated elsewhere are patched into the list without a reload. A long press or the toolbar menu
 * enters selection mode, where delete hands the selected models to DeleteLoader and share passes
 * them to MediaShareHelper. The page counter is shared state: resetToTop returns it to 1, and c()
 * advances it only while the last page carries a next value.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadPageModel;
import com.android.model.FilterContentModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import h.j.b.m.g.StringUtil;
import h.q.a.a.u.c.Logger;
import h.q.a.a.u.c.e.b.StringResources;
import h.q.a.a.v.b.ProgressDialog;
import h.q.a.a.v.d.EmptyStateView;

import java.lang.ref.WeakReference;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

import u.a.a.a.a.d8.DownloadAdapter;
import u.a.a.a.a.d8.DownloadObjectAdapter;
import u.a.a.a.a.g8.ActionModeController;
import u.a.a.a.a.g8.SelectionListener;
import u.a.a.a.a.j8.FilterDialog;
import u.a.a.a.a.l8.FilterOkListener;
import u.a.a.a.a.l8.FilterCancelListener;
import u.a.a.a.a.l8.StoragePermissions;
import u.a.a.a.a.o8.c.b.DeleteLoader;
import u.a.a.a.a.o8.e.b.DataLoader;
import u.a.a.a.a.q8.MediaShareHelper;
import u.a.a.a.a.r8.f_2.b.DialogHelper;

public class Download_HistoryFragment extends MyBaseFragment implements h.e.a.c.a.f.d {

    /**
     * Joined with the localized history string in setupAdapter to form the key handed to
     * DownloadAdapter.
     */
    private static final String TYPE_REQUEST_KEY = "download-";

    /**
     * Page number sent to the loader, starting at 1; PageCallback clears the adapter and shows the
     * filter button only when it is 1.
     */
    public int page = 1;

    public DataLoader pageLoader;
    public DeleteLoader deleter;

    /**
     * Last page returned by the loader; null until the first success and set back to null by
     * retry, so PageCallback.onStart can tell a first load from a later one.
     */
    public DownloadPageModel pageModel;

    public RecyclerView recyclerView;
    public FloatingActionButton filterButton;
    public EmptyStateView stateView;

    public RelativeLayout contentLayout;

    public DownloadActivity activity;
    public SelectionListener titleUpdater;
    /**
     * Selected items, recomputed by titleUpdater on each selection change and read by the delete
     * and share actions.
     */
    public List<DownloadModel> models;
    public FilterContentModel filterModel;

    public DownloadAdapter adapter;
    public MySwipeRefreshLayout refreshLayout;
    public ActionModeController.ActionModeBuilder actionMode;

    /**
     * Passes true, the current page and the filter; does nothing before initData has created the
     * loader.
     */
    public final void loadPage() {
        if (pageLoader != null) {
            pageLoader.load(true, page, filterModel);
        }
    }

    public final void hideFilterButton() {
        if (filterButton == null) {
            return;
        }

        if (filterButton.isShown()) {
            filterButton.hide();
        }
    }

    /**
     * Called through the implemented interface: when the last page has an empty next value it
     * calls adapter.g() instead of fetching, otherwise it moves to the following page, e.g. from 1
     * to 2, and loads it. Does nothing until some page has arrived.
     */
    @Override
    public void c() {
        if (pageModel != null) {
            if (StringUtil.isEmpty(pageModel.getNext())) {
                adapter.g();
            } else {
                page++;
                loadPage();
            }
        }
    }

    /**
     * Holds the fragment through a WeakReference so a pending load does not keep it reachable;
     * each callback returns quietly once the reference is cleared.
     */
    public static class PageCallback implements u.a.a.a.a.o8.e.c.PageLoadView {

        public WeakReference<Download_HistoryFragment> fragmentRef;

        public PageCallback(Download_HistoryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(Object response) {
            // The response must be a DownloadPageModel; any other type throws ClassCastException
            // here.
            DownloadPageModel pageModel = (DownloadPageModel) response;
            Download_HistoryFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.pageModel = pageModel;
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.refreshLayout.setRefreshing(false);
                fragment.stateView.showContent();

                List<DownloadModel> results = pageModel.getResults();
                // With selection mode active and select-all on, newly loaded rows are marked
                // selected so the whole list stays selected across pages; with select-all off they
                // are left as they are.
                if (fragment.actionMode.isActive()) {
                    for (DownloadModel result : results) {
                        if (fragment.actionMode.isSelectAll()) {
                            result.setSelected(fragment.actionMode.isSelectAll());
                        }
                    }
                }

                // Page 1 replaces the rows in adapter.a_5, later pages are appended to them.
                if (fragment.page == 1) {
                    fragment.adapter.a_5.clear();
                }
                fragment.adapter.a(results);
                fragment.adapter.f();

                // The selection only grew when rows were just marked above, so only then is the
                // listener asked to recompute models and the title.
                if (fragment.actionMode.isActive() && fragment.actionMode.isSelectAll()) {
                    SelectionListener listener = fragment.titleUpdater;
                    if (listener != null) {
                        listener.onSelectionChanged();
                    }
                }

                // The button appears only on a page-1 success; handleError hides it again when
                // page 1 comes back empty.
                if (fragment.page == 1) {
                    if (fragment.filterButton != null) {
                        fragment.filterButton.show();
                    }
                }
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            Download_HistoryFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            handleError(fragment, errorCode, errorMsg);
        }

        @Override
        public void onStart() {
            Download_HistoryFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // refreshLayout.d is read as is; the loading view appears only when it is false and no
            // page has loaded yet, so later pages leave the list on screen.
            if (!fragment.refreshLayout.d && fragment.pageModel == null) {
                fragment.stateView.showLoading();
            }
        }
    }

    /**
     * Returns paging to page 1 and scrolls up but does not load; callers follow with loadPage. The
     * adapter is created only if none exists.
     */
    public final void resetToTop() {
        page = 1;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (adapter == null) {
            setupAdapter();
        }
    }

    /**
     * Shows a progress dialog when a delete starts and dismisses it on success or error; the rows
     * in the list are left untouched here.
     */
    public static class DeleteCallback implements u.a.a.a.a.o8.c.c.DeleteView {
        public WeakReference<Download_HistoryFragment> fragmentRef;
        public ProgressDialog progressDialog;

        public DeleteCallback(Download_HistoryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(Object response) {
            List<DownloadModel> models = (List<DownloadModel>) response;
            DialogHelper.dismiss(progressDialog);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            DialogHelper.dismiss(progressDialog);
        }

        @Override
        public void onStart() {
            Download_HistoryFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // Kept in a field so the later success or error callback can dismiss it.
            progressDialog = DialogHelper.showProgress(fragment.h(), R.string.deleting);
        }
    }

    /**
     * Maps loader error codes to screen states: 510 shows the empty view, 520 and 530 only call
     * adapter.g(), and any other code stops refreshing, hides the list and passes the message to
     * Logger.showMessage.
     */
    public static void handleError(Download_HistoryFragment fragment, int errorCode, String errorMsg) {
        switch (errorCode) {
            case 510:
                fragment.resetToTop();
                fragment.refreshLayout.setRefreshing(false);
                fragment.stateView.showEmpty();
                // resetToTop has just set page to 1, so for 510 the filter button is hidden.
                if (fragment.page == 1) {
                    fragment.hideFilterButton();
                }
                break;
            case 520:
                fragment.adapter.g();
                break;
            case 530:
                fragment.adapter.g();
                break;
            default:
                fragment.refreshLayout.setRefreshing(false);
                fragment.recyclerView.setVisibility(View.GONE);
                Logger.showMessage(errorMsg);
                break;
        }
    }

    /**
     * Only resets paging; the refresh listener calls loadPage right after.
     */
    public static void onRefreshRequested(Download_HistoryFragment fragment) {
        fragment.resetToTop();
    }

    /**
     * Reverses enterSelectionMode: swipe refresh comes back, the filter button returns if the list
     * has rows, and the action mode ends when an activity is attached.
     */
    public void exitSelectionMode() {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
        }
        showFilterButton();

        if (activity != null) {
            actionMode.finish();
        }
    }

    /**
     * Builds a DownloadAdapter with the history key, a storage-permission callback, the selection
     * listener, a LinearLayoutManager and a long-press handler. It reads recyclerView and
     * titleUpdater, so initViews and the titleUpdater assignment in initData must come first.
     */
    public final void setupAdapter() {
        String typeRequestKey = TYPE_REQUEST_KEY + StringResources
                .getString(R.string.history);
        adapter = new DownloadAdapter(h(), typeRequestKey, false, () -> {
            // Without storage permission, this shows a rationale when one should be given, or else
            // requests the permissions with request code 4. It returns whether the permission is
            // held now, so a request just sent still reports false.
            if (!s.a.c.a(D(), StoragePermissions.PERMISSIONS)) {
                if (s.a.c.a(this, StoragePermissions.PERMISSIONS)) {
                    showStorageRationale(new StoragePermissions.StoragePermissionRequest(this, null));
                } else {
                    requestPermissions(StoragePermissions.PERMISSIONS, 4);
                }
            }

            return s.a.c.a(D(), StoragePermissions.PERMISSIONS);
        });
        adapter.selectionListener = titleUpdater;
        adapter.a(true);
        // Hands this fragment, the implementer of c(), to the adapter.
        adapter.a(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(h());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // A long press marks the row at that position selected, then enters selection mode.
        adapter.z = (adapter, view, position) -> {
            DownloadModel model = (DownloadModel) adapter.d(position);
            model.setSelected(true);

            enterSelectionMode();
            return true;
        };
    }

    /**
     * Turns off swipe refresh and hides the filter button while selecting, then starts the action
     * mode and adds delete and share actions. Both act on models, the list last gathered by
     * titleUpdater, and leave selection mode afterwards; delete is skipped when nothing is
     * selected.
     */
    public void enterSelectionMode() {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }
        hideFilterButton();

        if (activity != null) {
            actionMode.start();
            actionMode.addAction(R.drawable.icon_vector_delete, R.string.delete,
                    R.color.color_red_default, R.color.color_red_default, v -> {
                        if (models != null && models.size() > 0) {
                            deleter.delete(models);
                        }
                        exitSelectionMode();
                    });

            actionMode.addAction(R.drawable.icon_vector_share_big,
                    R.string.share, v -> {
                        MediaShareHelper.share(h(), models);
                        exitSelectionMode();
                    });
        }
    }

    /**
     * Acts only on request code 4, the code setupAdapter uses. When the grant check fails and the
     * rationale check returns false, onStorageNeverAskAgain is called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4 &&
                !s.a.c.a(grantResults)) {
            boolean showRationale = s.a.c.a(this, StoragePermissions.PERMISSIONS);

            if (!showRationale) {
                onStorageNeverAskAgain();
            }
        }

    }


    /**
     * Shows the button only when it is hidden and the adapter holds at least one row, so an empty
     * list does not get it back.
     */
    public void showFilterButton() {
        if (filterButton == null) {
            return;
        }
        if (!filterButton.isShown()) {
            if (adapter != null) {
                if (adapter.a_5 != null && adapter.a_5.size() > 0) {
                    filterButton.show();
                }
            }
        }
    }

    /**
     * Replaces the toolbar menu with menu_main_selected; choosing its item enters selection mode,
     * and every click returns true.
     */
    public void setupToolbarMenu() {
        if (activity != null) {
            Toolbar mToolbar = activity.toolbar;
            if (mToolbar != null) {
                mToolbar.getMenu().clear();
                mToolbar.inflateMenu(R.menu.menu_main_selected);
                mToolbar.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == R.id.menu_main_selected) {
                        enterSelectionMode();
                    }

                    return true;
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    /**
     * Handles message 202, and does nothing while the state view is loading, so the page result
     * being fetched decides the rows. A download not yet listed (adapter.b gives -1) is inserted
     * at the top and scrolled to, with adapter.g() called when the count reaches exactly two. A
     * download already listed instead gets each missing object model appended to its own
     * DownloadObjectAdapter.
     */
    public final void onDownloadAdded(DownloadModel model) {
        if (model != null) {
            if (adapter != null) {
                if (!stateView.isLoading()) {
                        if (adapter.b(model) == -1) {
                            adapter.a(0, model);
                            recyclerView.setVisibility(View.VISIBLE);
                            stateView.showContent();
                            if (adapter.getItemCount() == 2) {
                                adapter.g();
                            }

                            recyclerView.smoothScrollToPosition(0);
                            showFilterButton();
                        } else {
                            List<DownloadObjectModel> models = model.getDownloadItemModels();
                            // Null when no object adapter is held for this download id; each loop
                            // step then does nothing.
                            DownloadObjectAdapter downloadObjectAdapter = adapter.objectAdapters.get(model.getDownloadId());
                            for (DownloadObjectModel objectModel : models) {
                                if (downloadObjectAdapter != null) {
                                    if (!stateView.isLoading()) {
                                        if (downloadObjectAdapter.b(objectModel) == -1) {
                                            downloadObjectAdapter.a(objectModel);
                                            if (downloadObjectAdapter.getItemCount() == 0) {
                                                downloadObjectAdapter.c().get().setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * Handles message 300: drops the object adapter cached for the download id and removes the
     * row. When that leaves the list empty it reloads page 1, so the loader's answer decides
     * between new rows and the empty view.
     */
    public final void onDownloadRemoved(DownloadModel model) {
        if (model != null) {
            if (adapter != null) {
                int index = adapter.b(model);
                if (index != -1) {
                    adapter.objectAdapters.remove(model.getDownloadId());
                    adapter.f(index);
                    if (adapter.getItemCount() == 0) {
                        page = 1;
                        loadPage();
                    }
                }
            }
        }
    }

    /**
     * Handles message 301: finds the object row under its download id and calls f(index) on that
     * adapter; models for unknown downloads or rows are ignored.
     */
    public final void onObjectUpdated(DownloadObjectModel model) {
        if (model != null) {
            if (adapter != null) {
                DownloadObjectAdapter objectAdapter = adapter.objectAdapters.get(
                        model.getDownloadId());
                if (objectAdapter != null) {
                    int index = objectAdapter.b(model);
                    if (index != -1) {
                        objectAdapter.f(index);
                    }
                }
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The filter is taken from Logger.getFilterContent and is what loadPage and the filter
        // dialog start from.
        filterModel = Logger.getFilterContent();
        pageLoader = new DataLoader(h(), new Download_HistoryFragment.PageCallback(this));
        deleter = new DeleteLoader(new Download_HistoryFragment.DeleteCallback(this));

        // Recomputes models from the adapter's selected items and titles the action mode by their
        // count, e.g. three selected rows give getSelectedTitle(3); a missing adapter counts as 0.
        titleUpdater = () -> {
            models = adapter != null ? adapter.getSelectedItems() : null;
            int size = 0;
            if (models != null) {
                size = models.size();
            }
            if (activity != null) {
                String title = getSelectedTitle(size);
                actionMode.setTitle(title);
            }
        };

        // The adapter must exist before the first load, since PageCallback writes straight into
        // it.
        setupAdapter();
        loadPage();
        // Download added, removed and download item updated events
        registerMessage(202,
                DownloadModel.class, this::onDownloadAdded);
        registerMessage(300,
                DownloadModel.class, this::onDownloadRemoved);
        registerMessage(301,
                DownloadObjectModel.class, this::onObjectUpdated);
    }


    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        // A swipe resets to page 1 and loads; pageModel is kept, so onStart does not put the
        // loading view over the list.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Download_HistoryFragment.onRefreshRequested(Download_HistoryFragment.this);
                Download_HistoryFragment.this.loadPage();
            }
        });

        // The dialog starts from the current filterModel; OK and Cancel go to listeners that
        // receive this fragment and the dialog.
        filterButton.setOnClickListener(v -> {
            FilterDialog dialog = new FilterDialog(h());
            dialog.setFilter(filterModel);
            dialog.setButton(android.R.string.ok, new FilterOkListener(this, dialog));
            dialog.setButton(android.R.string.cancel, new FilterCancelListener(this, dialog));
            dialog.show();
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        filterButton = (FloatingActionButton) findView(R.id.fab_filter);
        contentLayout = (RelativeLayout) findView(R.id.rl_content);
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        refreshLayout = (MySwipeRefreshLayout) findView(R.id.wrl_content);

        // The host must be a DownloadActivity, otherwise this cast throws ClassCastException;
        // actionMode is taken from it here, before any selection code uses it.
        activity = (DownloadActivity) h();
        actionMode = activity.getActionModeBuilder();

        EmptyStateView.Builder builder = new EmptyStateView.Builder(h());

        builder.withDefaults();
        builder.targetView = contentLayout;
        builder.setEmptyLayout(R.layout.view_downloaded_state_empty_white);
        // Retry clears pageModel so the loading view shows again, then reloads from page 1.
        builder.onRetryListener = () -> {
            pageModel = null;
            resetToTop();
            loadPage();
        };
        stateView = builder.build();

        // Starts hidden; PageCallback shows it after the first page arrives.
        hideFilterButton();
        setupToolbarMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Each row's view row count is reset and all rows rebound after a configuration change;
        // the cast expects adapter.a_5 to hold only DownloadModel items.
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            for (Object item : adapter.a_5) {
                DownloadModel model = (DownloadModel) item;
                model.resetViewRowCount();
            }
            adapter.notifyDataSetChanged();
        }
    }
}
