/*
 * Starts a PostLoadTask for the profile fragment's post adapter on the fixed thread pool, with a
 * ProfilePostCallback bound to the same fragment.
 */
package app.listeners2;

import app.download.ui2.PostListAdapter;
import app.download.ui2.PostLoadTask;
import app.thread.ThreadPoolManager;
import app.ui.action.SimpleAction;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

public final class ProfilePostLoadCallback implements SimpleAction {
    public final Profile_PostFragment fragment;

    @Override
    public final void run() {
        Profile_PostFragment fragment = this.fragment;
        // The adapter reference is read at this call and passed to the task, so the task works on
        // the adapter the fragment held at that moment.
        PostListAdapter adapter = fragment.adapter;
        ProfilePostCallback callback = new ProfilePostCallback(fragment);
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new PostLoadTask(adapter, callback));
    }

    public ProfilePostLoadCallback(Profile_PostFragment fragment) {
        this.fragment = fragment;
    }
}
