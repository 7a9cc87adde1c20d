package app.download.task4;

import com.android.model.DownloadModel;

/**
 * Posted to the UI thread to hand the parsed model to feedLoader.
 */
public final class SaveWebStoriesTask implements Runnable {

    public final OldUserStoriesCallback owner;
    public final DownloadModel model;
    public final boolean fromCache;

    public SaveWebStoriesTask(OldUserStoriesCallback owner, DownloadModel model, boolean fromCache) {
        this.owner = owner;
        this.model = model;
        this.fromCache = fromCache;
    }

    @Override
    public final void run() {
        // feedLoader must be attached, or this throws NullPointerException.
        this.owner.host.feedLoader.onDownloaded(this.model, this.fromCache);
    }
}
