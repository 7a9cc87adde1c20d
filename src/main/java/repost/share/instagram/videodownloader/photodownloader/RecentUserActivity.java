/*
 * Lists DownloadUserModel rows a page at a time, with pull refresh, a filter button, multi-select
 * and deletion. loadUsers queues a DownloadUserQueryTask for pageNumber with 40 rows per page and
 * the filter read in initData; results return through LoadResultCallback, which stores pageModel,
 * replaces the rows on page 1 and appends them on later pages. onLoadMore advances pageNumber
 * while pageModel reports a next page, and query error codes pick between the empty state, end of
 * list and a toast. Selection mode follows the top and bottom bars of the base controller, and
 * DeleteCallback only shows and dismisses a progress dialog around DownloadRemover's work.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.DownloadUserModel;
import com.android.model.DownloadedUserPageModel;
import com.android.model.FilterContentModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.common.util.AppHelper;
import app.thread.ThreadPoolManager;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;
import app.ui.dialog.LoadingDialog;
import app.ui.status.StatusLayoutManager;
import shared.Filters;
import app.listeners.RecentUserBackClickListener;
import app.listeners.RecentUserFilterClickListener;
import app.listeners.RecentUserLongClickListener;
import app.listeners.RecentUserRefreshListener;
import app.listeners.RecentUserRemoveListener;
import app.listeners.RecentUserSelectionCallback;
import app.listeners.RecentUserResetListener;
import app.download.ui2.UserListAdapter;
import app.ads.InterstitialManager;
import app.ui.action.SelectionBaseActivity;
import app.ui.action.SimpleAction;
import app.download.remove.DownloadRemover;
import app.download.callback2.UserListCallback;
import app.download.presenter.DownloadPresenter;
import app.download.task3.DownloadUserQueryTask;
import app.download.view.DownloadedUserPageView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 最近用户列表页
 */

public class RecentUserActivity
        extends SelectionBaseActivity
        implements OnLoadMoreListener {

    public static final int UNSET_CODE = 0;

    public ImageView backButton;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout contentLayout;
    public RecyclerView recyclerView;
    public FloatingActionButton filterButton;
    public DownloadPresenter userListController;
    public UserListAdapter userAdapter;
    public List<DownloadUserModel> selectedUsers;
    /**
     * 1-based page sent with every query; page 1 means the adapter's rows are replaced rather than
     * extended.
     */
    public int pageNumber = 1;
    /**
     * Read by onBackPressed; when true, leaving sets result 70.
     */
    public volatile boolean loading = false;
    public StatusLayoutManager stateLayout;
    public DownloadRemover deleteController;
    /**
     * Last page returned by the query; null until the first success, which makes showLoading show
     * the full loading state and makes onLoadMore do nothing.
     */
    public DownloadedUserPageModel pageModel;
    /**
     * Filter fetched once in initData and passed unchanged to every query.
     */
    public FilterContentModel filterModel;
    /**
     * Also installed as the adapter's callback, so it must exist before initAdapter runs.
     */
    public SimpleAction selectionHelper;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter copies selectionHelper into the adapter and uses recyclerView, so the helper
        // is created first and the views from initView must already be bound; loadUsers runs last,
        // after the presenter and the 303 removal listener are in place.
        this.loading = false;
        //初始化filterModel
        this.filterModel = Filters.getFilterContent();
        //初始化加载控制器
        this.userListController = new DownloadPresenter(this, new RecentUserActivity.LoadResultCallback(this));
        //初始化删除控制器
        this.deleteController = new DownloadRemover(new RecentUserActivity.DeleteCallback(this));
        //初始化用户选中的监听helper
        this.selectionHelper = new RecentUserSelectionCallback(this);
        //初始化Adapter
        this.initAdapter();
        //注册事件监听
        this.registerEvent(303, DownloadUserModel.class, new RecentUserRemoveListener(this));
        //加载用户列表
        this.loadUsers();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //初始化子view
        this.backButton = (ImageView)this.findViewById(R.id.iv_back);
        this.refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.wrl_content);
        this.contentLayout = (RelativeLayout)this.findViewById(R.id.rl_content);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.rv_content);
        this.filterButton = (FloatingActionButton)this.findViewById(R.id.fab_filter);

        //初始化加载状态管理器并绑定状态监听处理器
        StatusLayoutManager.StatusLayoutBuilder builder = new StatusLayoutManager.StatusLayoutBuilder(this);
        // The status manager switches contentLayout between its loading, content and empty
        // layouts; RecentUserResetListener is handed to it as its adapter.
        builder.useWhiteLayouts();
        builder.container = this.contentLayout;
        builder.setEmptyLayoutId(R.layout.view_downloaded_state_empty_white);
        builder.adapter = new RecentUserResetListener(this);
        this.stateLayout = builder.build();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        //下拉刷新时间监听器绑定
        this.refreshLayout.setOnRefreshListener(new RecentUserRefreshListener(this));
        // Filter and back clicks go to separate listener classes that receive this activity.
        this.filterButton.setOnClickListener(new RecentUserFilterClickListener(this));
        this.backButton.setOnClickListener(new RecentUserBackClickListener(this));
    }

    @Override
    public void applyTheme() {
        // API 22 and below get a separate theme; newer versions keep the default one.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.setTheme(R.style.AppTheme_API22);
        }
    }

    @Override
    public void onCloseSelection() {
        // Leaving selection re-enables pull refresh and hides the bottom bar.
        this.finishRefresh();
    }

    @Override
    public void onSelectAllChanged(boolean selectAll) {
        // Marks every loaded row selected or cleared, redraws, then runs the adapter's callback,
        // which initAdapter set to selectionHelper.
        if (ActivityUtils.isActivityAlive(this) && null != this.userAdapter) {
            for (DownloadUserModel model : this.userAdapter.getData()) {
                model.setSelected(selectAll);
            }

            this.userAdapter.notifyDataSetChanged();
            if (this.userAdapter.callback != null) {
                this.userAdapter.callback.run();
            }

        }
    }

    @Override
    public void onTopBarVisibilityChanged(boolean visible) {
        // A visible top bar means selection mode: the filter button hides and selectionHelper
        // runs; a hidden bar brings the button back.
        if (visible) {
            if (null != this.filterButton && this.filterButton.isShown()) {
                this.filterButton.hide();
            }
        } else if (null != this.filterButton && !this.filterButton.isShown()) {
            this.filterButton.show();
        }

        if (visible) {
            if (null != this.selectionHelper) {
                this.selectionHelper.run();
            }
        }

        // selectMode follows the bar, but the list is redrawn here only when entering selection;
        // leaving it triggers no redraw in this method.
        if (null != this.userAdapter) {
            this.userAdapter.selectMode = visible;
            if (this.userAdapter.selectMode) {
                this.userAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 加载用户列表
     */
    public final void loadUsers() {
        if (null != this.userListController) {
            // The presenter's model is cast to the task3 DownloadPresenter and its view to
            // LoadResultCallback. onLoadStart runs on the calling thread before the IO query is
            // queued with a page size of 40.
            app.download.task3.DownloadPresenter dataSource = (app.download.task3.DownloadPresenter) this.userListController.presenter;
            ((RecentUserActivity.LoadResultCallback) dataSource.recentUserView).showLoading();
            // pageNumber is read when the task is queued, so onLoadMore increments it before
            // calling here.
            ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DownloadUserQueryTask(dataSource, this.pageNumber, 40, this.filterModel));
        }
    }

    @Override
    public void onBackPressed() {
        if (this.loading) {
            this.setResult(70);
        }
        super.onBackPressed();
    }

    /**
     * 完成刷新
     */
    public void finishRefresh() {
        // Shared by onCloseSelection and the back key in selection mode; pull refresh is
        // re-enabled first, and the bar is hidden only while the activity is alive.
        if (null != this.refreshLayout) {
            this.refreshLayout.setEnabled(true);
        }

        if (ActivityUtils.isActivityAlive(this)) {
            this.getController().hideBottomBar();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //多选状态下的回退事件
        if (keyCode == KeyEvent.KEYCODE_BACK && this.getController().isBarShown()) {
            // While the selection bar is shown, back only leaves selection mode and the activity
            // stays open.
            this.finishRefresh();
            return true;
        } else {
            //正常回退事件
            return super.onKeyDown(keyCode, event);
        }
    }

    //初始化加载适配器
    public final void initAdapter() {
        // setLoadMoreView receives this activity, whose onLoadMore asks for the next page;
        // orientation 1 is vertical.
        this.userAdapter = new UserListAdapter(this);
        this.userAdapter.callback = this.selectionHelper;
        this.userAdapter.setLoadMoreEnabled(true);
        this.userAdapter.setLoadMoreView(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.recyclerView.setAdapter(this.userAdapter);
        // Long clicks go to RecentUserLongClickListener, which receives this activity.
        this.userAdapter.setOnItemLongClickListener(new RecentUserLongClickListener(this));
    }

    /**
     * Acts only when the list has at least one row. It then loads an interstitial and, if the
     * activity is alive, sets up the native ad.
     */
    public void refreshIfNeeded() {
        if (null != this.userAdapter
                //列表内容不为空
                && null != this.userAdapter.getData()
                && this.userAdapter.getData().size() > 0
        ) {
            // Runs on each resume and after every successful page, so the interstitial load is
            // requested each time the list has rows.
            InterstitialManager.InterstitialHolder.INSTANCE.loadAd();

            if (ActivityUtils.isActivityAlive(this)) {
                this.initNativeAd();
            }
        }

    }

    public final void resetPaging() {
        // Page 1 makes the next success replace the rows; pageModel is kept, so a later load does
        // not bring back the full loading state.
        this.pageNumber = 1;
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }

        // Rebuilds the adapter only if it was never created.
        if (null == this.userAdapter) {
            this.initAdapter();
        }
    }

    /**
     * Asks for the next page only when the loaded page has a non-blank next value. A blank value
     * calls the adapter's disableLoadMore() instead. Before any page has loaded, this does nothing.
     */
    @Override
    public void onLoadMore() {
        //不为空
        if (null != this.pageModel) {
            //列表没有下一页
            if (AppHelper.isBlank(this.pageModel.getNext())) {
                this.userAdapter.disableLoadMore();
            } else {
                // For example, with page 2 loaded and a non-blank next value, pageNumber becomes 3
                // and that page is queued.
                ++this.pageNumber;
                this.loadUsers();
            }
        }
    }

    @Override
    public void onResume() {
        // super.onResume runs first, then ads are refreshed if the list has rows.
        super.onResume();
        //界面重新加载
        this.refreshIfNeeded();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recent_user;
    }

    /**
     * 删除结果返回
     */
    public static class DeleteCallback
            implements UserListCallback {

        /**
         * Weak reference so the delete work cannot keep the activity reachable.
         */
        public WeakReference<RecentUserActivity> activityRef;
        /**
         * Dialog from the latest onStart; onSuccess and onError only dismiss it and leave the list
         * unchanged.
         */
        public LoadingDialog progressDialog;

        public DeleteCallback(RecentUserActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart() {
            RecentUserActivity activity = this.activityRef.get();
            // With the activity gone, no dialog is made and progressDialog keeps its previous
            // value.
            if (null == activity) {
                return;
            }

            String message = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.deleting);
            LoadingDialog dialog;
            try {
                // Non-cancelable dialog, created only while the activity is alive; a failure
                // leaves progressDialog null so the result callbacks skip dismissal.
                if (ActivityUtils.isActivityAlive(activity)) {
                    dialog = new LoadingDialog(activity);
                    TextView messageView = dialog.descView;
                    if (messageView != null) {
                        messageView.setText(message);
                    }
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    dialog = null;
                }
            } catch (Exception error) {
                error.printStackTrace();
                dialog = null;
            }
            this.progressDialog = dialog;
        }

        @Override
        public void onSuccess(List<DownloadUserModel> object) {
            if (null != this.progressDialog) {
                try {
                    this.progressDialog.dismiss();
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }

        }

        @Override
        public void onError(int code, String message) {
            if (null != this.progressDialog) {
                try {
                    this.progressDialog.dismiss();
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        }
    }

    /**
     * LoadResultCallback对象
     */
    public static class LoadResultCallback
            implements DownloadedUserPageView {

        public WeakReference<RecentUserActivity> activityRef;

        public LoadResultCallback(RecentUserActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void showLoading() {
            RecentUserActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }

            // Called when a load starts. Shows the loading state only when no page is loaded yet and
            // no pull refresh is running.
            if (!activity.refreshLayout.isRefreshing() && null == activity.pageModel) {
                activity.stateLayout.showLoading();
            }
        }


        @Override
        public void onSuccess(DownloadedUserPageModel downloadedUserPageModel) {
            RecentUserActivity activity = this.activityRef.get();
            if (null == activity) {
                return;
            }

            //获取返回对象
            activity.pageModel = downloadedUserPageModel;
            // Undoes the GONE set by a generic error.
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.refreshLayout.setRefreshing(false);
            activity.stateLayout.showContent();

            //获取用户列表
            List<DownloadUserModel> users = downloadedUserPageModel.getResults();
            // In selection mode with select-all on, new rows arrive already selected, so appended
            // pages join the selection.
            if (activity.getController().isBarShown()) {
                for (DownloadUserModel model : users) {
                    if (activity.getController().isSelectAll()) {
                        model.setSelected(activity.getController().isSelectAll());
                    }
                }
            }

            // Page 1 replaces the rows, so a refresh or reset does not duplicate entries; later
            // pages append.
            if (activity.pageNumber == 1) {
                activity.userAdapter.getData().clear();
            }

            //列表进行数据添加
            activity.userAdapter.addData(users);
            // Tells the adapter the load-more step has finished.
            activity.userAdapter.loadMoreComplete();
            // selectionHelper runs again so it covers the newly selected rows.
            if (activity.getController().isBarShown() && activity.getController().isSelectAll() && activity.selectionHelper != null) {
                activity.selectionHelper.run();
            }

            // May load the interstitial and native ad now that rows exist.
            activity.refreshIfNeeded();
        }

        @Override
        public void onError(int code, String message) {
            RecentUserActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }

            // 510 resets paging and shows the empty state. 520 and 530 only call the adapter's
            // disableLoadMore(). Any other code hides the list and toasts the message.
            int requestCode = RecentUserActivity.UNSET_CODE;
            if (code == 510) {
                // resetPaging sets page 1, so the next success replaces whatever rows remain.
                activity.resetPaging();
                activity.refreshLayout.setRefreshing(false);
                activity.stateLayout.showEmpty();
            } else if (code == 520) {
                activity.userAdapter.disableLoadMore();
            } else if (code == 530) {
                activity.userAdapter.disableLoadMore();
            } else {
                //常规错误
                activity.refreshLayout.setRefreshing(false);
                // The list stays hidden until the next successful page makes it visible again.
                activity.recyclerView.setVisibility(View.GONE);
                AppHelper.showToast(message);
            }

        }
    }
}
