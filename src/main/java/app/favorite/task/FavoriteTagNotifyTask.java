/*
 * Gives the list that FavoriteTagDeleteTask processed to the presenter's tag-list view. Only the
 * FavoriteTagsCallback constructor sets that field, so with any other presenter the callback is
 * null.
 */
package app.favorite.task;

import app.favorite.view.FavoriteTagsCallback;

import java.util.List;

public final class FavoriteTagNotifyTask implements Runnable{
    public final FavoritePresenter presenter;
    public final List results;

    public FavoriteTagNotifyTask(final FavoritePresenter presenter,final List results) {
        this.presenter = presenter;
        this.results = results;
    }

    @Override
    public final void run() {
        final FavoritePresenter presenter = this.presenter;
        final List results = this.results;
        FavoriteTagsCallback callback = presenter.tagListView;
        callback.onSuccess(results);
    }
}
