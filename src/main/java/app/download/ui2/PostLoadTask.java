package app.download.ui2;

import com.android.model.instagram.NodePostModel;

import java.util.List;

import app.ui.util.ResourceHelper;

/**
 * Reads the selected posts while holding the adapter's lock, then hands them to a ProfilePostsUpdater on the
 * UI thread.
 */
public final class PostLoadTask implements Runnable {
    public final PostListAdapter adapter;
    public final PostListAdapter.PostItemCallback callbackItem;

    public PostLoadTask(PostListAdapter adapter, PostListAdapter.PostItemCallback callbackItem) {
        this.adapter = adapter;
        this.callbackItem = callbackItem;
    }

    @Override public final void run() {
        PostListAdapter adapter = this.adapter;
        PostListAdapter.PostItemCallback callbackItem = this.callbackItem;
        // Other code that synchronizes on the same adapter cannot interleave with this read.
        synchronized (adapter) {
            List<NodePostModel> posts = adapter.getSelectedPosts();
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new ProfilePostsUpdater(callbackItem, posts));
        }
    }
}
