/*
 * UI-thread runnable that passes the updated login user to the owner's loginUserListener, which is
 * only set when the owner was constructed with a LoginUserCallback.
 */
package app.download.task2;

import com.android.model.LoginUserModel;

public final class NotifyLoginUserChanged implements Runnable {
    public final DownloadManager owner;
    public final LoginUserModel loginUser;

    public NotifyLoginUserChanged(DownloadManager owner, LoginUserModel loginUser) {
        this.owner = owner;
        this.loginUser = loginUser;
    }

    @Override
    public final void run() {
        owner.loginUserListener.onSuccess(loginUser);
    }
}
