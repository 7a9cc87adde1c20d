/*
 * Chooses the delegate's constructor by callback type. The two page-callback forms also pass the
 * activity, and the two list-callback forms pass only the callback.
 */
package app.favorite.presenter;

import android.app.Activity;

import app.favorite.task.FavoriteListener;
import app.favorite.view.FavoriteTagPageCallback;
import app.favorite.view.FavoriteTagsCallback;
import app.favorite.view.FavoriteUserPageCallback;
import app.favorite.view.FavoriteUsersCallback;

/**
 * Wraps an app.favorite.task.FavoritePresenter in delegate. The callback type passed picks which view the
 * delegate reports to.
 */
public class FavoritePresenter {

    /**
     * Every constructor assigns it, so it is non-null once construction finishes; callers work
     * through this FavoriteListener.
     */
    public FavoriteListener delegate;

    public FavoritePresenter(Activity activity, FavoriteTagPageCallback pageView) {
        this.delegate = new app.favorite.task.FavoritePresenter(activity, pageView);
    }

    public FavoritePresenter(Activity activity, FavoriteUserPageCallback pageView) {
        this.delegate = new app.favorite.task.FavoritePresenter(activity, pageView);
    }

    public FavoritePresenter(FavoriteTagsCallback listView) {
        this.delegate = new app.favorite.task.FavoritePresenter(listView);
    }

    public FavoritePresenter(FavoriteUsersCallback listView) {
        this.delegate = new app.favorite.task.FavoritePresenter(listView);
    }
}
