/*
 * Collects the adapter's selected posts whose source link has a blank download status, then posts
 * the result to the UI thread through SavedListUpdater with the given callback. Scanning and
 * posting both happen while holding the adapter's monitor, so other code synchronized on the same
 * adapter cannot run alongside.
 */
package app.download.ui2;

import com.android.model.instagram.V2_ItemPostModel;

import app.common.util.AppHelper;
import app.download.util.InstagramHelper;
import app.ui.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public final class SelectedPostsLoader implements Runnable {
    private final InstagramPostItemProvider adapter;
    private final InstagramPostItemProvider.PostItemMarker callback;

    public SelectedPostsLoader(InstagramPostItemProvider adapter, InstagramPostItemProvider.PostItemMarker callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void run() {
        synchronized (adapter) {
            ArrayList<V2_ItemPostModel> selectedPosts;
            try {
                selectedPosts = new ArrayList<>();
                List data = adapter.getData();
                if (data != null && data.size() > 0) {
                    for (V2_ItemPostModel model : (List<V2_ItemPostModel>) data) {
                        if (model.isSelected() && AppHelper.isBlank(InstagramHelper.getLinkDownloadStatus(model.getSourceLink()))) {
                            selectedPosts.add(model);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the callback is still reached, but it gets null in place of a
                // possibly partial list.
                selectedPosts = null;
            }
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new SavedListUpdater(callback, selectedPosts));
        }
    }
}
