/*
 * Gives the list that FavoriteUserDeleteTask processed to the presenter's user-list view. Only the
 * FavoriteUsersCallback constructor sets that field, so with any other presenter the callback is
 * null.
 */
package app.favorite.task;

import app.favorite.view.FavoriteUsersCallback;

import java.util.List;

public final class FavoriteUserNotifyTask implements Runnable{
    public final FavoritePresenter presenter;
    public final List results;

    public FavoriteUserNotifyTask(final FavoritePresenter presenter,final List results) {
        this.presenter = presenter;
        this.results = results;
    }

    @Override
    public final void run() {
        final FavoritePresenter presenter = this.presenter;
        final List results = this.results;
        FavoriteUsersCallback callback = presenter.userListView;
        callback.onSuccess(results);
    }
}
