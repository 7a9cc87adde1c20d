/*
 * When a refresh completes, clears the stories fragment's model, resets its list and loads stories
 * again: the same steps the user-change observer takes, but without its selection check.
 */
package app.listeners2;

import app.listener.CompletionListener;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_StoriesFragment;

public final class StoriesRefreshListener implements CompletionListener {
    public final Profile_StoriesFragment fragment;
    public StoriesRefreshListener(Profile_StoriesFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void onComplete() {
        fragment.model = null;
        fragment.resetList();
        fragment.loadStories();

    }
}
