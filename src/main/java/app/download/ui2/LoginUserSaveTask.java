/*
 * Background task that stores the old and new selected login users and then announces the change.
 * It is created by LoginUserClickListener and queued on a fixed thread pool.
 */
package app.download.ui2;

import app.event.EventBus;

import com.android.model.LoginUserModel;

public final class LoginUserSaveTask implements Runnable {
    public final LoginUserAdapter adapter;
    public final LoginUserModel model;
    public final LoginUserModel selectedModel;

    public LoginUserSaveTask(LoginUserAdapter loginUserAdapter, LoginUserModel loginUserModel, LoginUserModel loginUserModel2) {
        this.adapter = loginUserAdapter;
        this.model = loginUserModel;
        this.selectedModel = loginUserModel2;
    }

    @Override
    public final void run() {
        LoginUserAdapter loginUserAdapter = adapter;
        LoginUserModel loginUserModel = model;
        LoginUserModel loginUserModel2 = selectedModel;
        // Locking on the adapter makes save tasks from quick successive taps run one at a time, so
        // their writes and events do not interleave.
        synchronized (loginUserAdapter) {
            if (loginUserModel != null) {
                // saveOrUpdate is keyed on the autherId column, so an existing record for that id
                // is updated rather than duplicated.
                loginUserModel.saveOrUpdate("autherId=?", loginUserModel.getAutherId());
            }
            if (loginUserModel2 != null) {
                loginUserModel2.saveOrUpdate("autherId=?", loginUserModel2.getAutherId());
            }
            // Event code 402 is posted with the newly selected model, even when there was no old
            // model to save.
            EventBus.SingletonHolder.instance.post(402, loginUserModel2);
        }
    }
}
