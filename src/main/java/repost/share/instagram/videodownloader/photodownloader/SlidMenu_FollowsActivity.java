/*
 * Shows a paged list of followed accounts and keeps a download-count badge in the header. initData
 * builds a LinkHandler whose web client is reached through SessionManager.fetchCookies with a
 * FetchStoriesByCookieTask, and replies come back through the nested FollowsListener. The cursor
 * field is shared by request and reply: loadFollows sends it, onLoadMore advances it from the last
 * page, resetCursor clears it, and a reply is applied only while its cursor still equals the
 * field. currentModel holds the last applied page and gates both the loading view and paging.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.LoginUserModel;
import com.android.model.instagram.FollowingUserModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.common.util.AppHelper;
import app.ui.util.ResourceHelper;
import app.ui.status.StatusLayoutManager;

import app.listeners.DownloadingCountCallback;
import app.listeners.FollowItemClickListener;
import app.listeners.FollowsBackClickListener;
import app.listeners.FollowsClickListener;
import app.listeners.FollowsDownloadingConsumer;
import app.listeners.FollowsLoginCallback;
import app.listeners.FollowsLoginConsumer;
import app.listeners.FollowsPageListener;
import app.listeners.FollowsRefreshCallback;
import app.listeners.FollowsRefreshListener;
import app.listeners.FollowsSearchClickListener;
import app.listeners.FollowsSelectionConsumer;
import app.listeners.OpenFollowsInstagramClickListener;
import app.download.ui2.FollowUserAdapter;
import app.ads.InterstitialManager;
import app.listener2.FollowingListener;
import app.download.task4.DownloadFeedPresenter;
import app.download.task4.FetchStoriesByCookieTask;
import app.link.LinkHandler;
import app.ui.action.HomeActivity;
import app.download.manager.AppFlags;
import app.download.util.DownloadHelper;
import app.download.util.SessionManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class SlidMenu_FollowsActivity extends HomeActivity implements OnLoadMoreListener {

    /**
     * Key under which the download count is shown on downloadCountLayout or hidden again by
     * updateBadge.
     */
    public static final BadgeParams FOLLOWS_BADGE_KEY = new BadgeParams("FOLLOWS_BADGE_DONWLOAD");
    public ImageView backButton;
    public RelativeLayout downloadCountLayout;
    public RelativeLayout rootLayout;
    public RecyclerView followsList;
    public MySwipeRefreshLayout refreshLayout;
    public FollowUserAdapter adapter;
    public LinkHandler presenter;
    public StatusLayoutManager stateView;
    /**
     * Empty means the first page: a reply for a blank cursor clears the rows before adding, and
     * any other cursor appends.
     */
    public String cursor = "";
    /**
     * Stays null until a page is applied; while null, onLoadMore does nothing and onStart may show
     * the loading view.
     */
    public FollowingUserModel currentModel;
    public ImageView searchButton;
    /**
     * -1 means no row; when it holds a position, a result for request code 40 redraws just that
     * row.
     */
    public int pendingPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_follows;
    }

    @Override
    public void applyTheme() {
        // The alternative theme is applied only on API 22 and below; newer devices keep the
        // default.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setTheme(R.style.ShowThemeIn_API22);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // presenter must exist before loadFollows, which silently does nothing while it is null.
        presenter = new LinkHandler(this, new FollowsListener(this));
        // initList uses followsList, so the views found in initView must already be in place.
        initList();
        DownloadHelper.DownloadHelperHolder.instance.queryUnfinishedDownloads(new FollowsPageListener(this));
        registerEvent(201, DownloadModel.class, new DownloadingCountCallback(this));
        registerEvent(200, DownloadModel.class, new FollowsDownloadingConsumer(this));
        loadFollows();
        registerEvent(402, LoginUserModel.class, new FollowsLoginCallback(this));
        registerEvent(400, LoginUserModel.class, new FollowsLoginConsumer(this));
        registerEvent(401, LoginUserModel.class, new FollowsSelectionConsumer(this));
    }

    public final void loadFollows() {
        if(presenter != null) {
            String requestCursor = cursor + "";
            DownloadFeedPresenter p = presenter.webClient;
            // The cursor and the count 20 go into the task, which is handed to fetchCookies rather
            // than run directly.
            SessionManager.SessionManagerHolder.instance.fetchCookies(new FetchStoriesByCookieTask(p, requestCursor, 20));
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupWindow();

        rootLayout = (RelativeLayout) findViewById(R.id.rl_follows);
        followsList = (RecyclerView) findViewById(R.id.rv_follows);
        refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.wrl_follows);
        backButton = (ImageView) findViewById(R.id.iv_back);
        downloadCountLayout = (RelativeLayout) findViewById(R.id.rl_download_count);
        searchButton = findViewById(R.id.iv_search);

        // The state view is laid over rootLayout; the white empty layout is the "other" view that
        // showOther brings up, and FollowsRefreshCallback is given to the builder as its adapter.
        StatusLayoutManager.StatusLayoutBuilder builder = new StatusLayoutManager.StatusLayoutBuilder(this);
        builder.useWhiteLayouts();
        builder.container = rootLayout;
        builder.setOtherLayoutId(R.layout.view_content_state_empty_white);
        builder.adapter = new FollowsRefreshCallback(this);
        stateView = builder.build();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new FollowsRefreshListener(this));
        backButton.setOnClickListener(new FollowsBackClickListener(this));
        downloadCountLayout.setOnClickListener(new FollowsClickListener(this));
        searchButton.setOnClickListener(new FollowsSearchClickListener(this));
    }

    public final void initList() {
        adapter = new FollowUserAdapter();
        adapter.setLoadMoreEnabled(true);
        // Passes this activity, which is the OnLoadMoreListener whose onLoadMore requests the next
        // page.
        adapter.setLoadMoreView(this);
        // Orientation 1 is vertical, not reversed.
        followsList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        followsList.setAdapter(adapter);

        adapter.setOnItemClickListener(new FollowItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        checkAndRefresh();
    }

    /**
     * Ads are loaded only once the adapter holds at least one row; called on resume and after
     * every applied page.
     */
    public void checkAndRefresh() {
        if(adapter != null) {
            List datas = adapter.getData();
            if(datas != null && datas.size() > 0) {
                InterstitialManager.InterstitialHolder.INSTANCE.loadAd();
                initNativeAd();
            }
        }
    }

    /**
     * Clearing currentModel first makes onStart show the loading view again and stops onLoadMore
     * until the new first page arrives.
     */
    public final void resetList() {
        currentModel = null;
        resetCursor();
        loadFollows();
    }

    /**
     * Also rebuilds the list if the adapter is missing, so a later reply always has an adapter to
     * fill.
     */
    public final void resetCursor() {
        cursor = "";
        if(followsList != null) followsList.scrollToPosition(0);
        if(adapter == null) { initList(); }
    }

    /**
     * Example: count 3 shows 3; count 0 with AppFlags.enabled passes -1 instead; count 0 without
     * the flag hides the badge.
     */
    public final void updateBadge(int count) {
        if(count > 0) { updateBadge(FOLLOWS_BADGE_KEY, count, downloadCountLayout); }
        else if(AppFlags.enabled){ updateBadge(FOLLOWS_BADGE_KEY, -1L, downloadCountLayout); }
        else { hideBadge(FOLLOWS_BADGE_KEY); }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 40 only redraws the one remembered row; code 64 restarts from the first page.
        if(requestCode == 40) {
            if(adapter != null && pendingPosition != -1) {
                adapter.notifyItemChanged(pendingPosition);
            }
        } else if(requestCode == 64) {
            resetList();
        }
    }

    @Override
    public void onLoadMore() {
        // Skipped while a pull-to-refresh is running, so a first-page reload and a next-page
        // request do not overlap.
        if(currentModel != null && !refreshLayout.isRefreshing()) {
            FollowingUserModel.PageInfoBean pageInfo = currentModel.getData().getUser().getEdgeFollow().getPageInfo();
            boolean hasNext = pageInfo.isHasNextPage();
            if(!hasNext) {
                adapter.disableLoadMore();
            } else {
                // The stored page's end cursor becomes the new cursor, so its reply passes the
                // equality check in onFollowingLoaded.
                cursor = pageInfo.getEndCursor();
                loadFollows();
            }
        }
    }

    /**
     * Holds the activity weakly so an outstanding request does not keep it alive; every callback
     * returns early once it is gone.
     */
    public static class FollowsListener implements FollowingListener {
        public WeakReference<SlidMenu_FollowsActivity> activityRef;

        public FollowsListener(SlidMenu_FollowsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void showError(int code, String message) {
            SlidMenu_FollowsActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Codes 510 and 999 clear the cursor and stop the spinner before showing a status
            // view; 530 and 520 touch only the load-more footer and leave the spinner as it is.
            switch (code) {
                case 510:
                    activity.resetCursor();
                    activity.refreshLayout.setRefreshing(false);
                    String emptyText = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.data_empty);
                    // The status view carries OpenFollowsInstagramClickListener as its action.
                    activity.stateView.showStatusById(R.string.get_content, emptyText, new OpenFollowsInstagramClickListener(activity));
                    break;
                case 999:
                    activity.resetCursor();
                    activity.refreshLayout.setRefreshing(false);
                    activity.stateView.showOther();
                    break;
                case 530:
                    activity.adapter.disableLoadMore();
                    break;
                case 520:
                    activity.adapter.loadMoreFail();
                    break;
                case 10001:
                    activity.refreshLayout.setRefreshing(false);
                    activity.showAccountExpiredDialog();
                    // The empty view stays up after showAccountExpiredDialog until another result
                    // replaces it.
                    activity.stateView.showEmpty();
                    break;
                default:
                    activity.refreshLayout.setRefreshing(false);
                    // Any other code stops the spinner and lets AppHelper.handleErrorCode pick
                    // what stateView shows.
                    AppHelper.handleErrorCode(code, message, activity.stateView);
                    break;
            }
        }


        @Override
        public void onStart() {
            SlidMenu_FollowsActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The state view changes only while refreshLayout.isRefreshing() is false and no page is stored
            // yet, so later pages keep the list visible.
            if(!activity.refreshLayout.isRefreshing()) {
                if(activity.currentModel == null) {
                    activity.stateView.showLoading();
                }
            }
        }

        @Override
        public void onFollowingLoaded(FollowingUserModel model, String cursor, boolean fromCache) {
            SlidMenu_FollowsActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // ignore results for a cursor that is no longer the current one
            if(!activity.cursor.equals(cursor)) {
                return;
            }

            activity.currentModel = model;
            // The list is made visible and the status view replaced before rows are added.
            activity.followsList.setVisibility(View.VISIBLE);
            activity.stateView.showContent();

            List<FollowingUserModel.EdgesBean> list = model.getData().getUser().getEdgeFollow().getEdges();
            // A blank cursor marks a first-page reply, so the old rows go; for later pages the new
            // edges are appended after them.
            if(AppHelper.isBlank(cursor)) {
                activity.adapter.getData().clear();
            }
            activity.adapter.addData(list);
            // Marks the load-more footer done so scrolling can trigger the next page.
            activity.adapter.loadMoreComplete();

            // A cached page (fromCache) keeps the spinner running after the rows are shown, until
            // the network reply.
            if(fromCache) {
                activity.refreshLayout.setRefreshing(true);
            } else {
                activity.refreshLayout.setRefreshing(false);
            }


            // Runs after the rows are added, so a first non-empty page also loads the ads.
            activity.checkAndRefresh();
        }
    }
}
