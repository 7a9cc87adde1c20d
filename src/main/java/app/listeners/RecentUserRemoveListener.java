/*
 * When the RxJava consumer receives a user, removes that user from the recent users adapter. Once
 * the list is empty, it reloads from the beginning.
 */
package app.listeners;

import com.android.model.DownloadUserModel;

import repost.share.instagram.videodownloader.photodownloader.RecentUserActivity;

public final class RecentUserRemoveListener implements io.reactivex.functions.Consumer {
    private final RecentUserActivity activity;

    public RecentUserRemoveListener(RecentUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        RecentUserActivity recentUserActivity = this.activity;
        DownloadUserModel userModel = (DownloadUserModel) obj;
        // A null user, or one the adapter cannot find (position -1), is ignored and leaves the
        // loading flag untouched.
        if (userModel != null) {
            int index = recentUserActivity.userAdapter.getItemPosition(userModel);
            if (index != -1) {
                recentUserActivity.userAdapter.removeAt(index);
                recentUserActivity.loading = true;
                // Emptying the list resets pageNumber to 1 before loadUsers runs, so the reload
                // starts over instead of continuing from the last page.
                if (recentUserActivity.userAdapter.getItemCount() == 0) {
                    recentUserActivity.pageNumber = 1;
                    recentUserActivity.loadUsers();
                }
            }
        }
    }
}
