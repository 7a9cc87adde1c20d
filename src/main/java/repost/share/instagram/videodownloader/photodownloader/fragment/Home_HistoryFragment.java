/*
 * Shows the download history as a paged, filterable list inside the home screen and lets the user
 * select entries to delete or share. onCreate builds the loader, deleter, selection callback and
 * adapter, then subscribes three handlers that keep the list in step with downloads added or
 * removed elsewhere. onViewCreated binds the views and the home toolbar, and onActivityCreated
 * wires pull-to-refresh and the filter dialog. Every load goes through DataLoader with pageIndex
 * and filterModel, and PageCallback takes the result: on page 1 it replaces the adapter contents,
 * on later pages it appends. Selection mode swaps the home toolbar actions and disables refresh
 * until restoreToolbar undoes both.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadPageModel;
import com.android.model.FilterContentModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import h.j.b.m.g.f_2;
import h.q.a.a.v.d.i_2;

import java.lang.ref.WeakReference;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;
import repost.share.instagram.videodownloader.photodownloader.adapter.DownloadAdapter;
import repost.share.instagram.videodownloader.photodownloader.adapter.DownloadObjectAdapter;
import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;
import repost.share.instagram.videodownloader.photodownloader.dialog.FilterDialog;
import repost.share.instagram.videodownloader.photodownloader.listener.SelectionListener;
import repost.share.instagram.videodownloader.photodownloader.mvp.delete.presenter.DeleteLoader;
import repost.share.instagram.videodownloader.photodownloader.mvp.delete.view.HistoryDeleteListener;
import repost.share.instagram.videodownloader.photodownloader.mvp.history.presenter.DataLoader;
import repost.share.instagram.videodownloader.photodownloader.mvp.history.view.HistoryLoadListener;
import repost.share.instagram.videodownloader.photodownloader.permission.StoragePermissions;
import repost.share.instagram.videodownloader.photodownloader.ui.dialog.progress.DialogHelper;
import repost.share.instagram.videodownloader.photodownloader.util.MediaShareHelper;

/**
 * 下载历史记录的页面
 */
public class Home_HistoryFragment extends MyBaseFragment implements h.e.a.c.a.f.d {
    public Main_HomeFragment homeFragment;

    public SelectionListener selectionCallback;
    public DataLoader dataLoader;
    public DeleteLoader deleter;
    public FilterContentModel filterModel;

    /**
     * Null until a page has loaded; onLoadStart and the retry lambda in onViewCreated rely on
     * that, and c() does nothing while it is null.
     */
    public DownloadPageModel currentPage;
    /**
     * One-based page number sent with each load; 1 also tells onPageLoaded to clear the adapter
     * before adding results.
     */
    public int pageIndex = 1;

    public DownloadAdapter adapter;
    /**
     * Snapshot taken by selectionCallback; the delete and share actions read it rather than asking
     * the adapter again.
     */
    public List<DownloadModel> selectedItems;

    public RelativeLayout contentLayout;
    public i_2 stateView;
    public FloatingActionButton filterButton;
    public MySwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public IBaseFragment.ToolbarActions toolbarActions;

    /**
     * 重置列表到第一页
     */
    public final void resetList() {
        // Only the counter and scroll position are reset here; the old rows stay until
        // onPageLoaded clears them for page 1.
        pageIndex = 1;

        RecyclerView rv = recyclerView;
        if (rv != null) {
            rv.scrollToPosition(0);
        }

        if (adapter == null) {
            initAdapter();
        }
    }

    /**
     * 加载下载历史记录的页面数据
     */
    public final void loadData() {
        if (dataLoader != null) {
            // The first argument is always true here, and the current filter goes with every page,
            // so later pages stay consistent with page 1.
            dataLoader.load(true, pageIndex, filterModel);
        }
    }

    /**
     * 显示筛选悬浮按钮
     */
    public void showFilterButton() {
        if (filterButton == null) return;

        //执行下面的条件才能显示筛选悬浮按钮
        if (!filterButton.isShown()) {

            // The button appears only when the adapter's a_5 collection holds at least one
            // element, so an empty history never offers a filter.
            if (adapter != null && adapter.a_5 != null && adapter.a_5.size() > 0) {
                filterButton.show();
            }
        }
    }

    /**
     * 隐藏筛选悬浮按钮
     */
    public void hideFilterButton() {
        if (filterButton == null) return;

        //执行下面的条件得隐藏筛选悬浮按钮
        if (filterButton.isShown()) {
            filterButton.hide();
        }
    }

    /**
     * 布局样式替换,还原主页 toolbar
     */
    public void restoreToolbar() {
        // Undoes enterSelectionMode in reverse: the filter button comes back, pull-to-refresh is
        // allowed again and the home toolbar actions are restored.
        showFilterButton();

        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);  //重新允许下拉刷新
        }

        if (homeFragment != null) {
            toolbarActions.restore();
        }
    }

    /**
     * 加载下载历史记录的页面数据的回调处理类
     * 作用：
     * 1、管理下载历史记录页面的数据状态
     * 2、处理显示筛选悬浮按钮
     */
    public static class PageCallback implements HistoryLoadListener {

        /**
         * Held weakly so a pending load does not keep the fragment reachable; each callback
         * returns early once the fragment has been collected.
         */
        public WeakReference<Home_HistoryFragment> fragmentRef;

        public PageCallback(Home_HistoryFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onLoadStart() {
            Home_HistoryFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            //进行检测，判断有没有正在刷新
            if (!fragment.refreshLayout.d && fragment.currentPage == null) {
                // Runs only while refreshLayout's d flag is false and no page has been shown yet,
                // so an ordinary refresh or a later page load skips this call.
                fragment.stateView.h();
            }
        }

        @Override
        public void onPageLoaded(Object pageObj) {
            DownloadPageModel page = (DownloadPageModel) pageObj;
            Home_HistoryFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.currentPage = page; //页面加载成功，那么这个model表示当前页

                //显示列表
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.refreshLayout.setRefreshing(false);
                fragment.stateView.f();

                List<DownloadModel> items = page.getResults();
                //选择模式下处理新加载项的选中状态
                if (fragment.toolbarActions.isSelectionActive()) {
                    for (DownloadModel model : items) {
                        //看到view显示全选，那么页面加载后的结果都要设置为true
                        if (fragment.toolbarActions.isAllSelected()) {
                            model.setSelected(fragment.toolbarActions.isAllSelected());
                        }
                    }
                }

                // Example: pull-to-refresh sets pageIndex to 1, so the old rows are dropped and
                // replaced; after c() raises it to 2, the results are appended instead.
                if (fragment.pageIndex == 1) {
                    fragment.adapter.a_5.clear(); //再次加载数据之前，先清空设置了的 item
                }
                fragment.adapter.a(items); //调用 adapter 新增数据的方法
                fragment.adapter.f();

                //全选时更新 toolbar 上的选中数量
                if (fragment.toolbarActions.isSelectionActive() && fragment.toolbarActions.isAllSelected()) {
                    if (fragment.selectionCallback != null) {
                        fragment.selectionCallback.onSelectionChanged();
                    }
                }

                //第一页加载完成时显示筛选悬浮按钮
                if (fragment.pageIndex == 1) {
                    if (fragment.filterButton != null) {
                        fragment.filterButton.show();
                    }
                }

            }

        }

        @Override
        public void onLoadFailed(int code, String msg) {
            Home_HistoryFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            handleError(fragment, code, msg);
        }
    }

    //处理加载下载历史记录页面数据过程中返回的状态码
    public static void handleError(Home_HistoryFragment fragment, int code, String msg) {
        switch (code) {
            // The status codes are dispatched as they arrive; 510 puts the counter back to 1, and
            // resetList runs first, so the pageIndex check below is then always true and the
            // button is hidden.
            case 510:
                fragment.resetList();
                fragment.refreshLayout.setRefreshing(false);
                fragment.stateView.g();
                if (fragment.pageIndex == 1) { //第一页没有数据时隐藏筛选悬浮按钮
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
                // Any other code stops the refresh spinner, hides the list and passes the message
                // to h.q.a.a.u.c.d.h.
                fragment.refreshLayout.setRefreshing(false);
                fragment.recyclerView.setVisibility(View.GONE);
                h.q.a.a.u.c.d.h(msg);
                break;
        }
    }


    /**
     * 删除下载记录的回调处理类
     */
    public static class DeleteCallback implements HistoryDeleteListener {

        public WeakReference<Home_HistoryFragment> fragmentRef;
        /**
         * Set in showProgress and dismissed by both outcome callbacks; it stays null if the
         * fragment was already gone when showProgress ran.
         */
        public h.q.a.a.v.b.d progressDialog;

        public DeleteCallback(Home_HistoryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void showProgress() {  //显示progress
            Home_HistoryFragment f = fragmentRef.get();
            if (f == null)
                return;

            progressDialog = DialogHelper.showProgress(f.h(), R.string.deleting);
        }

        @Override
        public void onDeleted(Object list) { //删除成功
            List<DownloadModel> deletes = (List<DownloadModel>) list;
            DialogHelper.dismiss(progressDialog); //使其消失

        }

        @Override
        public void onDeleteFailed(int code, String msg) { //删除失败
            DialogHelper.dismiss(progressDialog); //使其消失
        }
    }

    /**
     * 设置首页 Toolbar 的菜单及其点击事件
     */
    public void setupToolbarMenu() {
        if (homeFragment == null || homeFragment.toolbar == null) return;

        Toolbar toolbar = homeFragment.toolbar;
        // The menu is cleared first because inflateMenu adds items, so calling this again would
        // otherwise duplicate the entries.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_main_home_other);
        toolbar.setOnMenuItemClickListener(p -> {
            if (p.getItemId() == R.id.menu_main_selected) {
                enterSelectionMode();
            } else if (p.getItemId() == R.id.menu_main_instagram) {
                MediaShareHelper.openInstagram(h());
            } else if (p.getItemId() == R.id.menu_main_search) {
                h.q.a.a.u.b.a.a(l(), SearchActivity.class);
            }

            // Every click is reported as handled, including ids that match none of the branches.
            return true;
        });

    }

    //初始化下载历史记录页面的视图
    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        filterButton = (FloatingActionButton) findView(R.id.fab_filter);
        contentLayout = (RelativeLayout) findView(R.id.rl_content);
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        refreshLayout = (MySwipeRefreshLayout) findView(R.id.wrl_content);
        // v is cast to the home fragment without a check; the toolbar actions taken from it are
        // used by the selection and restore methods.
        homeFragment = (Main_HomeFragment) v;
        toolbarActions = homeFragment.getToolbarActions(); //首页 toolbar 的逻辑处理

        g.m.a.d activity = h();
        i_2.a builder = new i_2.a(activity);
        builder.c();
        builder.o = contentLayout;
        builder.a(R.layout.view_downloaded_state_empty_white);
        builder.n = () -> {
            // Clearing currentPage before reloading makes the onLoadStart condition hold again,
            // just as on the very first load.
            currentPage = null;
            resetList();
            loadData(); //加载下载历史记录页面的数据
        };
        this.stateView = builder.a();

        // The button stays hidden until the first page arrives; onPageLoaded shows it for page 1.
        hideFilterButton();

        //配置 Home_HistoryFragment 中的 Toolbar
        setupToolbarMenu();
    }


    //设置下拉刷新与筛选悬浮按钮的监听
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(() -> {
            resetList();
            loadData();//加载下载历史记录页面的数据
        });

        filterButton.setOnClickListener(v -> {

            FilterDialog dialog = new FilterDialog(h());
            dialog.setFilterModel(filterModel);
            dialog.setPositiveButton(android.R.string.ok, p -> {
                // The new filter is stored first so the loadData call below already uses it;
                // pageIndex and currentPage are reset so the filtered results replace the list
                // from page 1.
                filterModel = p;

                try {
                    pageIndex = 1;
                    currentPage = null;

                    hideFilterButton();
                    resetList(); //重置列表
                    loadData(); //加载下载历史记录页面的数据
                } catch (Exception e) {
                    h.q.a.a.u.c.d.h(e.getMessage());
                }

                // This sits outside the try, so the dialog closes even if the reload throws.
                dialog.dismiss(); //将 dialog 关闭
            });
            dialog.setNegativeButton(android.R.string.cancel, dv -> dialog.dismiss()); //将 dialog 关闭
            dialog.show();
        });
    }

    //初始化load数据
    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.filterModel = h.q.a.a.u.c.d.d();
        this.dataLoader = new DataLoader(h(), new PageCallback(this));
        this.deleter = new DeleteLoader(new DeleteCallback(this));
        // Built before initAdapter runs, because initAdapter copies this field into the adapter's
        // selectionListener; reversing the order would leave the adapter with null.
        this.selectionCallback = () -> {
            selectedItems = adapter != null ? adapter.getSelectedItems() : null;
            int count = selectedItems != null ? selectedItems.size() : 0;
            if (homeFragment != null) { //在首页 Toolbar 上展示所选项数量
                String title = getSelectedTitle(count);
                toolbarActions.setTitle(title);
            }
        };

        initAdapter();
        loadData(); //加载下载历史记录页面的数据

        // Each event code routes one model type to a handler: 202 inserts or merges a download,
        // 300 removes one, and 301 removes a single child object.
        subscribe(202, DownloadModel.class, this::insertDownload);
        subscribe(300, DownloadModel.class, this::removeDownload);
        subscribe(301, DownloadObjectModel.class, this::updateDownloadItem);
    }

    //初始化列表 adapter
    public final void initAdapter() {
        // The last argument is a check the adapter can call; it returns hasStoragePermission()
        // after possibly asking for storage access.
        this.adapter = new DownloadAdapter(h(),
                "home-" + h.q.a.a.u.c.e.b.a.d(R.string.history),
                false, () -> {
            //未获得存储权限时，显示说明或请求权限
            if (!s.a.c.a((Context) D(), StoragePermissions.STORAGE)) {
                // When the first s.a.c.a check fails, the second decides between showing a
                // rationale with a StoragePermissions callback and requesting directly with code
                // 11, which the a(int, String[], int[]) override handles.
                if (s.a.c.a(this, StoragePermissions.STORAGE)) {
                    showPermissionRationale(new StoragePermissions.PermissionCallback(this, null));
                } else {
                    a(StoragePermissions.STORAGE, 11);
                }
            }
            return hasStoragePermission();
        });

        this.adapter.selectionListener = this.selectionCallback;

        this.adapter.a(true);
        this.adapter.a(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(h());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The handler assigned to z marks the pressed row selected before entering selection mode,
        // so the row that started the selection counts as chosen; returning true reports the event
        // as consumed.
        adapter.z = (adapter1, view, position) -> {
            //此处单纯的是改变item的选中状态
            DownloadModel model = (DownloadModel) adapter1.d(position);
            model.setSelected(true);

            //进入选择模式
            enterSelectionMode();

            return true;
        };
    }

    //进入选择模式，替换 toolbar 的样式和操作
    public void enterSelectionMode() {
        hideFilterButton();

        //选择模式下禁用下拉刷新
        if (refreshLayout != null) {
            // Refresh is blocked here because a refresh resets the list to page 1 and would drop
            // the selection; restoreToolbar enables it again.
            refreshLayout.setEnabled(false);
        }

        //以下是对 toolbar 的处理
        if (homeFragment != null) {
            toolbarActions.clearActions();

            //添加删除按钮，并处理
            toolbarActions.addTintedAction(R.drawable.icon_vector_delete, R.string.delete,
                    R.color.color_red_default, R.color.color_red_default, v -> {
                        // selectedItems only changes when selectionCallback runs, so the delete is
                        // skipped if nothing has been selected since; either way the toolbar is
                        // restored.
                        if (selectedItems != null && selectedItems.size() > 0) {
                            deleter.delete(selectedItems);
                        }

                        restoreToolbar();
                    });

            //添加分享按钮，并处理
            toolbarActions.addAction(R.drawable.icon_vector_share_big, R.string.share, v -> {
                // Share receives the same snapshot as delete, and the toolbar is restored right
                // after.
                MediaShareHelper.share(h(), selectedItems);

                restoreToolbar();
            });
        }
    }

    @Override
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for code 11, the storage request sent from initAdapter, are handled.
        if (requestCode != 11) return;

        if (!s.a.c.a(grantResults)) {
            // When access is denied and the second s.a.c.a check also fails,
            // onPermissionNeverAskAgain is called instead of asking again.
            if (!s.a.c.a(this, StoragePermissions.STORAGE)) {
                onPermissionNeverAskAgain();
            }

        }
    }

    //从对应下载记录的子列表中移除该下载项
    public final void updateDownloadItem(DownloadObjectModel model) {
        if (model == null || adapter == null)
            return;

        // Child adapters are keyed by download id; a missing key, or a position of -1 from b(),
        // leaves everything unchanged.
        DownloadObjectAdapter childAdapter = adapter.objectAdapters.get(model.getDownloadId());
        if (childAdapter != null) {
            int position = childAdapter.b(model);
            if (position != -1) {
                childAdapter.f(position);
            }
        }
    }

    /**
     * 插入新的下载记录，已存在时补充其子项
     */
    public final void insertDownload(DownloadModel model) {
        // Nothing is inserted while stateView.a() returns true; the same check also stops merging
        // inside the loop below.
        if (model == null || adapter == null || stateView.a())
            return;

        int position = adapter.b(model);
        if (position == -1) {
            // A new download goes in at index 0, and the list then scrolls to the top so it is
            // visible.
            adapter.a(0, model);
            recyclerView.setVisibility(View.VISIBLE);
            stateView.f();

            if (adapter.getItemCount() == 2) {
                adapter.g();
            }

            recyclerView.smoothScrollToPosition(0);
            showFilterButton(); //对筛选悬浮按钮的显示
        } else {
            List<DownloadObjectModel> objects = model.getDownloadItemModels();
            DownloadObjectAdapter childAdapter = adapter.objectAdapters.get(model.getDownloadId());

            // Only objects the child adapter lacks are added. For example, with three incoming
            // objects of which one is already listed, two are appended.
            for (DownloadObjectModel obj : objects) {
                if (childAdapter == null || stateView.a() || childAdapter.b(obj) != -1)
                    continue;

                childAdapter.a(obj);
            }
        }
    }

    /**
     * 删除下载资源动作的具体服务
     */
    public final void removeDownload(DownloadModel obj) {
        if (obj == null || this.adapter == null) {
            return;
        }

        int position = this.adapter.b(obj);
        if (position != -1) {
            // The child adapter entry is dropped along with the row, so the map holds no entry for
            // a download that is no longer listed.
            this.adapter.objectAdapters.remove(obj.getDownloadId());
            this.adapter.f(position);
            // Once the last row is gone the page counter goes back to 1 and page 1 is reloaded,
            // which replaces the now-empty list.
            if (this.adapter.getItemCount() == 0) {
                this.pageIndex = 1;

                //此时，就应该再次加载数据了
                loadData();
            }
        }
    }

    //这里是改变横竖屏的处理
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (adapter == null) return;

        // Every element of a_5 is cast to DownloadModel and its row count reset, then a full
        // notify rebinds every row under the new configuration.
        for (Object item : adapter.a_5) {
            ((DownloadModel) item).resetViewRowCount();
        }

        adapter.notifyDataSetChanged();
    }

    //上拉加载更多处理
    @Override
    public void c() {
        if (currentPage == null) return;

        // When f_2.b reports on the next-page value, the adapter's g() is called and no request is
        // made; otherwise the counter advances, so after page 2 the next call asks for page 3.
        if (f_2.b(currentPage.getNext())) { //没有下一页
            adapter.g();
        } else {
            pageIndex += 1;
            loadData(); //加载下载历史记录页面的数据
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }
}
