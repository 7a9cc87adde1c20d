/*
 * Delivers a logged-in user to a LoginCallback through onLogin, doing nothing when no listener was
 * given. MediaParser posts it to the UI thread after saving that user.
 */
package app.download.util.callback;

import com.android.model.LoginUserModel;

import app.callback.LoginCallback;

public final class LoginCallbackTask implements Runnable {
    public final LoginCallback listener;
    public final LoginUserModel user;

    public LoginCallbackTask(LoginCallback listener, final LoginUserModel user) {
        this.listener = listener;
        this.user = user;
    }

    @Override
    public final void run() {
        if (listener != null)
            listener.onLogin(user);
    }
}
