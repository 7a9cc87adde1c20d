/*
 * Shows a user's timeline posts in a grid and loads them one page at a time. initListener calls
 * setupAdapter, which reads recyclerView, so initData must run first to bind the views and build
 * the status layout. initListener then reads the user from the arguments, builds a LinkHandler
 * around a PostCallback, sets up the adapter and requests the first page. Each request is a
 * FetchUserFeedTask passed to SessionManager.fetchCookies with the current endCursor. PostCallback
 * keeps a reply only if its cursor still equals endCursor, stores it in pageModel and hands the
 * list work to PostsLoadRunnable on a pool thread; onLoadMore moves endCursor forward from that
 * stored page.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.LoginUserModel;
import com.android.model.instagram.NodePostModel;
import com.android.model.instagram.ProfilePostPageModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import app.common.util.AppHelper;
import app.thread.ThreadPoolManager;
import app.ui.status.StatusLayoutManager;
import app.util.ErrorTexts;

import java.lang.ref.WeakReference;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;
import app.download.ui2.PostListAdapter;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

import app.listeners2.PostItemClickListener;
import app.listeners2.PostItemSelectListener;
import app.listeners2.PostLoginConsumer;
import app.listeners2.PostsLoadRunnable;
import app.listeners2.PostsRefreshListener;
import app.listeners2.ProfileDialogClickListener;
import app.listeners2.ProfileDownloadDoneListener;
import app.listeners2.ProfileOpenClickListener;
import app.listeners2.ProfilePostClickListener;
import app.listeners2.ProfilePostLoadCallback;
import app.listeners2.ProfilePostResetListener;
import app.listeners2.ProfilePostSelectionConsumer;
import app.listeners2.ProfilePostUserConsumer;
import app.listener2.ProfilePostListener;
import app.link.LinkHandler;
import app.download.task4.FetchUserFeedTask;
import app.ui.action.SelectionBaseActivity;
import app.ui.action.SimpleAction;
import app.download.util.InstagramHelper;
import app.download.util.SaveTipsHelper;
import app.download.util.SessionManager;

public class Profile_PostFragment extends MyBaseFragment implements com.chad.library.adapter.base.listener.OnLoadMoreListener {

    /**
     * Badge index passed to bottomNavigationBar.hideBadge when error 510 arrives.
     */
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
     * -1 means no item position is recorded, and onActivityResult then refreshes nothing.
     */
    public int lastPosition = -1;
    public PostListAdapter adapter;
    /**
     * An empty string requests the first page. PostCallback compares each reply's cursor against
     * this value to drop replies that no longer match.
     */
    public String endCursor = "";
    /**
     * Stays null until the first accepted reply. While null, onStart may show the loading screen,
     * the save tip is still pending, and onLoadMore does nothing.
     */
    public ProfilePostPageModel pageModel;
    public LinkHandler presenter;
    public List<NodePostModel> posts;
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
        // With no arguments, all four user fields stay null, and the null userId still goes into
        // the first fetch.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("SEND_USER_ID");
            userIconUrl = bundle.getString("SEND_USER_ICON_URL");
            userName = bundle.getString("SEND_USER_NAME");
            username = bundle.getString("SEND_USER_USERNAME");
        }
        presenter = new LinkHandler(getActivity(), new PostCallback(this));
        // Must be assigned before setupAdapter, because setupAdapter copies it into the adapter's
        // selectionListener.
        listener = new ProfilePostLoadCallback(this);
        setupAdapter();
        // endCursor is still "" here, so this request asks for the first page.
        loadPosts();
        subscribeData(402, LoginUserModel.class, new PostLoginConsumer(this));
        subscribeData(400, LoginUserModel.class, new ProfilePostUserConsumer(this));
        subscribeData(401, LoginUserModel.class, new ProfilePostSelectionConsumer(this));
        subscribeData(200, DownloadModel.class, new ProfileDownloadDoneListener(this));
    }

    @Override
    public void onLazyLoaded(Bundle savedInstanceState) {
        // Pull-to-refresh is wired only on lazy load, so a swipe before that has no listener from
        // this fragment.
        swipeRefreshLayout.setOnRefreshListener(new PostsRefreshListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cast requires the host to be UserProfileActivity; any other host throws
        // ClassCastException.
        activity = (UserProfileActivity) getActivity();
        actionBar = activity.getController();
        contentLayout = (RelativeLayout) findView(R.id.rl_content);
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        swipeRefreshLayout = (MySwipeRefreshLayout) findView(R.id.wrl_content);
        StatusLayoutManager.StatusLayoutBuilder builder = new StatusLayoutManager.StatusLayoutBuilder(getActivity());
        builder.useWhiteLayouts();
        builder.container = contentLayout;
        builder.adapter = new ProfilePostResetListener(this);
        stateLayout = builder.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to request code 30 and ignores resultCode and data. It redraws just the one
        // item at lastPosition.
        if (requestCode == 30) {
            if (adapter != null && lastPosition != -1) {
                adapter.notifyItemChanged(lastPosition);
            }
        }
    }

    /**
     * Reads endCursor when called, so callers set it first: onLoadMore advances it and resetList
     * clears it. Needs presenter, which initListener creates.
     */
    public final void loadPosts() {
        // 24 items per request, starting after endCursor
        SessionManager.SessionManagerHolder.instance.fetchCookies(
                new FetchUserFeedTask(presenter.webClient, endCursor, userId, 24));
    }

    public final void setupAdapter() {
        adapter = new PostListAdapter(getActivity());
        adapter.selectionListener = listener;
        // With load-more enabled, the adapter calls onLoadMore on this fragment, which also serves
        // as the load-more view.
        adapter.setLoadMoreEnabled(true);
        adapter.setLoadMoreView(this);
        // Span count comes from InstagramHelper.getGridSpanM, and onConfigurationChanged
        // recomputes it.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), InstagramHelper.getGridSpanM()));
        recyclerView.setAdapter(adapter);
        adapter.mOnItemLongClickListener = new PostItemSelectListener(this);
        adapter.mOnItemClickListener = new PostItemClickListener(this);
    }

    /**
     * Resets only the cursor and the scroll position; items already in the adapter stay. Builds an
     * adapter only if none exists yet.
     */
    public final void resetList() {
        endCursor = "";
        if (recyclerView != null) recyclerView.scrollToPosition(0);
        if (adapter == null) setupAdapter();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout manager so the span count fits the new configuration. The null check
        // covers a change that arrives before initData has bound the view.
        if (recyclerView != null)
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), InstagramHelper.getGridSpanM()));
    }

    /**
     * 是否显示下载按钮
     */
    public void showDownloadAction() {
        // Pull-to-refresh is turned off while the bottom download bar is shown.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        if (activity != null) {
            activity.hideDownloadButton();
            // actionBar is set in initData together with activity, so the activity check also
            // covers it.
            actionBar.showBottomBar();
            actionBar.showBottomChildButton1(R.drawable.icon_vector_download_white, R.string.download, R.color.color_white_invariant,
                    R.color.color_white_invariant, R.drawable.moire_round_bg_appprimary_appprimary_up1, new ProfileOpenClickListener(this));
        }
    }

    @Override
    public void onLoadMore() {
        // Ignored before the first page is stored and while a refresh is running. If hasNextPage
        // is false, load-more is switched off. Otherwise a cursor X from the page info becomes
        // endCursor, and loadPosts asks for the 24 items after X.
        if (pageModel != null && !swipeRefreshLayout.isRefreshing()) {
            ProfilePostPageModel.DataBean.UserBean.EdgeOwnerToTimelineMediaBean.PageInfoBean pageInfo = pageModel
                    .getData().getUser().getEdgeOwnerToTimelineMedia().getPageInfo();
            if (!pageInfo.isHasNextPage()) {
                adapter.disableLoadMore();
            } else {
                endCursor = pageInfo.getEndCursor();
                loadPosts();
            }
        }
    }

    /**
     * Holds the fragment only weakly so a pending request does not keep it alive. Each callback
     * returns at once if the fragment has been collected.
     */
    public static class PostCallback implements ProfilePostListener {

        public WeakReference<Profile_PostFragment> fragmentRef;

        public PostCallback(Profile_PostFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onProfilePostLoaded(ProfilePostPageModel model, String endCursor, boolean fromCache) {
            Profile_PostFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            // Example: resetList sets endCursor to "" while a request with cursor X is still
            // pending. Its reply carries X, fails this check and is dropped.
            if (fragment.endCursor.equals(endCursor)) {
                if (fragment.pageModel == null) {
                    // pageModel is assigned only in this method and is never set back to null in
                    // this file, so the save tip appears only for the first accepted page.
                    SaveTipsHelper.Holder.INSTANCE.showSaveTip();
                }
                fragment.pageModel = model;
                // The page cursor and the fromCache flag go along so the runnable can tell a first
                // page from an appended one.
                ThreadPoolManager.ThreadPoolHolder.instance.executeCached(
                        new PostsLoadRunnable(fragment, endCursor, fromCache));
            }
        }

        @Override
        public void onStart() {
            Profile_PostFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            // The loading screen replaces only an empty list. Once a page is stored, failures leave
            // the shown posts in place.
            if (!fragment.swipeRefreshLayout.isRefreshing() && fragment.pageModel == null) {
                fragment.stateLayout.showLoading();
            }
        }

        @Override
        public void showError(int errCode, String errMsg) {
            Profile_PostFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            switch (errCode) {
                // The user feed is empty: the fragment returns to the first page, hides badge 0,
                // stops the spinner and shows the empty view.
                case 510:
                    fragment.resetList();
                    fragment.activity.bottomNavigationBar.hideBadge(DEFAULT_INDEX);
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.stateLayout.showEmpty();
                    break;
                case 520:
                    // A page load failed; the adapter's load-more footer reports the failure and
                    // the list stays.
                    fragment.adapter.loadMoreFail();
                    break;
                case 530:
                    // No more pages are available, so load-more is switched off.
                    fragment.adapter.disableLoadMore();
                    break;
                case 999:
                    // General failure: the fragment returns to the first page and shows the error
                    // title and message with a retry handler.
                    fragment.resetList();
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.stateLayout.showCustomTextWithRetry(ErrorTexts.getErrorTitle(),
                            errMsg,
                            new ProfileDialogClickListener(fragment));
                    // isBlank guards the equals call against a null message. When the message is
                    // the cookie text, a hint view with ProfilePostClickListener is shown after
                    // the retry view.
                    if (!AppHelper.isBlank(errMsg) && errMsg.equals(ErrorTexts.getWithCookieText())) {
                        fragment.stateLayout.showCustomText(ErrorTexts.getHintTitle(), errMsg,
                                new ProfilePostClickListener(fragment));
                    }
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
