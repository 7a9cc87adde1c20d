/*
 * When notified of completion, drops the recent-user screen's page model, resets its paging and
 * loads the users again. This order means the reload begins with no page model held and paging
 * reset.
 */
package app.listeners;

import app.listener.CompletionListener;
import repost.share.instagram.videodownloader.photodownloader.RecentUserActivity;

public final class RecentUserResetListener implements CompletionListener {
    private final RecentUserActivity activity;

    public RecentUserResetListener(RecentUserActivity activity) {
        this.activity = activity;
    }

    public final void onComplete() {
        RecentUserActivity act = this.activity;
        act.pageModel = null;
        act.resetPaging();
        act.loadUsers();
    }
}
