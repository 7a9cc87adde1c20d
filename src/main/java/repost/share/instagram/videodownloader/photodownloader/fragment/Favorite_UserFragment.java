/*
 * Shows the user's favorite users as a paged list with pull-to-refresh, load-more, a status
 * overlay for loading and empty states, and a selection bar owned by the host activity. initData
 * binds the views and the status layout. initListener then builds the two presenters, wires the
 * adapter and starts loading page 1. Each page is fetched on a fixed thread pool at 20 items per
 * page, and the results come back through PageLoadCallback, which fills the adapter and records
 * the page model that onLoadMore reads. LoadingDialogCallback only shows and dismisses a
 * "deleting" dialog around work driven by deletePresenter.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.InterstitialManager;
import app.download.ui2.FavoriteUserAdapter;
import app.download.util.FavoriteController;
import app.favorite.task.FavoriteUserLoadTask;
import app.favorite.presenter.FavoritePresenter;
import app.favorite.view.FavoriteUserPageCallback;
import app.favorite.view.FavoriteUsersCallback;
import app.listeners2.FavoriteDeleteCallback;
import app.listeners2.FavoriteLongClickListener;
import app.listeners2.FavoriteRemoveConsumer;
import app.listeners2.FavoriteUserRefreshListener;
import app.listeners2.FavoriteUserResetListener;
import app.ui.action.SelectionBaseActivity;
import app.ui.action.SimpleAction;

import com.android.model.FavoriteUserModel;
import com.android.model.FavoriteUserPageModel;
import com.android.model.FilterContentModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import shared.Filters;

import java.lang.ref.WeakReference;
import java.util.List;

import app.common.util.AppHelper;
import app.thread.ThreadPoolManager;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;
import app.ui.dialog.LoadingDialog;
import app.ui.status.StatusLayoutManager;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FavoriteActivity;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

public class Favorite_UserFragment extends MyBaseFragment implements OnLoadMoreListener {

    public static final int NONE = 0;

    public MySwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public FavoriteUserAdapter adapter;
    /**
     * The last page returned by PageLoadCallback.onSuccess; it stays null until the first page
     * arrives, so onLoadMore does nothing before then and onStart knows to show the full-screen
     * loading view.
     */
    public FavoriteUserPageModel pageModel;

    public RelativeLayout contentLayout;

    /**
     * The 1-based page requested next; resetList sets it back to 1, onLoadMore advances it, and
     * onSuccess clears the list only when it is 1.
     */
    public int page = 1;

    public StatusLayoutManager stateView;

    public FilterContentModel filter;

    public FavoritePresenter presenter;
    public FavoritePresenter deletePresenter;
    public List<FavoriteUserModel> items;
    public SimpleAction loadMoreListener;

    public SelectionBaseActivity.SelectionBarController selectionHelper;

    public SlidMenu_FavoriteActivity activity;



    @Override
    public void initData(Bundle savedInstanceState) {
        contentLayout = findView(R.id.rl_content);
        recyclerView = findView(R.id.rv_content);
        refreshLayout = findView(R.id.wrl_content);

        // The host must be a SlidMenu_FavoriteActivity, or this cast throws; selectionHelper is
        // taken from it here and used by the later callbacks.
        activity = (SlidMenu_FavoriteActivity) getActivity();

        selectionHelper = activity.getController();
        StatusLayoutManager.StatusLayoutBuilder statusLayoutBuilder = new StatusLayoutManager.StatusLayoutBuilder(getActivity());
        statusLayoutBuilder.useWhiteLayouts();
        statusLayoutBuilder.container = contentLayout;
        statusLayoutBuilder.adapter = new FavoriteUserResetListener(this);
        stateView = statusLayoutBuilder.build();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        filter = Filters.getFilterContent();
        presenter = new FavoritePresenter(getActivity(), new PageLoadCallback(this));
        deletePresenter = new FavoritePresenter(new LoadingDialogCallback(this));

        // This must be created before initAdapter, which hands it to the adapter; otherwise the
        // adapter would get null.
        loadMoreListener = new FavoriteUserRefreshListener(this);

        initAdapter();
        // Runs after initAdapter so the first page has an adapter to fill.
        loadFavoriteUsers();
        // Listen for favorite user events
        subscribeData(501, FavoriteUserModel.class, new FavoriteRemoveConsumer(this));
    }

    @Override
    public void onLazyLoaded(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetList();
                loadFavoriteUsers();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common;
    }

    @Override
    public boolean isFavoriteTag() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 50){
            if(adapter!=null){
                int selectedPos = adapter.selectedPos;
                // A selected position of -1 means no row was chosen, so nothing is checked.
                if(selectedPos != -1) {
                    FavoriteUserModel item = (FavoriteUserModel) adapter.getItem(selectedPos);
                    if(item != null) {
                        // Checks the chosen row's author against the favorite store, giving the
                        // callback the row position so it can act on that row.
                        FavoriteController.FavoriteControllerHolder.instance.checkFavoriteUser(
                                item.getAutherId(), new FavoriteDeleteCallback(this, selectedPos));
                    }
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            List<FavoriteUserModel> data = adapter.data;
            if (data != null && data.size() > 0) {
                InterstitialManager.InterstitialHolder.INSTANCE.loadAd();
            }
        }
    }

    public final void loadFavoriteUsers(){
        // Needs presenter.delegate to be the task-layer presenter and its userView to be a
        // PageLoadCallback, or the casts throw; onStart runs on the calling thread before the load
        // task is queued.
        app.favorite.task.FavoritePresenter repository = (app.favorite.task.FavoritePresenter) presenter.delegate;
        ((PageLoadCallback) repository.userView).onStart();
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new FavoriteUserLoadTask(repository, page, 20, filter));
    }

    /**
     * Re-enables pull-to-refresh and hides the activity's bottom selection bar.
     */
    public void enableRefresh(){
        if(refreshLayout != null) {
            refreshLayout.setEnabled(true);
        }
        if(activity!=null){
            selectionHelper.hideBottomBar();
        }
    }

    public final void initAdapter(){
        adapter = new FavoriteUserAdapter(getActivity());
        adapter.presenter = loadMoreListener;
        adapter.setLoadMoreEnabled(true);
        adapter.setLoadMoreView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemLongClickListener(new FavoriteLongClickListener(this));
    }

    /**
     * Leaves the adapter's rows in place; they are cleared only when the next page-1 result
     * reaches onSuccess.
     */
    public final void resetList() {
        page = 1;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (adapter == null) {
            initAdapter();
        }
    }

    /**
     * Holds the fragment weakly so a result that lands after the fragment is gone is dropped by
     * the null check instead of keeping it alive.
     */
    public static class PageLoadCallback implements FavoriteUserPageCallback {

        public WeakReference<Favorite_UserFragment> fragmentRef;

        public PageLoadCallback(Favorite_UserFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStart() {
            Favorite_UserFragment fragment = fragmentRef.get();
            if(fragment == null){
                return;
            }

            // The full-screen loading view is shown only for a first load started without the
            // swipe spinner; later pages and pull-to-refresh keep the current list on screen.
            if(!fragment.refreshLayout.isRefreshing() && fragment.pageModel == null) {
                fragment.stateView.showLoading();
            }
        }

        @Override
        public void onSuccess(FavoriteUserPageModel obj) {
            FavoriteUserPageModel model =obj;
            Favorite_UserFragment fragment = fragmentRef.get();
            if(fragment == null){
                return;
            }

            fragment.pageModel = model;

            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.stateView.showContent();
            fragment.refreshLayout.setRefreshing(false);

            List<FavoriteUserModel> items = model.getResults();

            // While select-all is active on the selection bar, each newly loaded item is marked
            // selected so later pages join the selection.
            if(fragment.selectionHelper.isBarShown()){
                for (FavoriteUserModel item : items){
                    if (fragment.selectionHelper.isSelectAll()) {
                        item.setSelected(fragment.selectionHelper.isSelectAll());
                    }
                }
            }
            // On page 1 (first load or refresh) the old rows are cleared, so the new page replaces
            // them rather than being appended.
            if (fragment.page == 1) {
                fragment.adapter.data.clear();
            }

            fragment.adapter.addData(items);
            fragment.adapter.loadMoreComplete();
            // With select-all active, the adapter's action is also run after each page is added.
            if (fragment.selectionHelper.isBarShown() && fragment.selectionHelper.isSelectAll()) {
                if (fragment.loadMoreListener != null) {
                    fragment.loadMoreListener.run();
                }
            }

            if (fragment.adapter != null) {
                List<FavoriteUserModel> oritems = fragment.adapter.data;
                if (oritems != null && oritems.size() > 0) {
                    InterstitialManager.InterstitialHolder.INSTANCE.loadAd();
                }
            }
        }

        @Override
        public void onError(int extra, String error) {
            Favorite_UserFragment fragment = fragmentRef.get();
            if(fragment == null){
                return;
            }

            // Codes 520 and 530 only turn off load-more and leave the shown rows alone, 510 resets
            // to page 1 and shows the empty state, and any other code hides the list and shows the
            // error text as a toast.
            switch (extra){
                case 520:
                    fragment.adapter.disableLoadMore();
                    break;

                case 530:
                    fragment.adapter.disableLoadMore();
                    break;

                case 510:
                    fragment.resetList();
                    fragment.refreshLayout.setRefreshing(false);
                    fragment.stateView.showEmpty();
                    break;

                default:
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.refreshLayout.setRefreshing(false);
                    AppHelper.showToast(error);
                    break;
            }
        }
    }

    /**
     * Used by deletePresenter; it only manages the blocking dialog and does not change the list.
     */
    public static class LoadingDialogCallback implements FavoriteUsersCallback {

        public WeakReference<Favorite_UserFragment> fragmentRef;
        public LoadingDialog dialog;

        public LoadingDialogCallback(Favorite_UserFragment fragment){
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStart() {
            Favorite_UserFragment fragment = fragmentRef.get();
            if(fragment == null){
                return;
            }
            FragmentActivity activity = fragment.getActivity();
            String message = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.deleting);

            LoadingDialog loadingDialog;
            try {
                // The dialog is created only while the activity is alive; when it is not, or when
                // showing throws, dialog stays null and the later dismiss is skipped.
                if (ActivityUtils.isActivityAlive(activity)) {
                    loadingDialog = new LoadingDialog(activity);
                    TextView messageView = loadingDialog.descView;
                    if (messageView != null) {
                        messageView.setText(message);
                    }
                    // Not cancelable, so the user cannot close it before onSuccess or onError
                    // dismisses it.
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                } else {
                    loadingDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadingDialog = null;
            }
            dialog = loadingDialog;
        }

        /**
         * Dismisses the dialog; any exception from dismissing is printed and ignored.
         */
        @Override
        public void onSuccess(final List<FavoriteUserModel> obj) {
            List items = (List) obj;

            if(dialog!=null){
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void onError(int extra, String error) {
            if(dialog!=null){
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Example: page 1 arrives with a non-blank next value, so page becomes 2 and 20 more items are
     * requested; when next is blank, load-more is turned off and page stays as it is.
     */
    @Override
    public void onLoadMore() {
        final FavoriteUserPageModel res = pageModel;
        if (res != null) {
            if (AppHelper.isBlank(res.getNext())) {
                adapter.disableLoadMore();
            } else {
                page++;
                loadFavoriteUsers();
            }
        }
    }
}
