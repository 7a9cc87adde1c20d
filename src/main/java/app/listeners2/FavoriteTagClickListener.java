/*
 * Handles a click on the delete control of the favorite-tag list. When the fragment's tagList is
 * non-empty, it takes the delegate of the deleteLoader presenter as the interactor and calls
 * onStart on that interactor's tagListView. It then gives the interactor and the list to a
 * FavoriteTagDeleteTask on the fixed thread pool.
 */
package app.listeners2;

import android.view.View;

import com.android.model.FavoriteTagModel;

import java.util.List;

import app.favorite.presenter.FavoritePresenter;
import app.favorite.task.FavoriteTagDeleteTask;
import app.thread.ThreadPoolManager;
import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_TagFragment;

public final class FavoriteTagClickListener implements View.OnClickListener {
    public final Favorite_TagFragment fragment;
    public FavoriteTagClickListener(Favorite_TagFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void onClick(View view) {
        List<FavoriteTagModel> selectedTags = fragment.tagList;
        // A null or empty tagList skips all of this; only hideLoading still runs.
        if (selectedTags != null && selectedTags.size() > 0) {
            FavoritePresenter presenter = fragment.deleteLoader;
            List<FavoriteTagModel> tags = fragment.tagList;
            // The presenter's model must be an app.favorite.task.FavoritePresenter whose tagListView is a
            // DeleteCallback; any other type throws ClassCastException here.
            app.favorite.task.FavoritePresenter interactor = (app.favorite.task.FavoritePresenter) presenter.delegate;
            ((Favorite_TagFragment.DeleteCallback) interactor.tagListView).onStart();
            // delete the selected tags in the background
            ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new FavoriteTagDeleteTask(interactor, tags));
        }
        // Runs as soon as the task is queued, not when the task completes.
        fragment.hideLoading();
    }
}
