/*
 * Shows the signed-in user's saved posts as a paged grid and lets the user pick posts and queue
 * them for batch download. loadPosts waits for the login info, then asks the presenter's
 * repository for 36 posts after endCursor. ActivityPageCallback takes each reply, stores it in
 * savedPage and passes its edges to showPosts, which fills the adapter. c() pages on using
 * savedPage's page info. Event subscriptions, pull-to-refresh and the retry button all reset
 * endCursor and reload from the first page, while the selection bar's callbacks move the grid in
 * and out of select mode.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.InstagramPageMySavedModel;
import com.android.model.InstagramPostModel;
import com.android.model.LoginUserModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import core.common.lib.base.task.executor.TaskExecutors;
import core.common.lib.base.util.android.app.context.AppContextHelper;
import core.common.lib.base.util.app.ActivityLauncher;
import core.common.lib.base.util.app.TextHelper;
import core.common.lib.base.util.format.NumberFormatter;
import core.common.lib.base.view.state.StateLayout;
import core.request.api.error.handler.RequestErrorHandler;
import f.e.a.c.a.f.d_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

import r.a.c;

import repost.share.instagram.videodownloader.photodownloader.adapter.PostGridAdapter;
import repost.share.instagram.videodownloader.photodownloader.base.BaseActivity;
import repost.share.instagram.videodownloader.photodownloader.base.SelectionCallback;
import repost.share.instagram.videodownloader.photodownloader.callback.LoginInfoCallback;
import repost.share.instagram.videodownloader.photodownloader.download.BatchDownloader;
import repost.share.instagram.videodownloader.photodownloader.manager.DownloadCountManager;
import repost.share.instagram.videodownloader.photodownloader.manager.LoginUserManager;
import repost.share.instagram.videodownloader.photodownloader.manager.ScreenManager;
import repost.share.instagram.videodownloader.photodownloader.mvp.instagram.model.InstagramRepository;
import repost.share.instagram.videodownloader.photodownloader.mvp.instagram.presenter.SavedPostsPresenter;
import repost.share.instagram.videodownloader.photodownloader.mvp.instagram.view.PageLoadCallback;

public class MySavedActivity extends BaseActivity implements d_2 {

    public ImageView backButton;
    public FloatingActionButton downloadFab;
    public RelativeLayout downloadCountLayout;
    /**
     * Created lazily in updateDownloadBadge, and only once a positive count arrives, so every
     * other use checks it for null first.
     */
    public s.a.a.a downloadBadge;
    public MySwipeRefreshLayout refreshLayout;
    public RelativeLayout contentLayout;
    public RecyclerView contentList;
    public ImageView searchButton;

    // 以下为内容所需变量
    public PostGridAdapter adapter;
    /**
     * The selection the adapter last reported through loader; saveAllPosts downloads only these
     * posts, not every loaded post.
     */
    public List<InstagramPostModel> posts;
    /**
     * Latest page reply, or null when nothing has loaded since the last full reset; onStart uses
     * null to decide whether to show the loading view, and c() refuses to page while it is null.
     */
    public InstagramPageMySavedModel savedPage;
    /**
     * An empty string means the first page; a reply is kept only if its cursor still equals this
     * field, so a reply for cursor "X" that arrives after a refresh has set this back to "" is
     * dropped.
     */
    public String endCursor = "";
    public SavedPostsPresenter presenter;
    public StateLayout stateView;
    /**
     * Created on the first showPosts and reused for later pages.
     */
    public s.a.a.a postCountBadge;
    public SelectionCallback loader;
    /**
     * Written on the IO executor and by event handlers, but read in the grid click handler, hence
     * volatile; clicks do nothing while it is null.
     */
    public volatile LoginUserModel loginUser;
    /**
     * Stays -1 until a post is clicked; onActivityResult redraws this row.
     */
    public int clickedPosition = -1;


    @Override
    public void initTheme() {
        if (Build.VERSION.SDK_INT <= 22) {
            this.setTheme(R.style.ShowThemeIn_API22);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // Refreshes the selected posts and the selection title
        loader = () -> adapter.getSelectedItems(list -> {
            // A null list counts as zero selected posts for the title.
            posts = list;
            String title = getSelectedCountText(list != null ? list.size() : 0);
            getSelectionBar().setTitle(title);
        });
        // The callback holds the activity only through a WeakReference, and each of its methods
        // returns early once the activity is gone or destroyed.
        presenter = new SavedPostsPresenter(this, new ActivityPageCallback(this));
        // Event 201 only updates the download badge; event 200 also redraws the matching post if
        // the adapter finds it, where indexOf returning -1 means it is not in this grid.
        subscribe(201, DownloadModel.class, downloadModel -> updateDownloadBadge(downloadModel.getDownloadingCount()));
        subscribe(200, DownloadModel.class, downloadModel -> {
            updateDownloadBadge(downloadModel.getDownloadingCount());
            int position = adapter.indexOf(downloadModel);
            if (position != -1)
                adapter.notifyItemChanged(position);
        });

        // Runs after loader is assigned, because initAdapter copies the loader reference into the
        // adapter at that moment; it also has to run before loadPosts, since replies use the
        // adapter.
        initAdapter();
        loadPosts();
        // Events 402 and 400 swap in the new user and reload from the first page; event 401
        // reloads only for a selected user and leaves loginUser unchanged.
        subscribe(402, LoginUserModel.class, webModel -> {
            // Clearing savedPage lets onStart show the loading view again and keeps c() from
            // paging with the old user's page info.
            savedPage = null;
            loginUser = webModel;
            resetList();
            loadPosts();
        });
        subscribe(400, LoginUserModel.class, webModel -> {
            savedPage = null;
            loginUser = webModel;
            resetList();
            loadPosts();
        });
        subscribe(401, LoginUserModel.class, webModel -> {
            if (webModel == null || !webModel.isSelected()){
                return;
            }
            savedPage = null;
            resetList();
            loadPosts();
        });
        downloadCountLayout.setVisibility(View.VISIBLE);
        DownloadCountManager.Holder.INSTANCE.addCountListener(this::updateDownloadBadge);
        // The stored user is fetched on the IO executor and reaches the volatile field through the
        // callback.
        TaskExecutors.INSTANCE.executeIo(() -> LoginUserManager.Holder.INSTANCE.loadLoginUser(user -> this.loginUser = user));
    }

    @Override
    public void initViews(Bundle bundle) {
        initWindow();
        backButton = findViewById(R.id.iv_back);
        downloadFab = findViewById(R.id.fab_download);
        downloadCountLayout = findViewById(R.id.rl_download_count);
        refreshLayout = findViewById(R.id.wrl_tag_content);
        contentLayout = findViewById(R.id.rl_tag_content);
        contentList = findViewById(R.id.rv_tag_content);
        searchButton = findViewById(R.id.iv_search);
        downloadFab.a();
        StateLayout.Builder builder = new StateLayout.Builder(this);
        builder.applyDefaultStyle();
        builder.setEmptyLayout(R.layout.view_content_state_empty_white);
        builder.container = contentLayout;
        // Retry restarts from the first page and also clears savedPage, so onStart shows the
        // loading view again.
        builder.retryListener = () -> {
            savedPage = null;
            resetList();
            loadPosts();
        };
        stateView = builder.build();
        downloadFab.a();
        if (downloadBadge != null){
            downloadBadge.a(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_saved;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from ShowActivity refreshes the opened post
        if (requestCode == 30){
            // Guards against a result that arrives before any post has been clicked.
            if (adapter != null && clickedPosition != -1){
                adapter.notifyItemChanged(clickedPosition);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (contentList != null) {
            // The grid is rebuilt with a span count fetched again from ScreenManager, so a
            // rotation can change the number of columns.
            contentList.setLayoutManager(new GridLayoutManager(this, ScreenManager.getGridSpanCount()));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While selecting, Back leaves select mode through updatePostCount and consumes the key
        // instead of closing the page.
        if (event.getKeyCode()== KeyEvent.KEYCODE_BACK && getSelectionBar().isSelectMode()) {
            updatePostCount();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 20 is the one the download action in showDownloadMenu uses, so only that request
        // leads to saveAllPosts or the denied dialog.
        if (requestCode == 20){
            if (c.a(grantResults)){
                saveAllPosts();
            } else if (!c.a(this, DownloadPermissionHelper.PERMISSIONS)){
                showPermissionDeniedDialog();
            }
        }
    }

    @Override
    public void initListeners(Bundle bundle) {
        downloadFab.setOnClickListener(v -> showDownloadMenu());
        backButton.setOnClickListener(v -> pageHelper.finishPage());
        downloadCountLayout.setOnClickListener(v -> ActivityLauncher.start(this, DownloadActivity.class));
        // A pull refresh keeps savedPage, so onStart does not swap the loading view over the grid
        // that is already shown.
        refreshLayout.setOnRefreshListener(() ->{
            resetList();
            loadPosts();
        });
        searchButton.setOnClickListener(v -> ActivityLauncher.start(this, SearchActivity.class));
    }

    @Override
    public void onSelectionBarClosed() {
        updatePostCount();
    }

    // Loads the next page when the list reaches its end
    @Override
    public void c() {
        // With no page loaded yet there is no page info to continue from.
        if (savedPage == null){
            return;
        }
        InstagramPageMySavedModel.DataBean.UserBean.EdgeSavedMediaBean.PageInfoBean pageInfo = savedPage.getData().getUser().getEdgeSavedMedia().getPageInfo();
        // When hasNextPage is false, no request is sent.
        if (!pageInfo.isHasNextPage()) {
            adapter.g();
        } else {
            // endCursor moves forward before loadPosts captures it, and the reply is later matched
            // against this same value.
            endCursor = pageInfo.getEndCursor();
            loadPosts();
        }
    }

    @Override
    public void onSelectAllChanged(boolean is) {
        if (adapter != null){
            adapter.selectAll(is);
        }
    }

    @Override
    public void onSelectModeChanged(boolean isSelected) {
        // Entering select mode fetches the current selection at once, so the title and posts are
        // correct before any tap.
        if (isSelected && loader != null){
            loader.onSelectionChanged();
        }
        if (adapter != null){
            adapter.selectMode = isSelected;
            if (isSelected){
                // The whole grid rebinds only on entering select mode; leaving it just clears the
                // flag.
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void showDownloadMenu(){
        downloadFab.a();
        if (postCountBadge != null){
            postCountBadge.a(false);
        }
        getSelectionBar().enterSelectMode();
        // The action either saves at once, shows a rationale, or requests
        // DownloadPermissionHelper.PERMISSIONS with code 20, whose answer comes back in
        // onRequestPermissionsResult.
        getSelectionBar().setAction(R.drawable.icon_vector_download_black, R.string.download, R.color.color_invariant_white, R.color.color_invariant_white, R.drawable.moire_bg_blue_bluedeep, v -> {
            if (c.a((Context) this, DownloadPermissionHelper.PERMISSIONS)){
                saveAllPosts();
            } else if (c.a(this, DownloadPermissionHelper.PERMISSIONS)){
                showPermissionRationale(new DownloadPermissionHelper.PermissionRequest(this, null));
            } else {
                ActivityCompat.requestPermissions(this, DownloadPermissionHelper.PERMISSIONS, 20);
            }
        });
    }

    public void saveAllPosts(){
        // Collects each selected post's link; with no selection an empty list is still passed to
        // BatchDownloader, and select mode is then closed.
        ArrayList<String> data = new ArrayList<>();
        if (posts != null){
            for (InstagramPostModel post : posts) {
                data.add(post.getNode().getLink());
            }
        }
        BatchDownloader.Holder.INSTANCE.downloadAll(data);
        updatePostCount();
    }

    public final void loadPosts(){
        // A first-page reload during select mode refreshes the selection first, so the title does
        // not keep counting posts that are about to be replaced.
        if (TextHelper.isEmpty((CharSequence) endCursor) && getSelectionBar().isSelectMode()){

            if (loader != null){
                loader.onSelectionChanged();
            }
        }
        // The cursor is copied so the request uses its value from this moment, even though it is
        // sent only after the login info arrives.
        String cursor = endCursor;
        InstagramRepository repository = presenter.repository;
        LoginUserManager.Holder.INSTANCE.loadLoginInfo((LoginInfoCallback) loginInfo -> repository.requestSavedPosts(cursor, 36, loginInfo));
    }

    public void updatePostCount(){
        // Besides refreshing the badge, this is the single path out of select mode used by Back,
        // bar close and saving; the badge shows the raw total, without the NumberFormatter that
        // showPosts uses.
        downloadFab.d();
        if (postCountBadge != null && savedPage != null){
            long media_count = savedPage.getData().getUser().getEdgeSavedMedia().getCount();
            postCountBadge.a(media_count + " " + AppContextHelper.getString(R.string.post));
        }
        getSelectionBar().exitSelectMode();
    }

    /**
     * A long press selects the post and opens the download action; a tap opens ShowActivity with
     * request code 30, which onActivityResult matches to redraw the tapped row.
     */
    public final void initAdapter(){
        adapter = new PostGridAdapter(this);
        adapter.selectionCallback = loader;
        adapter.a(true);
        adapter.a(this);
        contentList.setLayoutManager(new GridLayoutManager(this, ScreenManager.getGridSpanCount()));
        contentList.setAdapter(adapter);
        adapter.j = (adapter, view, position) -> {
            // Inside this listener the parameter named adapter hides the field of the same name.
            InstagramPostModel instagramPostModel = (InstagramPostModel) adapter.d(position);
            instagramPostModel.setSelected(true);
            showDownloadMenu();
            return true;
        };
        adapter.i = (quickAdapter, view, position) -> {
            clickedPosition = position;
            InstagramPostModel.NodeBean nodeBean = ((InstagramPostModel) adapter.d(position)).getNode();
            // clickedPosition has already been set even when the tap is ignored here.
            if (nodeBean == null || loginUser == null){
                return;
            }

            Intent showIntent = new Intent(this,ShowActivity.class);
            showIntent.putExtra("SEND_SHOW_POSITION",position);
            String shortcode = nodeBean.getLink();
            showIntent.putExtra("SEND_URL", shortcode);
            String currentUsername = loginUser.getAutherName();
            showIntent.putExtra("SEND_USER_NAME", currentUsername);
            String currentUserUsername = loginUser.getAutherUserName();
            showIntent.putExtra("SEND_USER_USERNAME", currentUserUsername);
            String currentUserIcon = loginUser.getAutherIcon();
            showIntent.putExtra("SEND_USER_ICON_URL", currentUserIcon);
            String currentUserId = loginUser.getAutherId();
            showIntent.putExtra("SEND_USER_ID", currentUserId);
            ActivityLauncher.startForResult(this, showIntent,30);
        };
    }

    public final void resetList(){
        // The adapter's items are kept; they are cleared only in showPosts when the first page
        // arrives, so old posts stay visible until then.
        endCursor = "";
        if (contentList != null) {
            contentList.scrollToPosition(0);
        }
        if (adapter == null){
            initAdapter();
        }
    }

    /**
     * Marks posts before any view work, then posts every view change to the UI thread.
     */
    public void showPosts(InstagramPageMySavedModel.DataBean.UserBean.EdgeSavedMediaBean data, String cursor){
        List items = data.getEdges();
        for (InstagramPostModel post : (List<InstagramPostModel>) items) {
            // With select-all on, newly loaded posts join the selection.
            if (getSelectionBar().isSelectMode() && getSelectionBar().isAllSelected()){
                post.setSelected(getSelectionBar().isAllSelected());
            }
        }
        AppContextHelper.runOnUiThread(() -> {
            contentList.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(false);
            stateView.showContent();
            // An empty cursor means a first page, which replaces the items instead of being
            // appended.
            if (TextHelper.isEmpty((CharSequence) cursor)) {
                adapter.a_5.clear();
            }
            long media_count = data.getCount();
            // The count badge is built once and attached to the grid.
            if (postCountBadge == null){
                QBadgeView badgeView = new QBadgeView(this);
                badgeView.a(contentList);
                postCountBadge = badgeView.a(Gravity.START | Gravity.TOP).a(10.0F, 10.0F, true)
                        .a(AppContextHelper.getColor(R.color.color_invariant_white), 2.0F, true)
                        .b(AppContextHelper.getColor(R.color.color_invariant_blue));
            }
            postCountBadge.a(NumberFormatter.Holder.INSTANCE.format(media_count) + " " + AppContextHelper.getString(R.string.post));
            adapter.a(items);
            adapter.f();
            // New items may already be selected, so the selection is fetched again.
            if (getSelectionBar().isSelectMode() && loader != null){
                loader.onSelectionChanged();
            }
            // After a first page, outside select mode, the button is called again when it is not
            // shown.
            if (TextHelper.isEmpty((CharSequence) endCursor) && !downloadFab.isShown() && !getSelectionBar().isSelectMode()) {
                downloadFab.d();
            }
        });
    }

    public final void updateDownloadBadge(int count){
        // The download count listener and events can still fire after the activity is destroyed.
        if (isDestroyed()){
            return;
        }
        // A count of 3 sets the badge text to "3"; a count of 0 touches the badge only if it
        // exists and already shows text.
        if (count > 0){
            if (downloadBadge == null) {
                QBadgeView badgeView = new QBadgeView(this);
                badgeView.a(AppContextHelper.getColor(R.color.color_invariant_white), 2.0F, true);
                downloadBadge = badgeView.a(downloadCountLayout);
                downloadBadge.getTargetView().setTranslationZ(6.0F);
            }
            downloadBadge.a(count + "");
        } else {
            if (downloadBadge != null && !TextHelper.isEmpty((CharSequence) downloadBadge.getBadgeText())){
                downloadBadge.a(false);
            }
        }
    }

    /**
     * Codes 510 and 999 reset to the first page, stop the refresh and show the empty or error
     * state; 520 and 530 only call the adapter; any other code stops the refresh and hands the
     * error to RequestErrorHandler with the state view.
     */
    public static void handleError(MySavedActivity activity, int code, String message) {
        switch (code) {
            case 510:
                activity.resetList();
                activity.refreshLayout.setRefreshing(false);
                activity.stateView.showEmpty();
                break;

            case 520:
                activity.adapter.h();
                break;

            case 530:
                activity.adapter.g();
                break;

            case 999:
                activity.resetList();
                activity.refreshLayout.setRefreshing(false);
                activity.stateView.showError();
                break;

            default:
                activity.refreshLayout.setRefreshing(false);
                RequestErrorHandler.handle(code, message, activity.stateView);
                break;
        }
    }

    public static class ActivityPageCallback implements PageLoadCallback {

        public WeakReference<MySavedActivity> activityRef;

        public ActivityPageCallback(MySavedActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPageLoaded(InstagramPageMySavedModel data, String cursor) {
            MySavedActivity activity = activityRef.get();
            // The cursor check drops replies for a page that a reset or newer request has
            // replaced.
            if (activity == null || activity.isDestroyed() || !activity.endCursor.equals(cursor)) {
                return;
            }
            // savedPage is set before the edges are shown, so c() can page on from this reply.
            activity.savedPage = data;
            InstagramPageMySavedModel.DataBean.UserBean.EdgeSavedMediaBean edgeSavedMediaBean = data.getData().getUser().getEdgeSavedMedia();
            TaskExecutors.INSTANCE.execute(() -> activity.showPosts(edgeSavedMediaBean, cursor));
        }

        @Override
        public void onStart() {
            MySavedActivity activity = activityRef.get();
            // The loading view is shown only for a first load, not while a refresh runs or when a
            // page is already shown.
            if (activity == null || activity.isDestroyed() || activity.refreshLayout.d || activity.savedPage != null) {
                return;
            }
            activity.stateView.showLoading();
        }

        @Override
        public void onError(int code, String message) {
            MySavedActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            handleError(activity, code, message);
        }

        @Override
        public void onSuccess(Object result) {
        }
    }
}
