/*
 * Confirms logging out one user. It clears the adapter's selection if it points at that user,
 * signals the start to the login-user listener, deletes the user on a pooled thread through
 * DeleteLoginUserTask, and closes the dialog.
 */
package app.download.ui2;

import android.view.View;

import com.android.model.LoginUserModel;

import app.download.task2.DeleteLoginUserTask;
import app.download.task2.DownloadManager;
import app.thread.ThreadPoolManager;
import app.ui.BaseDialog;
import app.ui.dialog.TipsDialog;

public final class LogoutConfirmListener implements View.OnClickListener {
    public final LoginUserAdapter adapter;
    public final LoginUserModel user;
    public final TipsDialog dialog;

    public LogoutConfirmListener(LoginUserAdapter adapter, LoginUserModel user, TipsDialog dialog) {
        this.adapter = adapter;
        this.user = user;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LoginUserAdapter adapter = this.adapter;
        LoginUserModel user = this.user;
        BaseDialog dialog = this.dialog;
        // Users are matched by author id. For example, if the selected row holds the id being
        // removed, the selection resets to -1 so no position to the deleted user remains.
        int selectedPosition = adapter.selectedPosition;
        if (selectedPosition != -1) {
            LoginUserModel model = (LoginUserModel) adapter.getItem(selectedPosition);
            if (model != null && user.getAutherId().equals(model.getAutherId())) {
                adapter.selectedPosition = -1;
            }
        }
        DownloadManager downloadManager = (DownloadManager) adapter.presenter.presenter;
        // onStart fires on the click's thread before the background delete is queued.
        downloadManager.loginUserListener.onStart();
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DeleteLoginUserTask(downloadManager, user));
        // The dialog closes right away and does not wait for the delete to finish.
        dialog.dismiss();
    }
}
