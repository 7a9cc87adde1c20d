package app.listeners;

import android.view.View;

import com.android.model.DownloadUserModel;

import java.util.List;

import app.thread.ThreadPoolManager;
import app.listeners.mvp.record.contract.PresenterHolder;
import app.download.task2.DeleteUsersTask;
import app.listeners.mvp.record.presenter.RecordPresenter;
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
        // Nothing is deleted for a null or empty selection, but finishRefresh runs in both cases.
        if (selectedUsers != null && selectedUsers.size() > 0) {
            PresenterHolder controller = host.deleteController;
            List<DownloadUserModel> usersToDelete = host.selectedUsers;
            // The presenter must be a RecordPresenter; it shows loading before the delete task is
            // queued.
            RecordPresenter presenter = (RecordPresenter) controller.presenter;
            ((RecentUserActivity.PresenterView) presenter.recentUserView).showLoading();
            ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DeleteUsersTask(presenter, usersToDelete));
        }

        host.finishRefresh();
    }
}
