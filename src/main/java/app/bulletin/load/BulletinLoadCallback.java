/*
 * Passes the outcome of a bulletin load to the listener of the BulletinLoadPresenter it was built
 * with, and sends errors to the shared handleError first.
 */
package app.bulletin.load;

import com.android.model.BulletinModel;

import app.task.base.TaskCallback;

public class BulletinLoadCallback extends TaskCallback {
    public final BulletinLoadPresenter task;

    public BulletinLoadCallback(BulletinLoadPresenter run) {
        task = run;
    }

    @Override
    public void onError(Throwable throwable) {
        // The raw exception message is shown with code 333 only when handleError returns false.
        if (!handleError(task.listener, throwable)) {
            task.listener.showError(333, throwable.getMessage());
        }
    }

    @Override
    public void onSuccess(Object result, boolean fromCache) {
        BulletinModel model = (BulletinModel) result;
        task.listener.onSuccess(model);
    }
}
