/*
 * Copies each post from the activity's saved model into a new list and posts a MySavedRefreshTask
 * with it to the UI thread. While the controller's bar is shown and select-all is on, each post is
 * also marked selected as it is copied.
 */
package app.listeners;

import com.android.model.instagram.V2_ItemPostModel;
import com.android.model.instagram.V2_SavedModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class SavedSelectAllRunnable implements Runnable {
    private final SlidMenu_MySavedActivity activity;
    private final String tag;
    private final boolean fromCache;

    public SavedSelectAllRunnable(SlidMenu_MySavedActivity activity, String tag, boolean fromCache) {
        this.activity = activity;
        this.tag = tag;
        this.fromCache = fromCache;
    }

    public final void run() {
        SlidMenu_MySavedActivity act = this.activity;
        String itag = this.tag;
        boolean fromCache = this.fromCache;
        
        List<V2_SavedModel.ItemsDTO> items = act.savedModel.getItems();
        ArrayList newPosts = new ArrayList();
        
        // Null items and items without media are skipped, so newPosts can be shorter than the
        // saved model's list.
        for (V2_SavedModel.ItemsDTO item : items) {
            // Both controller checks are read again for each item. With the bar hidden or
            // select-all off, selection flags are left as they are rather than cleared.
            if (act.getController().isBarShown() && act.getController().isSelectAll() && item != null) {
                V2_ItemPostModel media = item.getMedia();
                if (media != null) {
                    media.setSelected(act.getController().isSelectAll());
                }
            }
            if (item != null) {
                V2_ItemPostModel media2 = item.getMedia();
                if (media2 != null) {
                    newPosts.add(media2);
                }
            }
        }
        
        // The list is built on whatever thread runs this; only the task that consumes it is posted
        // to the UI thread.
        ResourceHelper resHelper = ResourceHelper.InstanceHolder.INSTANCE;
        // The task gets the fromCache flag captured at construction. The loop above read the
        // controller's current select-all state instead.
        MySavedRefreshTask task = new MySavedRefreshTask(act, itag, newPosts, fromCache);
        resHelper.runOnUiThread(task);
    }
}
