/*
 * Runnable that removes a saved login user by autherId and refreshes the passed model with the
 * remaining user count. It then announces the change on the event bus and to the owner's
 * login-user listener.
 */
package app.download.task2;

import com.android.model.LoginUserModel;

import org.litepal.LitePal;

import app.ui.util.ResourceHelper;
import app.event.EventBus;

public final class DeleteLoginUserTask implements Runnable {
    public final DownloadManager owner;
    public final LoginUserModel loginUser;

    public DeleteLoginUserTask(DownloadManager owner, LoginUserModel loginUser) {
        this.owner = owner;
        this.loginUser = loginUser;
    }

    @Override
    public final void run() {
        synchronized (owner) {
            // There is no catch here, so a database error ends the task before the event and UI
            // notice; e.g. 3 stored users, 1 removed, sets a count of 2.
            LitePal.deleteAll(LoginUserModel.class, "autherId=?", loginUser.getAutherId());
            int count = LitePal.count(LoginUserModel.class);
            loginUser.clearSavedState();
            loginUser.setAllCount(count);
            EventBus.SingletonHolder.instance.post(401, loginUser);
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new NotifyLoginUserChanged(owner, loginUser));
        }
    }
}
