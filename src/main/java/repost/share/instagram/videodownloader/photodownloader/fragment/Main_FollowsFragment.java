/*
 * Shows the followed accounts of the current user as a paged list, with pull-to-refresh, load-more
 * and a StateLayout for the loading, empty and error views. requestFollowing gives the current
 * endCursor and a page size of 20 to the presenter's model through UserManager. Results come back
 * to WeakCallback, which keeps a page only if its cursor still equals endCursor, clears the rows
 * when the cursor is empty and then appends. c() moves endCursor forward from the last page info.
 * The three registered events, the retry action and pull-to-refresh all restart from the first
 * page. Tapping a row opens UserProfileActivity with request code 40, and onActivityResult redraws
 * that row.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.InstagramFollowingUserModel;
import com.android.model.LoginUserModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import core.framework.app.common.util.helper.ActivityLauncher;
import core.framework.app.common.util.helper.StringHelper;
import core.framework.app.common.view.state.StateLayout;
import core.network.api.error.handler.ErrorHandler;

import java.lang.ref.WeakReference;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;
import repost.share.instagram.videodownloader.photodownloader.adapter.FollowingUserAdapter;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;
import repost.share.instagram.videodownloader.photodownloader.manager.UserManager;
import repost.share.instagram.videodownloader.photodownloader.mvp.following.contract.FollowingCallback;
import repost.share.instagram.videodownloader.photodownloader.mvp.following.model.FollowingModel;
import repost.share.instagram.videodownloader.photodownloader.mvp.following.presenter.FollowingPresenter;
import repost.share.instagram.videodownloader.photodownloader.task.UserTask;

public class Main_FollowsFragment extends MyBaseFragment implements f.e.a.c.a.f.d_2 {

    public RelativeLayout followsLayout;
    public RecyclerView recyclerView;
    public MySwipeRefreshLayout swipeRefreshLayout;
    public ImageView menuButton;
    public RelativeLayout downloadCountLayout;
    public ImageView searchButton;

    public StateLayout stateView;
    public FollowingPresenter presenter;

    public FollowingUserAdapter adapter;

    /**
     * An empty string means the first page; otherwise it is the cursor the next request starts
     * from and the value that incoming responses must match.
     */
    public String endCursor = "";

    /**
     * The last page accepted by the callback; null means nothing has loaded since the last full
     * reset, which makes onStart show the loading view and makes c() do nothing.
     */
    public InstagramFollowingUserModel followingModel;

    public MainActivity mainActivity;

    /**
     * -1 means no row has been opened; the click listener sets it and onActivityResult reads it.
     */
    public int selectedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_follows;
    }

    @Override
    public void initData(Bundle bundle) {
        // The callback holds the fragment only weakly, so a pending response does not keep it
        // alive; once the fragment is collected, every callback method returns early.
        presenter = new FollowingPresenter(h(), new WeakCallback(this));

        // The adapter must exist before the first request because the callback writes rows into
        // it.
        initAdapter();
        requestFollowing();

        // Each of these events drops the loaded page and reloads from the first page; event 401
        // does so only when the model it carries is marked selected.
        registerEvent(402, LoginUserModel.class, model -> {
            followingModel = null;
            resetList();
            requestFollowing();
        });

        registerEvent(400, LoginUserModel.class, loginUserModel -> {
            followingModel = null;
            resetList();
            requestFollowing();
        });

        registerEvent(401, LoginUserModel.class, model -> {
            if (model != null && model.isSelected()) {
                followingModel = null;
                resetList();
                requestFollowing();
            }
        });
    }

    @Override
    public void initListener(Bundle bundle) {
        // A pull refresh resets the cursor but keeps followingModel, so onStart does not swap in
        // the loading view and the old rows stay until the first-page response clears them.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            resetList();
            requestFollowing();
        });

        menuButton.setOnClickListener(v -> mainActivity.openMenu());

        downloadCountLayout.setOnClickListener(v -> ActivityLauncher.start(l(), DownloadActivity.class));

        searchButton.setOnClickListener(v -> ActivityLauncher.start(l(), SearchActivity.class));
    }

    @Override
    public void c() {
        // Nothing happens until a page has loaded, because the page info comes from
        // followingModel, or while a pull refresh is running.
        if (followingModel != null && !swipeRefreshLayout.isRefreshing()) {
            InstagramFollowingUserModel.DataBean.UserBean.EdgeFollowBean.PageInfoBean pageInfo = followingModel.getData().getUser().getEdgeFollow().getPageInfo();
            // Example: if the page info reports a next page with end cursor "abc", endCursor
            // becomes "abc" and 20 more users after it are requested; with no next page,
            // adapter.g() is called and nothing is requested.
            if (!pageInfo.isHasNextPage()) {
                adapter.g();
            } else {
                endCursor = pageInfo.getEndCursor();
                requestFollowing();
            }
        }
    }

    @Override
    public void initView(Bundle bundle) {
        followsLayout = (RelativeLayout) findView(R.id.rl_follows);
        recyclerView = (RecyclerView) findView(R.id.rv_follows);
        swipeRefreshLayout = (MySwipeRefreshLayout) findView(R.id.wrl_follows);
        menuButton = (ImageView) findView(R.id.iv_menu);
        downloadCountLayout = (RelativeLayout) findView(R.id.rl_download_count);
        searchButton = (ImageView) findView(R.id.iv_search);

        mainActivity = (MainActivity) h();

        StateLayout.Builder builder = new StateLayout.Builder(h());
        builder.applyDefaults();
        builder.contentView = followsLayout;
        builder.setEmptyLayout(R.layout.view_content_state_empty_white);
        // Retry also clears followingModel, unlike a pull refresh, so onStart shows the full
        // loading view again.
        builder.onRetry = () -> {
            followingModel = null;
            resetList();
            requestFollowing();
        };
        stateView = builder.build();
    }

    public final void requestFollowing() {
        FollowingPresenter presenter = this.presenter;
        if (presenter != null) {
            // The cursor and model are copied into locals when the call is made, so the deferred
            // task requests exactly this page even if endCursor changes before UserManager runs
            // it.
            String cursor = endCursor + "";
            FollowingModel model = presenter.model;
            // Loads the next page of 20 followed users starting at the cursor
            UserManager.Holder.INSTANCE.run((UserTask) user -> model.load(cursor, 20, user));
        }
    }

    public final void initAdapter() {
        adapter = new FollowingUserAdapter();
        adapter.a(true);
        adapter.a(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(h()));
        recyclerView.setAdapter(adapter);

        // The tapped position is saved so that onActivityResult can redraw that row when the
        // profile screen returns with request code 40.
        adapter.i = (baseAdapter, view, position) -> {
            selectedPosition = position;
            view.findViewById(R.id.iv_user_icon);
            InstagramFollowingUserModel.DataBean.UserBean.EdgeFollowBean.EdgesBean model = (InstagramFollowingUserModel.DataBean.UserBean.EdgeFollowBean.EdgesBean) adapter.d(position);
            InstagramFollowingUserModel.DataBean.UserBean.EdgeFollowBean.EdgesBean.NodeBean node = model.getNode();
            Intent intent = new Intent(h(), UserProfileActivity.class);
            intent.putExtra("SEND_USER_NAME", node.getFullName());
            intent.putExtra("SEND_USER_USERNAME", node.getUsername());
            intent.putExtra("SEND_USER_ICON_URL", node.getProfilePicUrl());
            intent.putExtra("SEND_USER_ID", node.getId());
            ActivityLauncher.startForResult(h(), intent, 40);
        };
    }

    /**
     * The loaded rows are not cleared here; they are cleared only when the callback receives a
     * response for the empty cursor.
     */
    public final void resetList() {
        endCursor = "";
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (adapter == null) {
            initAdapter();
        }
    }

    public static class WeakCallback implements FollowingCallback {
        public WeakReference<Main_FollowsFragment> fragmentRef;

        public WeakCallback(Main_FollowsFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onFollowingLoaded(InstagramFollowingUserModel followingUserModel, String cursor) {
            Main_FollowsFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // Ignore responses for a cursor that is no longer the current one
            if (fragment.endCursor.equals(cursor)) {
                fragment.followingModel = followingUserModel;

                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.stateView.showContent();

                List<InstagramFollowingUserModel.DataBean.UserBean.EdgeFollowBean.EdgesBean> edges = followingUserModel.getData().getUser().getEdgeFollow().getEdges();
                // An empty cursor marks a first page, so the old rows are removed before the new
                // edges are appended; later pages are only appended.
                if (StringHelper.isEmpty((CharSequence) cursor)) {
                    fragment.adapter.a_5.clear();
                }
                fragment.adapter.a(edges);
                fragment.adapter.f();
            }
        }

        @Override
        public void onSuccess(Object result) {
            InstagramFollowingUserModel model = (InstagramFollowingUserModel) result;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            Main_FollowsFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            handleError(fragment, errorCode, errorMsg);
        }

        @Override
        public void onStart() {
            Main_FollowsFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // The loading view appears only for a first load that is not a pull refresh; during
            // refresh or load-more the rows already shown stay visible.
            if (!fragment.swipeRefreshLayout.refreshing
                    && fragment.followingModel == null) {
                fragment.stateView.showLoading();
            }
        }
    }

    /**
     * Codes 510 and 999 reset the cursor, stop the refresh and show the empty or error view; 520
     * and 530 act only on the adapter and leave the current rows; 10001 calls onLoginRequired;
     * every other code stops the refresh and goes to ErrorHandler with the state view.
     */
    public static void handleError(Main_FollowsFragment fragment, int errorState, String errorMsg) {
        switch (errorState) {
            case 510:
                fragment.resetList();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.stateView.showEmpty();
                break;
            case 999:
                fragment.resetList();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.stateView.showError();
                break;
            case 520:
                fragment.adapter.h();
                break;
            case 530:
                fragment.adapter.g();
                break;
            case 10001:
                fragment.onLoginRequired();
                fragment.stateView.showEmpty();
                break;
            default:
                fragment.swipeRefreshLayout.setRefreshing(false);
                ErrorHandler.handle(errorState, errorMsg, fragment.stateView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 40 is the request code used by the row click listener; only that row is redrawn so its
        // changes show without reloading the list.
        if (requestCode == 40) {
            if (adapter != null && selectedPosition != -1) {
                adapter.notifyItemChanged(selectedPosition);
            }
        }
    }
}
