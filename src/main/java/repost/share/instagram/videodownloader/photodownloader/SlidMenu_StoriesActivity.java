/*
 * Shows a vertical list of story tray entries and keeps it in step with login, download and
 * activity-result events. initData builds a SuggestLauncher with a StoriesCallback and passes a
 * FetchTrayTask, built from the presenter's session, to the cookie fetch; it also registers the
 * login and download event handlers. StoriesCallback holds the activity weakly and reports back:
 * it stores the tray in feedModel, sorts it by filterModel's sort type and refills the adapter, or
 * maps an error code to a status view. reloadStories clears feedModel and repeats the fetch.
 * Download counts drive a badge on downloadCountLayout.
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

import app.ads.InterstitialManager;
import app.ui.util.ResourceHelper;
import app.common.util.AppHelper;
import app.download.manager.AppFlags;
import app.download.ui2.StoryUserAdapter;
import app.download.util.DownloadHelper;
import app.download.util.SessionManager;
import shared.Filters;
import app.listeners.LoginSuccessCallback;
import app.listeners.OpenStoriesInstagramClickListener;
import app.listeners.StoriesActivityCallback;
import app.listeners.StoriesBackClickListener;
import app.listeners.StoriesCountConsumer;
import app.listeners.StoriesDialogClickListener;
import app.listeners.StoriesDownloadCountListener;
import app.listeners.StoriesFilterClickListener;
import app.listeners.StoriesLoginCallback;
import app.listeners.StoriesLoginConsumer;
import app.listeners.StoriesPageListener;
import app.listeners.StoriesRefreshListener;
import app.listeners.StoriesSearchClickListener;
import app.listeners.StoriesTagComparator;
import app.task.FeedPresenter;
import app.task.FetchTrayTask;
import app.feed.listener.FeedTagListener;
import app.task.launcher.SuggestLauncher;
import app.ui.action.HomeActivity;
import app.ui.status.StatusLayoutManager;
import com.android.model.DownloadModel;
import com.android.model.FilterContentModel;
import com.android.model.LoginUserModel;
import com.android.model.instagram.V2_FeedStoryTagModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class SlidMenu_StoriesActivity extends HomeActivity {

    public SuggestLauncher presenter;
    public FilterContentModel filterModel;
    /**
     * Null until onFeedTagLoaded stores a tray, and cleared again by reloadStories;
     * applySortAndShow does nothing while it is null, and onStart uses null to decide whether to
     * show the loading view.
     */
    public V2_FeedStoryTagModel feedModel;
    public StoryUserAdapter adapter;
    public RecyclerView storiesList;
    public MySwipeRefreshLayout refreshLayout;
    public ImageView backButton;
    public ImageView searchButton;
    public RelativeLayout contentLayout;
    /**
     * The one key passed to every updateBadge and hideBadge call here, so showing and hiding
     * address the same badge.
     */
    public static final BadgeParams STORIES_BADGE_TAG = new BadgeParams("STORIES_BADGE_DONWLOAD");
    public RelativeLayout downloadCountLayout;
    public StatusLayoutManager stateView;
    public FloatingActionButton fabFilter;

    @Override
    public void applyTheme() {
        // A theme is set here only at API 22 and below; on newer versions this method changes
        // nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setTheme(R.style.ShowThemeIn_API22);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stories;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resetMainActivityFlag();
        contentLayout = (RelativeLayout)findViewById(R.id.rl_content);
        storiesList = (RecyclerView)findViewById(R.id.rv_stories);
        refreshLayout = (MySwipeRefreshLayout)findViewById(R.id.wrl_stories);
        backButton = (ImageView)findViewById(R.id.iv_back);
        fabFilter = (FloatingActionButton)findViewById(R.id.fab_filter);
        downloadCountLayout = (RelativeLayout)findViewById(R.id.rl_download_count);
        searchButton = (ImageView)findViewById(R.id.iv_search);
        // The filter button stays hidden until onFeedTagLoaded shows it, so it is not offered
        // before there is a tray to sort.
        fabFilter.hide();
        // The status manager wraps contentLayout; its "other" layout is the white empty view that
        // showError displays for code 999.
        StatusLayoutManager.StatusLayoutBuilder statusLayoutBuilder = new StatusLayoutManager.StatusLayoutBuilder(this);
        statusLayoutBuilder.useWhiteLayouts();
        statusLayoutBuilder.container = contentLayout;
        statusLayoutBuilder.setOtherLayoutId(R.layout.view_content_state_empty_white);
        statusLayoutBuilder.adapter = new StoriesActivityCallback(this);
        stateView = statusLayoutBuilder.build();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        presenter = new SuggestLauncher(this, new StoriesCallback(this));

        filterModel = Filters.getFilterContent();

        // initAdapter calls setLayoutManager on storiesList, so initView must have run before
        // this.
        initAdapter();
        FeedPresenter feedPresenter = presenter.session;
        // Throws NullPointerException at once if the presenter has no session, instead of handing
        // a null session to FetchTrayTask.
        Objects.requireNonNull(feedPresenter);
        SessionManager.SessionManagerHolder.instance.fetchCookies(new FetchTrayTask(feedPresenter));
        registerEvent(402, LoginUserModel.class, new StoriesLoginCallback(this));
        registerEvent(400, LoginUserModel.class, new LoginSuccessCallback(this));
        registerEvent(401, LoginUserModel.class, new StoriesLoginConsumer(this));
        // StoriesPageListener receives the result of the query for unfinished downloads.
        DownloadHelper.DownloadHelperHolder.instance.queryUnfinishedDownloads(new StoriesPageListener(this));
        registerEvent(201, DownloadModel.class, new StoriesDownloadCountListener(this));
        registerEvent(200, DownloadModel.class, new StoriesCountConsumer(this));
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        backButton.setOnClickListener(new StoriesBackClickListener(this));
        downloadCountLayout.setOnClickListener(new StoriesDialogClickListener(this));
        searchButton.setOnClickListener(new StoriesSearchClickListener(this));
        refreshLayout.setOnRefreshListener(new StoriesRefreshListener(this));
        fabFilter.setOnClickListener(new StoriesFilterClickListener(this));
    }

    public final void initAdapter() {
        adapter = new StoryUserAdapter(this);
        storiesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        storiesList.setAdapter(adapter);
    }

    /**
     * The interstitial and native ads load only when the adapter holds at least one entry. Because
     * both onResume and each tray load call this, an empty list never triggers an ad load.
     */
    public void checkAdapterData() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            InterstitialManager.InterstitialHolder.INSTANCE.loadAd();
            initNativeAd();
        }
    }

    /**
     * Clearing feedModel first lets onStart show the loading view again when no pull-to-refresh is
     * in progress.
     */
    public final void reloadStories() {
        feedModel = null;
        resetListState();
        FeedPresenter feedPresenter = presenter.session;
        Objects.requireNonNull(feedPresenter);
        SessionManager.SessionManagerHolder.instance.fetchCookies(new FetchTrayTask(feedPresenter));
    }

    /**
     * Scrolls to the top and creates an adapter only if there is none; the existing adapter data
     * is left in place.
     */
    public final void resetListState() {
        if (storiesList != null) {
            storiesList.scrollToPosition(0);
        }
        if (adapter == null) {
            initAdapter();
        }
    }

    /**
     * The tray is sorted in place, so feedModel's own list is reordered. The adapter's list is
     * then cleared and refilled from it, so the rows follow the current sort type of filterModel.
     */
    public void applySortAndShow() {
        if (feedModel != null) {
            List tray = feedModel.getTray();
            String sortType = filterModel.getSortType();
            Collections.sort(tray, new StoriesTagComparator(sortType));
            if (storiesList != null) {
                // reset list when sort
                storiesList.scrollToPosition(0);
            }
            if (adapter != null) {
                // update tag data
                adapter.getData().clear();
                adapter.addData(tray);
            }
        }
    }

    /**
     * A positive count is shown on the badge (3 shows 3). Zero or below passes -1L to updateBadge
     * when AppFlags.enabled is set, and hides the badge otherwise.
     */
    public final void updateDownloadBadge(int downloadCount) {
        if (downloadCount > 0) {
            updateBadge(STORIES_BADGE_TAG, downloadCount, downloadCountLayout);
        } else {
            if (AppFlags.enabled) {
                updateBadge(STORIES_BADGE_TAG, -1L, downloadCountLayout);
            } else {
                hideBadge(STORIES_BADGE_TAG);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 415, only the row at adapter.position is redrawn, where -1 means no row is recorded.
        // For 64, the whole tray is fetched again.
        if (requestCode == 415) {
            if (adapter != null && adapter.position != -1) {
                adapter.notifyItemChanged(adapter.position);
            }
        } else if (requestCode == 64) {
            reloadStories();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the ad check on every resume, and it passes whenever the list already has entries.
        checkAdapterData();
    }

    /**
     * callback methods
     */
    public static class StoriesCallback implements FeedTagListener {

        /**
         * A weak reference lets a late callback run after the activity is gone without keeping it
         * alive; each method returns early when get() yields null.
         */
        public WeakReference<SlidMenu_StoriesActivity> activityRef;

        public StoriesCallback(SlidMenu_StoriesActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void showError(int code, String msg) {
            SlidMenu_StoriesActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (code) {
                case 510:
                    activity.resetListState();
                    activity.refreshLayout.setRefreshing(false);
                    String errorMsg = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.data_empty);
                    activity.stateView.showStatusById(R.string.get_content, errorMsg, new OpenStoriesInstagramClickListener(activity));
                    break;
                case 999:
                    activity.resetListState();
                    activity.refreshLayout.setRefreshing(false);
                    activity.stateView.showOther();
                    break;
                case 10001:
                    activity.refreshLayout.setRefreshing(false);
                    // The list is kept and the empty state stays behind the expired-account
                    // dialog.
                    activity.showAccountExpiredDialog();
                    activity.stateView.showEmpty();
                    break;
                default:
                    activity.refreshLayout.setRefreshing(false);
                    AppHelper.handleErrorCode(code, msg, activity.stateView);
            }
        }

        @Override
        public void onFeedTagLoaded(V2_FeedStoryTagModel feedModel, boolean fromCache) {
            SlidMenu_StoriesActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.feedModel = feedModel;
            activity.storiesList.setVisibility(View.VISIBLE);
            activity.stateView.showContent();
            activity.fabFilter.show();
            // apply sort and show
            activity.applySortAndShow();
            // For the cached tray (fromCache) the spinner keeps running until the network reply.
            if (fromCache) {
                activity.refreshLayout.setRefreshing(true);
            } else {
                activity.refreshLayout.setRefreshing(false);
            }
            // load interstitial and native ad
            activity.checkAdapterData();
        }

        @Override
        public void onStart() {
            SlidMenu_StoriesActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The loading view shows only when refreshLayout.isRefreshing() is false and no tray has loaded yet.
            // Otherwise content already on screen stays.
            if (!activity.refreshLayout.isRefreshing()) {
                if (activity.feedModel == null) {
                    activity.stateView.showLoading();
                }
            }
        }
    }
}
