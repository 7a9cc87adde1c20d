/*
 * UI-thread step that delivers a parsed stories DownloadModel and its cache flag to the
 * storiesLoader of the owner's host.
 */
package app.download.task4;

import com.android.model.DownloadModel;

public final class SaveDownloadTask implements Runnable {

    public final UserStoriesCallback owner;
    public final DownloadModel model;
    public final boolean fromCache;

    public SaveDownloadTask(UserStoriesCallback owner, DownloadModel model, boolean fromCache) {
        this.owner = owner;
        this.model = model;
        this.fromCache = fromCache;
    }

    @Override
    public final void run() {
        // storiesLoader must be attached, otherwise this throws NullPointerException.
        this.owner.host.storiesLoader.onDownloadResult(this.model, this.fromCache);
    }
}
