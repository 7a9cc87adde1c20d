/*
 * Shows a user's story items as a selectable grid and refreshes them as one whole list.
 * initListener calls setupAdapter, which reads recyclerView, so initData must run first to bind
 * the views and build the status layout, including an extra "other" layout. initListener then
 * reads the user from the arguments, builds a LinkHandler around a StoriesCallback, sets up the
 * adapter and requests the stories through FetchReelsTask and SessionManager.fetchCookies. There
 * is no paging or cursor: each reply replaces the whole adapter list and sets badge 2 to the item
 * count. A cached reply keeps the spinner running until a network reply arrives.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.LoginUserModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import app.common.util.AppHelper;
import app.ui.status.StatusLayoutManager;

import java.lang.ref.WeakReference;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;
import app.download.ui2.DownloadObjectAdapter;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

import app.listeners2.StoriesDownloadConsumer;
import app.listeners2.StoriesItemClickListener;
import app.listeners2.StoriesItemLongClickListener;
import app.listeners2.StoriesProfileClearConsumer;
import app.listeners2.StoriesProfileClickListener;
import app.listeners2.StoriesProfileRefreshListener;
import app.listeners2.StoriesProfileResetConsumer;
import app.listeners2.StoriesRefreshListener;
import app.listeners2.StoriesSelectionListener;
import app.listeners2.StoriesUserChangeObserver;
import app.listener2.DownloadResultListener;
import app.link.LinkHandler;
import app.download.task4.FetchReelsTask;
import app.ui.action.SelectionBaseActivity;
import app.ui.action.SimpleAction;
import app.download.util.InstagramHelper;
import app.download.util.SessionManager;

public class Profile_StoriesFragment extends MyBaseFragment {

    public static final int DEFAULT_INDEX = 0;
    public RelativeLayout contentLayout;
    public RecyclerView recyclerView;
    public MySwipeRefreshLayout swipeRefreshLayout;
    public SelectionBaseActivity.SelectionBarController actionBar;
    public UserProfileActivity activity;
    public StatusLayoutManager stateLayout;
    public String userName;
    public String userIconUrl;
    public String username;
    public String userId;
    /**
     * -1 means no item position is recorded, so onActivityResult redraws nothing.
     */
    public int lastPosition = -1;
    public DownloadObjectAdapter adapter;
    /**
     * Null until the first reply arrives. Only onStart reads it, to decide whether to show the
     * loading screen.
     */
    public DownloadModel model;
    public LinkHandler presenter;
    public DownloadModel downloadModel;
    public SimpleAction listener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_no_round;
    }

    @Override
    public boolean isFavoriteTag() {
        return true;
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // The arguments must be present, since getArguments() is used here without a null check.
        userId = getArguments().getString("SEND_USER_ID");
        userIconUrl = getArguments().getString("SEND_USER_ICON_URL");
        userName = getArguments().getString("SEND_USER_NAME");
        username = getArguments().getString("SEND_USER_USERNAME");
        presenter = new LinkHandler(getActivity(), new StoriesCallback(this));
        // Created before setupAdapter, because setupAdapter passes it to the adapter.
        // onDownloadResult also runs it when select-all is active.
        listener = new StoriesSelectionListener(this);
        setupAdapter();
        loadStories();
        subscribeData(200, DownloadModel.class, new StoriesDownloadConsumer(this));
        subscribeData(402, LoginUserModel.class, new StoriesProfileResetConsumer(this));
        subscribeData(400, LoginUserModel.class, new StoriesProfileClearConsumer(this));
        subscribeData(401, LoginUserModel.class, new StoriesUserChangeObserver(this));
    }

    @Override
    public void onLazyLoaded(Bundle savedInstanceState) {
        // The refresh listener is attached only on lazy load, not in initListener.
        swipeRefreshLayout.setOnRefreshListener(new StoriesProfileRefreshListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        activity = (UserProfileActivity) getActivity();
        contentLayout = (RelativeLayout) findView(R.id.rl_content);
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        swipeRefreshLayout = (MySwipeRefreshLayout) findView(R.id.wrl_content);
        actionBar = activity.getController();
        StatusLayoutManager.StatusLayoutBuilder builder = new StatusLayoutManager.StatusLayoutBuilder(getActivity());
        builder.useWhiteLayouts();
        builder.container = contentLayout;
        // This layout is what showOther displays when error 999 arrives.
        builder.setOtherLayoutId(R.layout.view_content_state_empty_white);
        builder.adapter = new StoriesRefreshListener(this);
        stateLayout = builder.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 30 is handled. It redraws the single item at lastPosition when the
        // adapter exists.
        if (requestCode == 30) {
            if (adapter != null && lastPosition != -1) {
                adapter.notifyItemChanged(lastPosition);
            }
        }
    }


    /**
     * Takes no cursor, so every call fetches the full story set for userId again. The mode string
     * asks for cached and network data, so onDownloadResult can run twice for one call.
     */
    public final void loadStories() {
        SessionManager.SessionManagerHolder.instance.fetchCookies(
                new FetchReelsTask(presenter.webClient, userId, "SHOW_CACHE_AND_NETWORK_DATA", 200L));
    }

    /**
     * The grid has no load-more, because the stories arrive as one list.
     */
    public final void setupAdapter() {
        adapter = new DownloadObjectAdapter(getActivity());
        adapter.selectionListener = listener;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), InstagramHelper.getGridSpanM()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new StoriesItemLongClickListener(this));
        adapter.setOnItemClickListener(new StoriesItemClickListener(this));
    }

    /**
     * There is no cursor to clear here. Only the scroll position resets, and the adapter is
     * created if it is missing.
     */
    public final void resetList() {
        if (recyclerView != null) recyclerView.scrollToPosition(0);
        if (adapter == null) setupAdapter();
    }

    public void showDownloadAction() {
        // Pull-to-refresh is disabled while the bottom download bar is shown.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        if (activity != null) {
            activity.hideDownloadButton();
            actionBar.showBottomBar();
            actionBar.showBottomChildButton1(R.drawable.icon_vector_download_white, R.string.download,
                    R.color.color_white_invariant, R.color.color_white_invariant,
                    R.drawable.moire_round_bg_appprimary_appprimary_up1, new StoriesProfileClickListener(this));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the grid with the span count from InstagramHelper.getGridSpanM for the new
        // configuration.
        if (recyclerView != null)
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), InstagramHelper.getGridSpanM()));
    }

    /**
     * Holds the fragment weakly so a pending fetch does not keep it alive; each callback returns
     * early once the fragment is gone.
     */
    public static class StoriesCallback implements DownloadResultListener {

        public WeakReference<Profile_StoriesFragment> fragmentRef;

        public StoriesCallback(Profile_StoriesFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onDownloadResult(DownloadModel model, boolean fromCache) {
            Profile_StoriesFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            // model is stored first. From then on onStart no longer switches to the loading
            // screen, since a list has already arrived.
            fragment.model = model;
            fragment.recyclerView.setVisibility(View.VISIBLE);
            List<DownloadObjectModel> list = model.getDownloadItemModels();
            // When the selection bar is shown with select-all on, every new item is marked
            // selected. For example, 5 incoming items all become selected. Otherwise each item
            // keeps the flag it arrived with.
            for (DownloadObjectModel bean : list) {
                if (fragment.actionBar.isBarShown() && fragment.actionBar.isSelectAll()) {
                    bean.setSelected(fragment.actionBar.isSelectAll());
                }
            }
            fragment.stateLayout.showContent();
            // The old items are cleared before the new ones are added, so a network reply that
            // follows a cached one replaces the list and does not duplicate it.
            fragment.adapter.getData().clear();
            // Badge 2 shows the count of this reply, for example 7 for 7 items. Error 510 hides
            // the same badge.
            fragment.activity.bottomNavigationBar.setBadgeCount(2, list.size());
            fragment.adapter.addData(list);
            // For a cached copy (fromCache) the spinner keeps running; the network reply stops it.
            if (fromCache) fragment.swipeRefreshLayout.setRefreshing(true);
            else fragment.swipeRefreshLayout.setRefreshing(false);
            // The selection listener runs after the new items are in the adapter, so it sees the
            // replaced list.
            if (fragment.actionBar.isBarShown() && fragment.actionBar.isSelectAll()) {
                if (fragment.listener!=null){
                    fragment.listener.run();
                }
            }
            if (fragment.activity != null) {
                // The activity decides for itself whether to show its button again.
                fragment.activity.showButtonIfIdle();
            }
        }

        @Override
        public void onStart() {
            Profile_StoriesFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            // The loading screen appears only while no model has been stored. A failure after a
            // successful load leaves the items visible.
            if (!fragment.swipeRefreshLayout.isRefreshing() && fragment.model == null) {
                fragment.stateLayout.showLoading();
            }
        }

        @Override
        public void showError(int errCode, String errMsg) {
            Profile_StoriesFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            switch (errCode) {
                // Code 510 scrolls back to the top, stops the spinner and shows the empty view.
                case 510:
                    fragment.resetList();
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.activity.bottomNavigationBar.hideBadge(2);
                    fragment.stateLayout.showEmpty();
                    break;
                case 999:
                    // A general failure scrolls back to the top, stops the spinner and shows the
                    // "other" layout set in initData.
                    fragment.resetList();
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.stateLayout.showOther();
                    break;
                default:
                    // Any other code stops the spinner and leaves the status display to
                    // AppHelper.handleErrorCode.
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    AppHelper.handleErrorCode(errCode, errMsg, fragment.stateLayout);
                    break;
            }
        }
    }
}
