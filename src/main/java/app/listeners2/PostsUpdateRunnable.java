/*
 * Applies a prepared page of profile posts to the UI. It shows the list, clears or keeps the
 * adapter data depending on the cursor, sets the post-count badge, ends load-more, sets the swipe
 * indicator from the cache flag, re-runs the selection listener under select-all, and asks the
 * activity to show its button when idle. PostsLoadRunnable builds it after filling owner fields
 * and selection on the posts.
 */
package app.listeners2;

import android.view.View;

import com.android.model.instagram.ProfilePostPageModel;

import java.util.List;

import app.common.util.AppHelper;
import app.ui.action.SimpleAction;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

public final class PostsUpdateRunnable implements Runnable {

    public final Profile_PostFragment fragment;
    public final String endCursor;
    /**
     * Holds the timeline media block, not a user; only its count is read here.
     */
    public final ProfilePostPageModel.DataBean.UserBean.EdgeOwnerToTimelineMediaBean userModel;
    public final List posts;
    public final boolean fromCache;

    public PostsUpdateRunnable(
            Profile_PostFragment fragment,
            String endCursor,
            ProfilePostPageModel.DataBean.UserBean.EdgeOwnerToTimelineMediaBean userModel,
            List posts,
            boolean fromCache) {

        this.fragment = fragment;
        this.endCursor = endCursor;
        this.userModel = userModel;
        this.posts = posts;
        this.fromCache = fromCache;
    }

    @Override
    public final void run() {
        Profile_PostFragment fragment = this.fragment;
        String endCursor = this.endCursor;
        ProfilePostPageModel.DataBean.UserBean.EdgeOwnerToTimelineMediaBean userModel = this.userModel;
        List posts = this.posts;
        boolean fromCache = this.fromCache;

        // Shown first, so a page arriving after an empty or error state becomes visible.
        fragment.recyclerView.setVisibility(View.VISIBLE);
        fragment.stateLayout.showContent();

        // When endCursor is blank, the adapter's data is cleared before the posts are
        // passed in.
        if (AppHelper.isBlank(endCursor)) {
            fragment.adapter.getData().clear();
        }

        UserProfileActivity activity = fragment.activity;
        long count = userModel.getCount();
        // Badge 0 shows the total count from the page, not the rows loaded; for example, a total
        // of 250 with 12 rows loaded shows 250.
        activity.bottomNavigationBar.setBadgeCount(0, count);

        fragment.adapter.addData(posts);
        // Load-more is marked complete only after the new rows are in the adapter.
        fragment.adapter.loadMoreComplete();

        // A cached copy (fromCache) keeps the swipe indicator on while the network request runs; the network reply stops it.
        if (fromCache) {
            fragment.swipeRefreshLayout.setRefreshing(true);
        } else {
            fragment.swipeRefreshLayout.setRefreshing(false);
        }

        boolean isSelecting = fragment.actionBar.isBarShown();
        // The selection listener re-runs after the new rows are added, so it sees them already
        // marked selected by PostsLoadRunnable.
        if (isSelecting && fragment.actionBar.isSelectAll()) {
            SimpleAction listener = fragment.listener;
            if (listener != null) {
                listener.run();
            }
        }

        // The activity is read again and null-checked before the idle button call.
        UserProfileActivity activity2 = fragment.activity;
        if (activity2 != null) {
            activity2.showButtonIfIdle();
        }
    }
}
