package app.download.task4;

import com.android.model.DownloadModel;

/**
 * Posted to the UI thread to hand the parsed model to publishCallback.
 */
public final class SaveWebStoriesTask implements Runnable {

    public final OldUserStoriesCallback owner;
    public final DownloadModel model;
    public final boolean force;

    public SaveWebStoriesTask(OldUserStoriesCallback owner, DownloadModel model, boolean force) {
        this.owner = owner;
        this.model = model;
        this.force = force;
    }

    @Override
    public final void run() {
        // publishCallback must be attached, or this throws NullPointerException.
        this.owner.host.feedLoader.onDownloaded(this.model, this.force);
    }
}
