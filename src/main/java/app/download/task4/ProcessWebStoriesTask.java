/*
 * Runs the parsing step for OldUserStoriesCallback. MediaParser builds a DownloadModel from the
 * stories and the items are ordered with WebPublishTimeComparator. Either the result or a no-data
 * notice is then posted to the UI thread as SaveWebStoriesTask or ShowWebNoDataTask.
 */
package app.download.task4;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.instagram.StoriesModel;

import java.util.Collections;
import java.util.List;

import app.download.util.callback.MediaParser;
import app.ui.util.ResourceHelper;

/**
 * Same flow as ProcessStoriesTask, but it parses with the flag set to true and reports through
 * feedLoader.
 */
public final class ProcessWebStoriesTask implements Runnable {

    public final StoriesModel stories;
    /**
     * Forwarded unchanged to SaveWebStoriesTask.
     */
    public final boolean fromCache;

    public final OldUserStoriesCallback owner;

    public ProcessWebStoriesTask(OldUserStoriesCallback owner, StoriesModel stories, boolean fromCache) {
        this.owner = owner;
        this.stories = stories;
        this.fromCache = fromCache;
    }

    @Override
    public final void run() {
        final OldUserStoriesCallback model1 = this.owner;
        StoriesModel storiesModel = this.stories;
        // A null model means parsing produced nothing, which leads to ShowWebNoDataTask instead of
        // a save.
        DownloadModel model = MediaParser.buildStoriesDownloads(storiesModel, true);
        if (model != null) {
            List<DownloadObjectModel> items;
            items = model.getDownloadItemModels();
            // In-place ascending sort by publish time; for example, 50, 10 and 30 become 10, 30,
            // 50. This is the same ordering PublishTimeComparator gives.
            Collections.sort(items, WebPublishTimeComparator.INSTANCE);
            model.setDownloadItemModels(items);
            // Each run posts exactly one of the two UI tasks.
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new SaveWebStoriesTask(model1, model, this.fromCache));
        } else ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new ShowWebNoDataTask(model1));
    }
}
