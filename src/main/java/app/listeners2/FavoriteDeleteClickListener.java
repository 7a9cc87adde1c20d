/*
 * Starts deleting the fragment's selected favorite users when the delete button is clicked. It
 * tells the loading view to start, queues a FavoriteUserDeleteTask with the items list on the
 * fixed thread pool, and then re-enables refresh.
 */
package app.listeners2;

import android.view.View;

import java.util.List;

import app.favorite.presenter.FavoritePresenter;
import app.favorite.task.FavoriteUserDeleteTask;
import app.thread.ThreadPoolManager;
import com.android.model.FavoriteUserModel;
import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_UserFragment;

public final class FavoriteDeleteClickListener implements View.OnClickListener {

    public final Favorite_UserFragment fragment;

    public FavoriteDeleteClickListener(Favorite_UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Favorite_UserFragment f = this.fragment;

        // A null or empty item list skips the delete entirely but still falls through to
        // enableRefresh.
        if (f.items != null && f.items.size() > 0) {
            FavoritePresenter deletePresenter = f.deletePresenter;
            List<FavoriteUserModel> items = f.items;

            // The presenter's delegate must be an app.favorite.task.FavoritePresenter and its userListView a
            // LoadingDialogCallback, or these casts throw. onStart runs before the task is queued.
            app.favorite.task.FavoritePresenter interactor = (app.favorite.task.FavoritePresenter) deletePresenter.delegate;
            ((Favorite_UserFragment.LoadingDialogCallback) interactor.userListView).onStart();

            // The task receives the same interactor whose view was just started, so its later
            // callbacks go to that loading view.
            ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new FavoriteUserDeleteTask(interactor, items));
        }

        // Runs on every click, even when nothing was queued, undoing the refresh lock set by the
        // long press.
        f.enableRefresh();
    }
}
