/*
 * Converts a StoriesModel into a DownloadModel with MediaParser, sorts its items by publish time
 * and posts the outcome to the UI thread. SaveDownloadTask is posted when parsing yields a model,
 * and ShowNoDataTask when it yields null. The owner callback and the fromCache flag pass through
 * to those tasks unchanged.
 */
package app.download.task4;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.instagram.StoriesModel;

import java.util.Collections;
import java.util.List;

import app.download.util.callback.MediaParser;
import app.ui.util.ResourceHelper;

public final class ProcessStoriesTask implements Runnable {

    public final StoriesModel stories;
    /**
     * Forwarded unchanged to SaveDownloadTask and from there to onDownloadResult.
     */
    public final boolean fromCache;

    public final UserStoriesCallback owner;

    public ProcessStoriesTask(UserStoriesCallback owner, StoriesModel stories, boolean fromCache) {
        this.owner = owner;
        this.stories = stories;
        this.fromCache = fromCache;
    }

    @Override
    public final void run() {
        final UserStoriesCallback model1 = this.owner;
        StoriesModel storiesModel = this.stories;
        // The false argument picks this task's parse mode, while ProcessWebStoriesTask passes
        // true. A null result leads to the no-data path.
        DownloadModel model = MediaParser.buildStoriesDownloads(storiesModel, false);
        if (model != null) {
            List<DownloadObjectModel> items;
            items = model.getDownloadItemModels();
            // Sorts the item list in place, earliest publish time first. For example, times 300,
            // 100 and 200 end up as 100, 200, 300, and setting the list back stores the same
            // object.
            Collections.sort(items, PublishTimeComparator.INSTANCE);
            model.setDownloadItemModels(items);
            // Each run posts exactly one of the two UI tasks.
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new SaveDownloadTask(model1, model, this.fromCache));
        } else ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new ShowNoDataTask(model1));
    }
}
