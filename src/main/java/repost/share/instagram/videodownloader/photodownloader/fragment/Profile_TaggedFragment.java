/*
 * Shows one user's tagged posts as a paged grid with pull-to-refresh and load-more. initListener
 * reads the user from the fragment arguments and creates a LinkHandler whose ProfileTaggedCallback
 * receives the results, and requestTaggedPosts sends a FetchHashtagFeedTask for the current
 * endCursor. The callback accepts only the page whose cursor equals endCursor, replaces the list
 * on the first page and appends later ones. It also keeps pageModel so onLoadMore can read the
 * next cursor from it. endCursor, pageModel and the adapter are shared by the fragment and its
 * callback, and resetList and the error handlers return them to the first page.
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
import com.android.model.LoginUserModel;
import com.android.model.instagram.NodePostModel;
import com.android.model.instagram.ProfileTaggedPageModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import app.download.ui2.PostListAdapter;
import app.listeners2.TaggedAccountConsumer;
import app.listeners2.TaggedAccountReloadConsumer;
import app.util.ErrorTexts;
import app.listeners2.TaggedClickListener;
import app.listeners2.TaggedDialogClickListener;
import app.listeners2.TaggedItemChangedListener;
import app.listeners2.TaggedItemLongClickListener;
import app.listeners2.TaggedItemOpenClickListener;
import app.listeners2.TaggedRefreshListener;
import app.listeners2.TaggedResetListener;
import app.listeners2.TaggedProfileRefreshListener;
import app.listeners2.TaggedUserSelectedListener;
import app.listener2.TaggedPageListener;
import app.link.LinkHandler;
import app.download.task4.FetchHashtagFeedTask;
import app.download.task4.DownloadFeedPresenter;
import app.download.util.InstagramHelper;
import app.download.util.SessionManager;
import app.common.util.AppHelper;
import app.media.task.ActivityUtils;
import app.ui.status.StatusLayoutManager;

import java.lang.ref.WeakReference;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

public class Profile_TaggedFragment extends MyBaseFragment implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public static final int DEFAULT_CODE = 0;
    /**
     * Cursor of the page most recently requested; empty means the first page. The callback
     * compares each reply against it, so once onLoadMore has moved it to "X", a late reply tagged
     * "" fails the equals check and is dropped.
     */
    public String endCursor = "";
    public String userName;
    public String userUsername;
    public String userId;
    public String userIconUrl;
    public PostListAdapter adapter;
    /**
     * Set in initData by casting the host, so this fragment only works inside UserProfileActivity;
     * the callback uses it for the bottom navigation badge.
     */
    public UserProfileActivity activity;

    public LinkHandler presenter;

    /**
     * Last page accepted by the callback, null until one arrives. onLoadMore reads the next cursor
     * from it, and onStart uses null to decide whether to show the loading state.
     */
    public ProfileTaggedPageModel pageModel;

    public RelativeLayout contentLayout;
    public RecyclerView recyclerView;
    public MySwipeRefreshLayout swipeRefreshLayout;

    public StatusLayoutManager stateLayout;
    /**
     * Grid position to redraw when a result with request code 30 comes back; -1 means none.
     */
    public int selectedPosition = -1;

    /**
     * Reads the user id, icon, name and username from the arguments, so getArguments() must be
     * non-null here. initAdapter sets the layout manager on recyclerView, which initData binds, so
     * the views must already be found when this runs.
     */
    @Override
    public void initListener(final Bundle savedInstanceState) {
        userId = getArguments().getString("SEND_USER_ID");
        userIconUrl = getArguments().getString("SEND_USER_ICON_URL");
        userName = getArguments().getString("SEND_USER_NAME");
        userUsername = getArguments().getString("SEND_USER_USERNAME");
        // The callback keeps only a WeakReference to this fragment, and each of its methods
        // returns early once that reference is cleared.
        presenter = new LinkHandler(getActivity(), new ProfileTaggedCallback(this));
        initAdapter();

        // Registers one consumer per numeric key, each given this fragment; the first takes a
        // String, the rest take typed models.
        subscribeString(701, new TaggedProfileRefreshListener(this));
        subscribeData(402, LoginUserModel.class, new TaggedAccountReloadConsumer(this));
        subscribeData(400, LoginUserModel.class, new TaggedAccountConsumer(this));
        subscribeData(401, LoginUserModel.class, new TaggedUserSelectedListener(this));
        subscribeData(200, DownloadModel.class, new TaggedItemChangedListener(this));
    }

    /**
     * The refresh listener is attached here, after initData has found swipeRefreshLayout.
     */
    @Override
    public void onLazyLoaded(final Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(new TaggedRefreshListener(this));
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        activity = (UserProfileActivity) getActivity();
        contentLayout = (RelativeLayout) findView(R.id.rl_content);
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        swipeRefreshLayout = (MySwipeRefreshLayout) findView(R.id.wrl_content);

        // The status layout draws its loading, empty and error views over contentLayout, with
        // TaggedResetListener as its retry handler.
        StatusLayoutManager.StatusLayoutBuilder statusLayoutBuilder = new StatusLayoutManager.StatusLayoutBuilder(getActivity());
        statusLayoutBuilder.useWhiteLayouts();
        statusLayoutBuilder.container = contentLayout;
        statusLayoutBuilder.adapter = new TaggedResetListener(this);
        stateLayout = statusLayoutBuilder.build();
    }

    public final void requestTaggedPosts() {
        // request the page after endCursor for this user
        DownloadFeedPresenter api = presenter.webClient;
        // The task gets the webClient, the current endCursor, userId and a fixed 24, and is passed
        // through SessionManager.fetchCookies, so endCursor must be set before calling.
        SessionManager.SessionManagerHolder.instance.fetchCookies(new FetchHashtagFeedTask(api, endCursor, userId, 24));
    }

    public final void initAdapter() {
        adapter = new PostListAdapter(getActivity());
        // Load-more is wired with this fragment as the listener, which is why it implements
        // OnLoadMoreListener and receives onLoadMore.
        adapter.setLoadMoreEnabled(true);
        adapter.setLoadMoreView(this);
        // The span count comes from InstagramHelper.getGridSpanM(); onConfigurationChanged
        // rebuilds the manager with the same call.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), InstagramHelper.getGridSpanM()));
        recyclerView.setAdapter(adapter);
        adapter.mOnItemLongClickListener = new TaggedItemLongClickListener(this);
        adapter.mOnItemClickListener = new TaggedItemOpenClickListener(this);
    }

    /**
     * Returns paging to the first page without touching the adapter's items; those are cleared
     * only when the next reply with a blank cursor is accepted.
     */
    public final void resetList() {
        // With the cursor empty, the next request asks for the first page, and its reply, tagged
        // "", passes the equals check in the callback.
        endCursor = "";
        if (recyclerView != null) recyclerView.scrollToPosition(0);
        if (adapter == null) {
            initAdapter();
        }
    }

    public static class ProfileTaggedCallback implements TaggedPageListener {
        public WeakReference<Profile_TaggedFragment> fragmentRef;

        public ProfileTaggedCallback(final Profile_TaggedFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Replies with a cursor other than the fragment's current one are ignored entirely, so
         * neither the list nor the spinner changes for them.
         */
        @Override
        public void onTaggedPageLoaded(final ProfileTaggedPageModel pageModel, final String endCursor, final boolean fromCache) {
            final Profile_TaggedFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            if (fragment.endCursor.equals(endCursor)) {
                fragment.pageModel = pageModel;
                List<NodePostModel> pagePosts = pageModel.getData().getUser().getEdgeUserToPhotosOfYou().getEdges();
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.stateLayout.showContent();
                // A blank cursor marks the first page, so old posts are cleared before adding; any
                // later page is appended to what is already shown.
                if (AppHelper.isBlank(endCursor)) {
                    fragment.adapter.data.clear();
                }
                fragment.activity.bottomNavigationBar.setBadgeCount(3, -1L);
                fragment.adapter.addData(pagePosts);
                // Called after addData so the load-more footer is released for the next
                // onLoadMore.
                fragment.adapter.loadMoreComplete();
                // Both branches set the spinner: it stays on for a cached copy (fromCache) and
                // stops for the network reply.
                if (fromCache) {
                    fragment.swipeRefreshLayout.setRefreshing(true);
                } else {
                    fragment.swipeRefreshLayout.setRefreshing(false);
                }
            }
        }

        /**
         * Maps callback error codes to list and status-view changes; only 510, 999 and the default
         * branch stop the spinner.
         */
        @Override
        public void showError(final int errorCode, final String msg) {
            final Profile_TaggedFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            int defaultCode = Profile_TaggedFragment.DEFAULT_CODE;
            switch (errorCode) {
                // Resets to the first page and shows the empty state with the spinner stopped.
                case 510:
                    fragment.resetList();
                    fragment.activity.bottomNavigationBar.hideBadge(3);
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.stateLayout.showEmpty();
                    break;
                // The same call onLoadMore makes when pageInfo reports no next page.
                case 530:
                    fragment.adapter.disableLoadMore();
                    break;
                // Marks the pending load-more as failed, leaving the loaded posts and endCursor as
                // onLoadMore set them.
                case 520:
                    fragment.adapter.loadMoreFail();
                    break;
                // Shows the retry state. When msg is non-blank and equals ErrorTexts.getWithCookieText(), a second
                // custom-text state is set right after it.
                case 999:
                    fragment.resetList();
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.stateLayout.showCustomTextWithRetry(ErrorTexts.getErrorTitle(), msg, new TaggedDialogClickListener(fragment));
                    if (!AppHelper.isBlank(msg) && msg.equals(ErrorTexts.getWithCookieText())) {
                        fragment.stateLayout.showCustomText(ErrorTexts.getHintTitle(), msg, new TaggedClickListener(fragment));
                    }
                    break;
                // Any other code stops the spinner and lets AppHelper.handleErrorCode pick the
                // state shown in stateLayout.
                default:
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    AppHelper.handleErrorCode(errorCode, msg, fragment.stateLayout);
                    break;
            }
        }

        @Override
        public void onStart() {
            final Profile_TaggedFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            // The loading state is shown only if no page has ever loaded and the o flag is false.
            // Once a grid exists, an empty result leaves it in place.
            if (!fragment.swipeRefreshLayout.isRefreshing() && fragment.pageModel == null) {
                fragment.stateLayout.showLoading();
            }
        }
    }

    /**
     * Runs only after a page has loaded and while no refresh is in progress. For example, if
     * pageInfo has a next page with cursor "X", endCursor becomes "X" and the request goes out.
     * The reply tagged "X" then passes the equals check and is appended, because "X" is not blank.
     */
    @Override
    public void onLoadMore() {
        if (pageModel != null && !swipeRefreshLayout.isRefreshing()) {
            ProfileTaggedPageModel.DataBean.UserBean.EdgeUserToPhotosOfYouBean.PageInfoBean pageInfo = pageModel.getData().getUser().getEdgeUserToPhotosOfYou().getPageInfo();
            if (pageInfo.isHasNextPage()) {
                endCursor = pageInfo.getEndCursor();
                requestTaggedPosts();
            } else {
                // no more post
                adapter.disableLoadMore();
            }
        }
    }

    /**
     * Rebuilds the grid manager so the span count is read again after a configuration change;
     * skipped when the view is gone or the activity is no longer alive.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recyclerView != null && ActivityUtils.isActivityAlive(activity))
            recyclerView.setLayoutManager(new GridLayoutManager(activity, InstagramHelper.getGridSpanM()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_no_round;
    }

    @Override
    public boolean isFavoriteTag() {
        return true;
    }

    /**
     * Only request code 30 is handled: the item at selectedPosition is redrawn, provided one was
     * recorded.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 30:
                if (adapter != null && selectedPosition != -1) {
                    adapter.notifyItemChanged(selectedPosition);
                }
                break;
        }
    }

}
