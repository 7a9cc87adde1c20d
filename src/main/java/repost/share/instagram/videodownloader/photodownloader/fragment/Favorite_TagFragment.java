/*
 * Shows favorite tags in a paged, pull-to-refresh list that supports selection and deletion.
 * initData must run before initListener, because initRecycler and loadData use contentList,
 * selectionState and loadingView. loadData sends the page number, a page size of 20 and the
 * current filter to a FavoriteTagLoadTask on the fixed thread pool. ListLoadCallback receives the
 * results: it replaces the adapter data on page 1, appends on later pages, stores pageModel for
 * load-more and reapplies select-all. Refresh, a new sort filter and error 510 return to page 1.
 * deleteLoader reports to DeleteCallback, which only shows and dismisses a progress dialog.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.FavoriteTagModel;
import com.android.model.FavoriteTagPageModel;
import com.android.model.FilterContentModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import app.ui.action.SelectionBaseActivity;
import app.ui.action.SimpleAction;
import app.download.ui2.FavoriteTagAdapter;
import app.ads.InterstitialManager;
import app.download.util.FavoriteController;
import app.listeners2.FavoriteTagDeleteCallback;
import app.listeners2.FavoriteTagLongClickListener;
import app.listeners2.FavoriteTagRemoveConsumer;
import app.listeners2.FavoriteTagResetCallback;
import app.listeners2.FavoriteTagSelectionCallback;
import app.favorite.task.FavoriteTagLoadTask;
import app.favorite.presenter.FavoritePresenter;
import app.favorite.view.FavoriteTagPageCallback;
import app.favorite.view.FavoriteTagsCallback;
import shared.Filters;
import app.common.util.AppHelper;
import app.thread.ThreadPoolManager;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;
import app.dialog.SimpleSortFilterDialog;
import app.ui.dialog.LoadingDialog;
import app.ui.status.StatusLayoutManager;

import java.lang.ref.WeakReference;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FavoriteActivity;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

public class Favorite_TagFragment extends MyBaseFragment implements com.chad.library.adapter.base.listener.OnLoadMoreListener {

    public static final int DEFAULT_POSITION = 0;

    public SlidMenu_FavoriteActivity activity;

    /**
     * Page numbers start at 1. Refresh, a filter change and error 510 reset this to 1, and
     * onLoadMore increments it.
     */
    public int currentPage = 1;
    public FavoritePresenter dataLoader;
    /**
     * Kept apart from dataLoader so delete progress goes to DeleteCallback and never reaches the
     * list callbacks.
     */
    public FavoritePresenter deleteLoader;
    public SelectionBaseActivity.SelectionBarController selectionState;


    public RelativeLayout contentLayout;
    public MySwipeRefreshLayout refreshLayout;
    public RecyclerView contentList;
    public StatusLayoutManager loadingView;


    public FilterContentModel filterModel;
    /**
     * The last page received. Null means nothing has loaded yet for the current filter, so
     * ListLoadCallback.onStart shows the full loader and onLoadMore does nothing.
     */
    public FavoriteTagPageModel pageModel;
    public List<FavoriteTagModel> tagList;


    public FavoriteTagAdapter tagAdapter;
    public SimpleAction selectAllHelper;

    @Override
    public int getLayoutId() {
        return repost.share.instagram.videodownloader.photodownloader.R.layout.fragment_common;
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        // The filter must be set before loadData, and selectAllHelper must exist before
        // initRecycler, because the adapter stores it as its presenter.
        filterModel = Filters.getFilterContent();
        dataLoader = new FavoritePresenter(getActivity(), new ListLoadCallback(Favorite_TagFragment.this));
        deleteLoader = new FavoritePresenter(new DeleteCallback(Favorite_TagFragment.this));
        selectAllHelper = new FavoriteTagSelectionCallback(Favorite_TagFragment.this);
        initRecycler();


        loadData();

        subscribeData(500, FavoriteTagModel.class, new FavoriteTagRemoveConsumer(Favorite_TagFragment.this));
    }

    @Override
    public void onLazyLoaded(Bundle savedInstanceState) {
        // Refresh goes back to page 1 but keeps pageModel. With pageModel set and the layout
        // refreshing, onStart skips the full-screen loader and the old rows stay visible until
        // page 1 replaces them.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                resetList();
                loadData();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cast requires this fragment to be hosted by SlidMenu_FavoriteActivity; any other
        // host throws ClassCastException.
        activity = (SlidMenu_FavoriteActivity) getActivity();
        selectionState = activity.getController();

        contentLayout = (RelativeLayout) findView(repost.share.instagram.videodownloader.photodownloader.R.id.rl_content);
        contentList = (RecyclerView) findView(repost.share.instagram.videodownloader.photodownloader.R.id.rv_content);
        refreshLayout = (MySwipeRefreshLayout) findView(repost.share.instagram.videodownloader.photodownloader.R.id.wrl_content);

        androidx.fragment.app.FragmentActivity fragmentActivity = getActivity();
        StatusLayoutManager.StatusLayoutBuilder builder = new StatusLayoutManager.StatusLayoutBuilder(fragmentActivity);
        builder.useWhiteLayouts();
        builder.container = contentLayout;
        builder.adapter = new FavoriteTagResetCallback(Favorite_TagFragment.this);
        loadingView = builder.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 60 is handled, and resultCode is not checked. The tag at the adapter's
        // selectedPos, where -1 means none, is passed to updateFavoriteUser together with that
        // position.
        switch (requestCode) {
            case 60: {
                FavoriteTagAdapter adapter = tagAdapter;
                if (adapter != null) {
                    int selectedPos = adapter.selectedPos;
                    if (selectedPos != -1) {
                        FavoriteTagModel selectedModel = (FavoriteTagModel) adapter.getItem(selectedPos);
                        FavoriteController.FavoriteControllerHolder.instance.updateFavoriteUser(selectedModel.getTagId(), selectedModel.isStoriesTag(), new FavoriteTagDeleteCallback(Favorite_TagFragment.this, selectedPos));
                    }
                }
                break;
            }
        }
    }

    public final void loadData() {
        FavoritePresenter presenter = dataLoader;
        int page = currentPage;
        FilterContentModel filter = filterModel;
        // The delegate's tagView is the ListLoadCallback given in initListener. Its onStart runs
        // synchronously on the calling thread before the task is queued, so the loader shows at
        // once.
        app.favorite.task.FavoritePresenter dataModel = (app.favorite.task.FavoritePresenter) presenter.delegate;
        // 通知开始加载，再提交分页加载任务（每页 20 条）
        ((ListLoadCallback) dataModel.tagView).onStart();
        // Each request asks for 20 rows; for example, currentPage 3 with the current filter
        // fetches the third batch of 20.
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new FavoriteTagLoadTask(dataModel, page, 20, filter));
    }

    public void hideLoading() {
        SwipeRefreshLayout layout = refreshLayout;
        if (layout != null) {
            layout.setEnabled(true);
        }
        if (activity != null) {
            // The bottom bar is hidden only after initData has set activity; before that, only the
            // swipe layout is re-enabled.
            selectionState.hideBottomBar();
        }

    }

    public final void initRecycler() {

        tagAdapter = new FavoriteTagAdapter(getActivity());
        tagAdapter.presenter = selectAllHelper;

        tagAdapter.setLoadMoreEnabled(true);
        tagAdapter.setLoadMoreView(Favorite_TagFragment.this);

        contentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        contentList.setAdapter(tagAdapter);
        tagAdapter.setOnItemLongClickListener(new FavoriteTagLongClickListener(Favorite_TagFragment.this));
    }


    /**
     * The adapter data is not cleared here; the old rows stay until a page-1 success clears them.
     * The recycler is rebuilt only when no adapter exists yet.
     */
    public final void resetList() {

        currentPage = 1;
        if (contentList != null) {
            contentList.scrollToPosition(0);
        }
        if (tagAdapter == null) {
            initRecycler();
        }
    }

    /**
     * Takes the filter confirmed in the sort dialog, reloads from page 1 and closes the dialog.
     */
    public void dialogCallback(SimpleSortFilterDialog dialog, FilterContentModel filter) {
        filterModel = filter;
        currentPage = 1;
        // Clearing pageModel makes the next onStart show the full loader for the new filter, and
        // onLoadMore stays inactive until the first page arrives.
        pageModel = null;
        resetList();
        loadData();
        dialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        com.chad.library.adapter.base.BaseQuickAdapter adapter = tagAdapter;
        // An interstitial load is triggered only when the list already holds rows.
        if (adapter != null) {
            List datas = adapter.getData();

            if (datas != null && datas.size() > 0) {
                InterstitialManager.InterstitialHolder.INSTANCE.loadAd();
            }
        }

    }

    @Override
    public void onLoadMore() {
        // Before any page arrives there is nothing to continue from, so the request is ignored.
        if (pageModel == null) {
            return;
        }

        // A blank next value marks the last page, so load-more is switched off. Otherwise, for
        // example, page 2 with a non-blank next value goes on to page 3.
        if (AppHelper.isBlank(pageModel.getNext())) {
            tagAdapter.disableLoadMore();
        } else {
            currentPage++;
            loadData();
        }
    }

    /**
     * Tracks only the progress dialog for a delete; the list itself is not changed in any of these
     * callbacks.
     */
    public static class DeleteCallback implements FavoriteTagsCallback {

        public LoadingDialog loadingDialog;
        public WeakReference<Favorite_TagFragment> fragmentRef;

        public DeleteCallback(Favorite_TagFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onError(int error, String errorMsg) {
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSuccess(List<FavoriteTagModel> result) {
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
            Favorite_TagFragment fragment = fragmentRef.get();

            if (fragment == null) {
                return;
            }

            androidx.fragment.app.FragmentActivity fragmentActivity = fragment.getActivity();
            String deleting = ResourceHelper.InstanceHolder.INSTANCE.getString(repost.share.instagram.videodownloader.photodownloader.R.string.deleting);

            LoadingDialog dialog;
            try {
                // A dialog is created only while the activity is alive. Otherwise the field is
                // null, and onSuccess and onError skip dismissing.
                if (ActivityUtils.isActivityAlive(fragmentActivity)) {
                    dialog = new LoadingDialog(fragmentActivity);
                    TextView titleView = dialog.titleView;
                    if (titleView != null) {
                        titleView.setText(deleting);
                    }
                    // Non-cancelable, so back presses and outside taps cannot close it; only
                    // onSuccess or onError dismisses it.
                    dialog.setCancelable(false);

                    dialog.show();
                } else {
                    dialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                dialog = null;
            }

            this.loadingDialog = dialog;
        }
    }

    public static class ListLoadCallback implements FavoriteTagPageCallback {

        public WeakReference<Favorite_TagFragment> fragmentRef;

        public ListLoadCallback(Favorite_TagFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onError(int error, String errorMsg) {

            Favorite_TagFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // Error 510 resets to page 1 and shows the empty status. Errors 520 and 530 only stop
            // load-more, so rows already shown stay. Any other code hides the list and shows
            // errorMsg as a toast.
            switch (error) {
                case 510: {
                    fragment.resetList();
                    fragment.refreshLayout.setRefreshing(false);
                    fragment.loadingView.showEmpty();

                    break;
                }
                case 520:
                case 530: {
                    fragment.tagAdapter.disableLoadMore();

                    break;
                }
                default: {
                    fragment.contentList.setVisibility(View.GONE);
                    fragment.refreshLayout.setRefreshing(false);
                    AppHelper.showToast(errorMsg);
                    break;
                }
            }
        }

        @Override
        public void onStart() {
            Favorite_TagFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // The full-screen loader appears only for the first load of a listing that was not
            // started by pull-to-refresh; load-more and refresh keep the list on screen.
            if (!fragment.refreshLayout.isRefreshing() && fragment.pageModel == null) {
                fragment.loadingView.showLoading();
            }
        }

        @Override
        public void onSuccess(FavoriteTagPageModel result) {

            final FavoriteTagPageModel pageModel = result;
            final Favorite_TagFragment fragment = fragmentRef.get();
            if (fragment == null) {

                return;
            }

            fragment.pageModel = pageModel;

            fragment.contentList.setVisibility(View.VISIBLE);
            fragment.loadingView.showContent();
            fragment.refreshLayout.setRefreshing(false);


            List<FavoriteTagModel> tagList = pageModel.getResults();

            // While the selection bar is shown with select-all active, incoming rows are marked
            // selected so an appended page matches. The inner check means no row is ever
            // unselected here.
            if (fragment.selectionState.isBarShown()) {
                for (FavoriteTagModel tagModel : tagList) {
                    if (fragment.selectionState.isSelectAll()) {
                        tagModel.setSelected(fragment.selectionState.isSelectAll());
                    }
                }

            }

            // Page 1 replaces the list, and any later page is appended to it.
            if (fragment.currentPage == 1) {
                fragment.tagAdapter.getData().clear();
            }

            fragment.tagAdapter.addData(tagList);

            // Marking the load finished lets the adapter call onLoadMore again when the end is
            // reached.
            fragment.tagAdapter.loadMoreComplete();

            // selectAllHelper runs again after the new rows are added, so rows from this page are
            // covered by the select-all state.
            if (fragment.selectionState.isBarShown()) {
                if (fragment.selectionState.isSelectAll()) {
                    if (fragment.selectAllHelper != null)
                        fragment.selectAllHelper.run();

                }
            }

            com.chad.library.adapter.base.BaseQuickAdapter adapter = fragment.tagAdapter;
            if (adapter != null) {
                List datas = adapter.getData();
                // As in onResume, the interstitial load starts only when the list is not empty.
                if (datas != null && datas.size() > 0) {
                    InterstitialManager.InterstitialHolder.INSTANCE.loadAd();
                }
            }
        }
    }
}
