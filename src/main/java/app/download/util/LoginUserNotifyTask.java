/*
 * Pool-thread task that loads the selected login user while holding the SessionManager lock. It
 * then delivers the user on the UI thread to a LoginResultCallback. The user is null when none is
 * selected or the query fails, and AddAccountPrompt treats null as not logged in.
 */
package app.download.util;

import com.android.model.LoginUserModel;

import app.callback.LoginResultCallback;
import app.ui.util.ResourceHelper;

public final class LoginUserNotifyTask implements Runnable {
    public final LoginResultCallback callback;

    public final SessionManager manager;

    @Override
    public final void run() {
        SessionManager sessionManager = this.manager;
        LoginResultCallback loginResultCallback = this.callback;
        synchronized (sessionManager) {
            LoginUserModel loadSelectedUser = sessionManager.loadSelectedUser();
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(() -> loginResultCallback.onLogin(loadSelectedUser));
        }
    }

    public LoginUserNotifyTask(SessionManager sessionManager, LoginResultCallback loginResultCallback) {
        this.manager = sessionManager;
        this.callback = loginResultCallback;
    }
}
