/*
 * Decides when a whole download is finished by comparing the recorded finished item ids with the
 * model's item count. Only then does it mark the model finished and persist it. One shared
 * instance is created lazily through the nested Holder class.
 */
package app.download.manager;

import com.android.model.DownloadModel;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadCompletionChecker {
    /**
     * Maps a download id to the set of item ids already recorded as done for that download.
     */
    public volatile ConcurrentHashMap<String, Set<String>> completedItems;

    public boolean completeIfAllDone(DownloadModel model) {
        Set<String> ids = this.completedItems.get(model.getDownloadId());
        // For example, a model with 3 items and 2 recorded ids returns false. A model with 3
        // recorded ids goes on to be completed.
        if (ids == null || ids.size() < model.getDownloadItemModels().size()) {
            return false;
        }

        // The entry is removed first, so the same download is not completed again from stale data.
        this.completedItems.remove(model.getDownloadId());
        model.setDownloadFinishCount(model.getDownloadItemModels().size());
        model.setDownloadFinish(true);
        // Saves the row matching this downloadId, updating it if it already exists.
        model.saveOrUpdate("downloadId=?", model.getDownloadId());
        return true;

    }

    public DownloadCompletionChecker(Object o) {
        this();
    }

    public static class Holder {
        public static final DownloadCompletionChecker INSTANCE = new DownloadCompletionChecker((Object) null);
    }

    private DownloadCompletionChecker() {
        // Instance fields start as null, so this check always passes and every instance gets its
        // own map.
        if (this.completedItems == null) {
            this.completedItems = new ConcurrentHashMap<>();
        }
    }
}
