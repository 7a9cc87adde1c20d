/*
 * Deletes a batch of favorite users through FavoritePresenter.deleteUser while holding the
 * presenter's lock. It then passes the same list to FavoriteUserNotifyTask through
 * ResourceHelper.runOnUiThread, and that task calls onSuccess on the user-list view.
 */
package app.favorite.task;

import app.ui.util.ResourceHelper;

import com.android.model.FavoriteUserModel;

import java.util.List;

/**
 * dep on
 * --> app.favorite.view.FavoriteUsersCallback
 */
public final class FavoriteUserDeleteTask implements Runnable{
    public final FavoritePresenter presenter;
    public final List models;

    public FavoriteUserDeleteTask(final FavoritePresenter presenter, final List models) {
        this.presenter = presenter;
        this.models = models;
    }

    @Override
    public final void run() {
        final FavoritePresenter presenter = this.presenter;
        final List models = this.models;

        synchronized (presenter) {
            for (FavoriteUserModel model : (List<FavoriteUserModel>) models) {
                // Each delete sits in its own try, so a failing user is logged and the loop goes
                // on; the notify list still includes that user.
                try {
                    presenter.deleteUser(model);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // view层显示信息
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new FavoriteUserNotifyTask(presenter, models));
        }
    }
}
