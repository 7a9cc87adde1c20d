/*
 * Sort-dialog listener that stores the RecentUserActivity and the UserSortDialog it belongs to. It
 * declares no methods of its own, so any behaviour comes from UserSortListener's default methods.
 */
package app.listeners;

import app.dialog.UserSortDialog;
import repost.share.instagram.videodownloader.photodownloader.RecentUserActivity;

public final class RecentUserDialogCallback implements UserSortDialog.UserSortListener {

    public final RecentUserActivity activity;
    public final UserSortDialog dialog;

    public RecentUserDialogCallback(RecentUserActivity recentUserActivity, UserSortDialog userSortDialog) {
        this.activity = recentUserActivity;
        this.dialog = userSortDialog;
    }
}
