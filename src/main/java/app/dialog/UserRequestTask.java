/*
 * Background task that saves a login user, updating the stored row whose autherId matches, and
 * then posts the user as event 402, which UserManagerDialog routes to UserAddedListener. Both
 * steps run while holding the dialog's monitor, so two such tasks for the same dialog never
 * interleave their save and post.
 */
package app.dialog;

import com.android.model.LoginUserModel;

import app.event.EventBus;

public final class UserRequestTask implements Runnable {
    public final UserManagerDialog dialog;
    public final LoginUserModel user;

    public UserRequestTask(UserManagerDialog dialog, LoginUserModel user) {
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public final void run() {
        UserManagerDialog dialog = this.dialog;
        LoginUserModel user = this.user;
        synchronized (dialog) {
            user.saveOrUpdate("autherId=?", user.getAutherId());
            EventBus.SingletonHolder.instance.post(402, user);
        }
    }
}
