package app.download.task2;

import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.RecentUserActivity;

public final class NotifyRecentUsers implements Runnable {
    public final DownloadManager owner;
    public final List users;

    public NotifyRecentUsers(DownloadManager owner, List users) {
        this.owner = owner;
        this.users = users;
    }

    /**
     * recentUserListener must be a RecentUserActivity.DeleteCallback, or the cast throws.
     * Receives the users DeleteUsersTask processed.
     */
    @Override
    public final void run() {
        ((RecentUserActivity.DeleteCallback) owner.recentUserListener).onSuccess(users);
    }
}
