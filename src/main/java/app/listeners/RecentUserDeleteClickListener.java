/*
 * Deletes the recent users selected on the screen. The DownloadManager presenter first reports the
 * start to its recent user callback. A DeleteUsersTask holding the selected list then runs on the
 * fixed thread pool.
 */
package app.listeners;

import android.view.View;

import com.android.model.DownloadUserModel;

import java.util.List;

import app.thread.ThreadPoolManager;
import app.download.remove.DownloadRemover;
import app.download.task2.DeleteUsersTask;
import app.download.task2.DownloadManager;
import repost.share.instagram.videodownloader.photodownloader.RecentUserActivity;

/**
 * Click listener for delete button
 * Deletes selected users
 */
public final class RecentUserDeleteClickListener implements View.OnClickListener {

    public final RecentUserActivity activity;

    public RecentUserDeleteClickListener(RecentUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RecentUserActivity host = activity;

        List<DownloadUserModel> selectedUsers = host.selectedUsers;
        // A null or empty selection queues nothing.
        if (selectedUsers != null && selectedUsers.size() > 0) {
            DownloadRemover controller = host.deleteController;
            List<DownloadUserModel> usersToDelete = host.selectedUsers;
            // The presenter must be a DownloadManager; it shows loading before the delete task is
            // queued.
            DownloadManager presenter = (DownloadManager) controller.presenter;
            ((RecentUserActivity.DeleteCallback) presenter.recentUserListener).onStart();
            ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DeleteUsersTask(presenter, usersToDelete));
        }

        // finishRefresh runs right after the task is queued, not after it finishes, and it also
        // runs when nothing was selected.
        host.finishRefresh();
    }
}
