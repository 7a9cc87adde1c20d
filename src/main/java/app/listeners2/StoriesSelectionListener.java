/*
 * Collects the selected entries of the stories fragment's adapter as a task on the shared fixed
 * thread pool, so the collection runs off the calling thread. A StoriesDownloadListCallback for
 * the same fragment receives the result.
 */
package app.listeners2;

import app.download.ui2.CollectSelectedTask;
import app.download.ui2.DownloadObjectAdapter;
import app.thread.ThreadPoolManager;
import app.ui.action.SimpleAction;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_StoriesFragment;

public final class StoriesSelectionListener implements SimpleAction {

    public final Profile_StoriesFragment fragment;

    public StoriesSelectionListener(Profile_StoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Profile_StoriesFragment fragment = this.fragment;
        // The adapter is read from the fragment when the action runs, not when the listener is
        // built.
        DownloadObjectAdapter adapter = fragment.adapter;
        StoriesDownloadListCallback callback = new StoriesDownloadListCallback(fragment);
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new CollectSelectedTask(adapter, callback));
    }
}
