package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadPageModel;
import com.android.model.DownloadedUserPageModel;
import com.android.model.FilterContentModel;
import com.android.model.RecentModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lib.core.common.data.prefs.Preferences;
import com.lib.core.common.util.app.Logger;
import com.lib.core.common.util.app.StringResources;
import com.lib.core.common.view.dialog.ProgressDialog;
import com.lib.core.common.view.state.EmptyStateView;
import com.tools.base.util.text.TextUtil;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;
import com.vallavik.core.common.view.other.XBottomNavigationBar;

import java.lang.ref.WeakReference;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.action.ActionModeController;
import repost.share.instagram.videodownloader.photodownloader.action.SelectionListener;
import repost.share.instagram.videodownloader.photodownloader.adapter.DownloadAdapter;
import repost.share.instagram.videodownloader.photodownloader.adapter.DownloadObjectAdapter;
import repost.share.instagram.videodownloader.photodownloader.adapter.RecentAdapter;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;
import repost.share.instagram.videodownloader.photodownloader.config.DownloadConfig;
import repost.share.instagram.videodownloader.photodownloader.dialog.DialogHelper;
import repost.share.instagram.videodownloader.photodownloader.download.DownloadActions;
import repost.share.instagram.videodownloader.photodownloader.loader.delete.callback.DeleteListener;
import repost.share.instagram.videodownloader.photodownloader.loader.delete.impl.DeleteLoader;
import repost.share.instagram.videodownloader.photodownloader.loader.record.callback.PageLoadListener;
import repost.share.instagram.videodownloader.photodownloader.loader.record.callback.RecentLoadListener;
import repost.share.instagram.videodownloader.photodownloader.loader.record.impl.DataLoader;
import repost.share.instagram.videodownloader.photodownloader.permission.DownloadFragmentPermissions;
import repost.share.instagram.videodownloader.photodownloader.util.EventCenter;
import repost.share.instagram.videodownloader.photodownloader.util.MediaShareHelper;

/**
 * Fragment này của màn download video
 *
 */
public class Download_DownloadFragment extends MyBaseFragment implements h.e.a.c.a.f.d  {
    // region ======================================= Liên kết tới Activity
    //Lấy ra Activity
    public DownloadActivity activity;

    //Header mà chúng ta can thiệp
    public ActionModeController.ActionModeBuilder actionBar;
    // endregion

    // region ======================================= Thành phần UI
    //Layout content
    public RelativeLayout contentLayout;

    //Control content download
    public MySwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public DownloadAdapter adapter;
    public List<DownloadModel> selectedModels;

    //Control hiền thị nội dung rổng
    public EmptyStateView stateView;

    //Control floatingActionButton
    public FloatingActionButton addButton;

    //Control bottom
    public XBottomNavigationBar bottomBar;

    //Trang dữ liệu download vừa tải
    public DownloadPageModel downloadPage;

    //Chúng ta xử lý page
    public int pageIndex = 1;
    // endregion

    // region ======================================= Các sự kiện khi người dùng tương tác qua loader object, select item trên menu và pull to refresh
    //Sự kiện khi danh sách item được chọn thay đổi
    public SelectionListener selectionCallback;

    //Các loader dữ liệu
    public DataLoader pageLoader;
    public DataLoader recentLoader;
    public DeleteLoader deleter;
    // endregion


    // region ======================================= Cách hàm được gọi do vòng đời của Activity
    // Truyền vào xml layout
    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //Văn bản được chia sẻ từ arguments
        String sharedText = "";
        // When g_4 is null, sharedText stays empty and the share step below is skipped.
        if (g_4 != null){
            sharedText = g_4.getString("SEND_SHARE_TEXT", "");
        }

        // Init loader object
        this.pageLoader = new DataLoader(h(), new PageCallback(this));
        this.recentLoader = new DataLoader(h(), new RecentCallback(this));
        this.deleter = new DeleteLoader(new DeleteCallback(this));

        // Controller for acting event of manage option items of list item
        selectionCallback = new SelectionListener() {
            @Override
            public void onSelectionChanged() {
                int selectedCount = 0;
                List<DownloadModel> models = null;

                if (adapter != null){
                    models = adapter.getSelectedItems();
                }

                // The held selection is replaced on every change and is null when there is no
                // adapter. Every action handler checks it for null and for emptiness.
                selectedModels = models;

                if (models != null){
                    selectedCount = models.size();
                }

                if (activity !=null){
                    // actionBar comes from the activity in initView, so it is used only when the
                    // activity is set.
                    String label = getSelectedCountText(selectedCount);
                    actionBar.setTitle(label);
                }
            }
        };

        // Init data
        EventCenter.Holder.INSTANCE.registerDownloadingCountListener(number -> {
            if (bottomBar != null) {
                //Hãy hiển thị số lượng
                if (number > 0) {
                    bottomBar.showBadge(0, number);
                    //Ẩn số lượng
                } else {
                    bottomBar.hideBadge(0);
                }
            }
        });

        //Nhận sự kiện Downloading và gưi ve
        // Download item
        subscribeEvent(200, DownloadModel.class, data -> {
            // Events are ignored while the state view covers the list. Rows added then would stay
            // hidden behind the empty or loading layout.
            if (data != null && adapter != null && !stateView.isStateShowing()) {

                int position = adapter.b(data);
                //Không tìm thấy vị trí của nó thì xử lý
                if (position == -1) {
                    try {
                        adapter.a(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.g();
                    stateView.showContent();
                } else {
                    List<DownloadObjectModel> list = data.getDownloadItemModels();

                    //Cập nhật lại từng Item
                    DownloadObjectAdapter downChildAdapter = adapter.childAdapters.get(data.getDownloadId());
                    for (DownloadObjectModel downloadObject : list) {
                        if (downChildAdapter != null && !stateView.isStateShowing()) {
                            int pos = downChildAdapter.b(downloadObject);
                            if (pos == -1) {
                                downChildAdapter.a(downloadObject);
                            }
                        }
                    }
                }
            }
            int number = data.getDownloadingCount();
            if (bottomBar != null) {
                //Hãy hiển thị số lượng
                if (number > 0) {
                    bottomBar.showBadge(0, number);
                    //Ẩn số lượng
                } else {
                    bottomBar.hideBadge(0);
                }
            }
        });

        // Remove done file out of download list
        subscribeEvent(201, DownloadModel.class, data -> {
            if (data != null) {
                DownloadAdapter downAdapt = adapter;
                if (downAdapt != null) {
                    int pos = downAdapt.b(data);
                    if (pos != -1) {
                        adapter.f(pos);
                        adapter.childAdapters.remove(data.getDownloadId());

                        // Get new page data if this page hasn't any data
                        if (adapter.getItemCount() == 0) {
                            pageIndex = 1;
                            loadDownloads();
                        }
                    }
                }
            }
            int number = data.getDownloadingCount();
            if (bottomBar != null) {
                //Hãy hiển thị số lượng
                if (number > 0) {
                    bottomBar.showBadge(0, number);
                    //Ẩn số lượng
                } else {
                    bottomBar.hideBadge(0);
                }
            }
        });

        //Remove item
        subscribeEvent(301, DownloadObjectModel.class, data -> {
            if (data != null) {
                DownloadAdapter downAdapt = adapter;
                if (downAdapt != null) {
                    DownloadObjectAdapter downChildAdapter = downAdapt.childAdapters.get(data.getDownloadId());
                    if (downChildAdapter != null) {
                        int pos = downChildAdapter.b(data);
                        if (pos != -1) {
                            downChildAdapter.f(pos);
                        }
                    }
                }
            }
        });

        //Khởi tạo adapter
        initAdapter();
        loadDownloads();

        //Nếu có đường dẫn thì tiếp tục xử lý url
        if (!TextUtil.isEmpty(sharedText)) {
            final String text = sharedText;
            // The shared text is handled 600 ms later on the shared handler, after the adapter is
            // set and the first page has been requested.
            StringResources.Holder.INSTANCE.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DownloadFragmentPermissions.handleSharedTextWithCheck(Download_DownloadFragment.this, text);
                }
            }, 600L);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        contentLayout = (RelativeLayout) findView(R.id.rl_content);
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        refreshLayout = (MySwipeRefreshLayout) findView(R.id.wrl_content);

        addButton = (FloatingActionButton) findView(R.id.fab_add_link);
        addButton.b();

        activity = (DownloadActivity) h();
        actionBar = activity.getActionModeBuilder();


        EmptyStateView.Builder builder = new EmptyStateView.Builder(l());
        builder.useDefaults();
        builder.targetView = contentLayout;
        builder.setEmptyLayout(R.layout.view_download_state_empty_white);
        // Retry drops the held page, returns to page 1, scrolls to the top and loads again.
        builder.retryListener = () -> {
            downloadPage = null;
            resetPaging();
            loadDownloads();
        };

        stateView = builder.build();

        //Khởi tạo menu cho header
        setupToolbarMenu();
    }

    //Điều phường khi xoay màn hình
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //Cờ của Fragment báo đã xử lý thay đổi cấu hình
        this.F = true;
        if (stateView != null) {
            final View parent = stateView.stateLayout;
            // After a rotation the grid in the empty layout takes a new span count for the new
            // width.
            RecyclerView recentView = (RecyclerView) parent.findViewById(R.id.rv_download_user);
            if (recentView != null) {
                recentView.setLayoutManager(new GridLayoutManager(h(), MediaShareHelper.getSpanCount()));
            }
            h.e.a.c.a.b downloadAdapt = adapter;
            if (downloadAdapt != null) {
                // Each row's cached row count is reset, and the full notify rebuilds every row for
                // the new configuration.
                for (Object item : downloadAdapt.a_5){
                    DownloadModel downloadModel = (DownloadModel) item;
                    downloadModel.resetViewRowCount();
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        //Khi có sự kiện vuốt để refresh lại màn hình
        refreshLayout.setOnRefreshListener(() -> {
            resetPaging();
            loadDownloads();
        });
    }

    //Thoát chế độ chọn nhiều
    public void resetSelection() {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
        }

        //Trở lại màn hình cũ
        if (activity != null) {
            actionBar.close();
        }
    }
    //endregion


    //region ======================================= Các hàm xử lý xong
    //Khởi tạo Adapter
    public final void initAdapter() {
        adapter = new DownloadAdapter(h(), "download-" + StringResources.Holder.INSTANCE.getString(R.string.download), true, () -> {
            //Xin quyền nếu chưa được cấp
            if (!s.a.c.a((Context) D(), DownloadFragmentPermissions.ITEM_PERMISSIONS)) {
                if (s.a.c.a(Download_DownloadFragment.this, DownloadFragmentPermissions.ITEM_PERMISSIONS)) {
                    showRationale(new DownloadFragmentPermissions.ItemPermissionRequest(Download_DownloadFragment.this));
                } else {
                    requestPermissions(DownloadFragmentPermissions.ITEM_PERMISSIONS, 2);
                }
            }

            return canHandleItem();
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(h());

        adapter.selectionListener = selectionCallback;
        adapter.a(true);
        adapter.a(this);

        //Set layout for recyclerView
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);


        //Khi nhấn giữ item của RecyclerView
        adapter.z = (itemAdapter, view, position) -> {

            //Set selected item
            DownloadModel downloadModel = (DownloadModel) itemAdapter.d(position);
            if (downloadModel != null) {
                downloadModel.setSelected(true);
            }

            // Bottom action for entering open selection mode
            enterSelectionMode();

            return true;
        };
    }

    //Tải dữ liệu
    public final void loadDownloads() {
        if (pageLoader != null) {
            downloadPage = null;
            // Records are requested oldest first by addTime.
            pageLoader.loadPage(false, pageIndex, new FilterContentModel("addTime asc"));
        }
    }

    //Đặt lại phân trang
    public final void resetPaging() {
        // Only paging state is reset here. Callers such as the refresh listener start the load
        // themselves.
        pageIndex = 1;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        // The adapter is created only when missing, so its rows and child adapters survive a
        // reset.
        if (adapter == null) {
            initAdapter();
        }
    }

    //Hiển thị menu và các label để cho người dùng tương tac
    public void setupToolbarMenu() {
        if (activity != null) {
            Toolbar toolbar = activity.toolbar;
            if (toolbar != null){
                Menu menu = toolbar.getMenu();
                // Clearing the menu first keeps repeated calls from adding the selection item
                // twice.
                menu.clear();//先清空
                toolbar.b(R.menu.menu_main_selected);

                toolbar.setOnMenuItemClickListener(menuItem -> {
                    if (menuItem.getItemId() == R.id.menu_main_selected) {
                        enterSelectionMode();
                    }
                    return true;
                });
            }


        }
    }
    //endregion

    //region ======================================= Xử lý khi được click chọn vào nhiều item và thứ control tương ứng
    //Bắt đầu vào chế độ chọn nhiều
    public void enterSelectionMode() {
        //Disable refresh layout
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }

        if (activity != null) {
            //region ======================================= Khởi tạo các control
            actionBar.start();

            // Nút cho việc xóa
            actionBar.addAction(R.drawable.icon_vector_delete, R.string.delete, R.color.color_red_default,
                    R.color.color_red_default, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Delete is sent only for a non-empty selection. Selection mode is
                            // left in either case.
                            if (selectedModels != null && selectedModels.size() > 0) {
                                deleter.delete(selectedModels);
                            }
                            //Quy về hiển thi nút hiển thị lại
                            resetSelection();
                        }
                    });

            actionBar.addAction(R.drawable.icon_vector_pause_black, R.string.pause, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Pause is sent only for a non-empty selection, then selection mode is left.
                    if (selectedModels != null && selectedModels.size() > 0) {
                        DownloadActions.Holder.INSTANCE.pause(selectedModels);
                    }
                    //Quy về hiển thi nút hiển thị lại
                    resetSelection();
                }
            });

            //Khi ấn bắt đầu
            View.OnClickListener startListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Check permission
                    if (!s.a.c.a((Context) D(), DownloadFragmentPermissions.START_PERMISSIONS)) {
                        if (s.a.c.a(Download_DownloadFragment.this, DownloadFragmentPermissions.START_PERMISSIONS)) {
                            showRationale(new DownloadFragmentPermissions.StartPermissionRequest(Download_DownloadFragment.this));
                        } else {
                            requestPermissions(DownloadFragmentPermissions.START_PERMISSIONS, 3);
                        }
                    } else {
                        startSelected();
                    }
                }
            };

            //Hiển thị nút bắt đầu trên thanh chọn
            ActionModeController controller = actionBar.controllerRef.get();
            if (controller != null) {
                View selectionBar = controller.selectionBar;
                if (selectionBar != null) {
                    int visibility = selectionBar.getVisibility();
                    // The selection bar is made visible only when it is hidden.
                    if (visibility == View.GONE || visibility == View.INVISIBLE) {
                        controller.selectionBar.setVisibility(View.VISIBLE);
                    }
                }
                RelativeLayout startLayout = controller.startLayout;
                if (startLayout != null) {
                    startLayout.setVisibility(View.VISIBLE);
                }
                TextView startText = controller.startText;
                if (startText != null) {
                    startText.setText(R.string.start);
                }
                ImageView startIcon = controller.startIcon;
                if (startIcon != null) {
                    startIcon.setImageDrawable(StringResources.Holder.INSTANCE.getDrawable(R.drawable.icon_vector_start_black));
                }
                // The same startLayout serves as the start button, so the whole row takes the
                // click.
                RelativeLayout startButton = controller.startLayout;
                if (startButton != null) {
                    startButton.setOnClickListener(startListener);
                }
            }
            //endregion
        }
    }

    //Bắt đầu tải các item đã chọn
    public void startSelected() {
        // With nothing selected no download starts, but selection mode still closes.
        if (selectedModels != null && selectedModels.size() > 0) {
            DownloadActions.Holder.INSTANCE.start(selectedModels, true);
        }

        //Quy về hiển thi nút hiển thị lại
        resetSelection();
    }

    //Kiếm tra kết quả khi được trở trả
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes match their callers: 1 the share request, 2 the item check in initAdapter,
        // 3 the start button in selection mode.
        switch (requestCode) {
            case 1:
                if (s.a.c.a(grantResults)) {
                    s.a.a callback = DownloadFragmentPermissions.pendingShareRequest;
                    if (callback != null) {
                        callback.a();
                    }
                } else if (!s.a.c.a(this, DownloadFragmentPermissions.SHARE_PERMISSIONS)) {
                    //没有勾选不再询问遮罩的权限申请被禁止的逻辑
                    onNeverAskAgain();
                }
                //使用完权限进行重置
                DownloadFragmentPermissions.pendingShareRequest = null;
                break;
            case 2:
                // Code 2 only reports a permanent denial. A grant needs no follow-up here, because
                // the item action already went through canHandleItem.
                if (!s.a.c.a(grantResults) && !s.a.c.a(this, DownloadFragmentPermissions.ITEM_PERMISSIONS)) {
                    //没有勾选不再询问遮罩的权限申请被禁止的逻辑
                    onNeverAskAgain();
                }
                break;
            case 3:
                // On grant, the start that was waiting on the permission runs now with the
                // selection that is still held.
                if (s.a.c.a(grantResults)) { // Permission granted
                    startSelected();
                } else if (!s.a.c.a(this, DownloadFragmentPermissions.START_PERMISSIONS)) {
                    onNeverAskAgain();
                }
                break;
        }
    }

    //Khi kéo xuống để đến tải thêm dữ liệu
    @Override
    public void c() {
        // Paging relies on downloadPage: loadDownloads clears it before each request and only a
        // successful page sets it again. While it is null a request is still pending and further
        // scroll triggers are ignored, so the index cannot skip ahead. An empty next link means
        // the last page is shown, so no index is added.
        if (downloadPage != null){
            if (TextUtil.isEmpty(downloadPage.getNext())) {
                adapter.g();
            } else {
                pageIndex++;
                loadDownloads();
            }
        }
    }

    //endregion


    //region ======================================= Các callback của loader
    public static class DeleteCallback implements DeleteListener {
        /**
         * The dialog is created in onStart and dismissed on success or on failure.
         */
        public ProgressDialog progressDialog;

        //Đây là tham chiếu yếu đến Download_DownloadFragment
        public WeakReference<Download_DownloadFragment> fragmentRef;

        public DeleteCallback(Download_DownloadFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        //That bai
        @Override
        public void onFailure(int code, String msg) {
            DialogHelper.Holder.INSTANCE.dismiss(progressDialog);
        }

        //xoa thanh cong
        @Override
        public void onSuccess(Object data) {

            @SuppressWarnings("unchecked")
            List<DownloadModel> models = (List<DownloadModel>) data;
            DialogHelper.Holder.INSTANCE.dismiss(progressDialog);
        }

        //Bắt đầu
        @Override
        public void onStart() {

            Download_DownloadFragment fragment = fragmentRef.get();
            // No progress dialog is shown once the fragment has been collected.
            if (fragment == null) {
                return;
            }
            progressDialog = DialogHelper.Holder.INSTANCE.showProgress(fragment.h(), R.string.deleting);
        }
    }

    //Tải dữ liệu về khi người dùng mới truy qua
    public static class RecentCallback implements RecentLoadListener {
        //Đây là tham chiếu yếu đến Download_DownloadFragment
        public WeakReference<Download_DownloadFragment> fragmentRef;

        public RecentCallback(Download_DownloadFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        //That bai
        @Override
        public void onFailure(int code, String msg) {

            Download_DownloadFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Failure still shows the empty layout, and its recent list gets two fixed entries.
            fragment.stateView.showEmpty();

            Context act = fragment.l();
            View parent = fragment.stateView.stateLayout;
            RecyclerView recentView = (RecyclerView) parent.findViewById(R.id.rv_recent_content);
            // A new recent adapter is built on each call, so earlier entries never add up.
            h.e.a.c.a.b<RecentModel, BaseViewHolder> recentAdapter = new RecentAdapter();

            recentView.setLayoutManager(new LinearLayoutManager(act));

            recentView.setAdapter(recentAdapter);

            RecentModel recentModel1 = new RecentModel(1);
            recentAdapter.a(recentModel1);

            RecentModel recentModel4 = new RecentModel(4);
            recentAdapter.a(recentModel4);
        }

        @Override
        public void onStart() {

            Download_DownloadFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.stateView.showLoading();
        }

        //Load data
        @Override
        public void onRecentLoaded(DownloadedUserPageModel downloadedUserPage, DownloadModel recentDownload) {

            Download_DownloadFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // The recent list lives inside the empty state layout, so that layout is shown before
            // it is filled.
            fragment.stateView.showEmpty();

            //Show danh sách
            Context act = fragment.l();
            View parent = fragment.stateView.stateLayout;
            RecyclerView recentView = (RecyclerView) parent.findViewById(R.id.rv_recent_content);
            h.e.a.c.a.b<RecentModel, BaseViewHolder> recentAdapter = new RecentAdapter();

            recentView.setLayoutManager(new LinearLayoutManager(act));
            recentView.setAdapter(recentAdapter);

            // The last download entry is added only when one exists. The user page entry and the
            // folder entry are always added, in that order.
            if (recentDownload != null) {
                RecentModel recentModel1 = new RecentModel(recentDownload, 3);
                recentAdapter.a(recentModel1);
            }

            //Folder chính
            String downloadLink = MediaShareHelper.getDisplayPath(Preferences.INSTANCE.getString("DOWNLOAD_LOCATION", DownloadConfig.DEFAULT_LOCATION));

            RecentModel recentModel5 = new RecentModel(downloadedUserPage, 5);
            recentAdapter.a(recentModel5);

            RecentModel recentModel3 = new RecentModel(downloadLink, 4);
            recentAdapter.a(recentModel3);
        }
    }

    //Tải dữ liệu cho record
    public static class PageCallback implements PageLoadListener {
        //Đây là tham chiếu yếu đến Download_DownloadFragment
        public WeakReference<Download_DownloadFragment> fragmentRef;

        public PageCallback(Download_DownloadFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(Object data) {

            DownloadPageModel d = (DownloadPageModel) data;
            Download_DownloadFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.downloadPage = d;
                fragment.recyclerView.setVisibility(View.VISIBLE);
                // A success stops the refresh spinner and swaps the loading view for the list.
                fragment.refreshLayout.setRefreshing(false);
                fragment.stateView.showContent();
                List<DownloadModel> results = fragment.downloadPage.getResults();

                //Khi thực hiện thao tác chọn Option item mà tải đươc page tiếp theo
                if (fragment.actionBar.isActive()) {
                    // New rows join the selection only while select-all is on, so the selected
                    // count stays whole. With a partial selection, newly loaded rows stay
                    // unselected.
                    for (DownloadModel downloadModel : results) {
                        if (fragment.actionBar.isAllSelected()) {
                            downloadModel.setSelected(fragment.actionBar.isAllSelected());
                        }
                    }
                }

                //Nếu trang này là trang đâu tiên thì xóa
                if (fragment.pageIndex == 1) {
                    fragment.adapter.a_5.clear();
                }

                //Khi mà thực hiện thêm mới
                fragment.adapter.a(results);
                fragment.adapter.f();

                //Khi thực hiện thao tác chọn Option item mà tải đươc page tiếp theo
                if (fragment.actionBar.isActive() && fragment.actionBar.isAllSelected()) {
                    if (fragment.selectionCallback != null) {
                        fragment.selectionCallback.onSelectionChanged();
                    }
                }
            }
        }

        //that bai
        @Override
        public void onFailure(final int code, String msg) {
            Download_DownloadFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // The codes 520, 530 and 510 each get their own adapter handling. Every other code
            // falls to default.
            switch (code) {
                case 520:
                    fragment.adapter.h();
                    break;
                case 530:
                    fragment.adapter.g();
                    break;
                // On 510 the list is emptied and paging reset, and the recent panel is loaded in
                // place of the records.
                case 510:
                    fragment.adapter.a_5.clear();
                    fragment.resetPaging();
                    fragment.refreshLayout.setRefreshing(false);
                    fragment.recentLoader.loadRecent(1);
                    break;
                // Any other code hides the list and stops the refresh spinner, and the message
                // goes only to the log.
                default://Các trường hợp lỗi khác
                    //Khi mà Recycle bị lỗi
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.refreshLayout.setRefreshing(false);
                    Logger.log(msg);
                    break;
            }
        }

        //Bắt đầu tải dữ liệu
        @Override
        public void onStart() {

            Download_DownloadFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // The full loading view is shown only when there is no swipe refresh spinner and no
            // held page. A pull to refresh keeps its own spinner instead of covering the list.
            if (!fragment.refreshLayout.d && fragment.downloadPage == null) {
                fragment.stateView.showLoading();
            }
        }
    }
    //endregion
}
