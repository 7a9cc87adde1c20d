/*
 * Prepares a loaded page of profile posts and hands it to PostsUpdateRunnable on the UI thread.
 * While holding the fragment's lock it walks the page model down to the timeline edges, overwrites
 * each post owner's picture, id, username and full name with the fragment's profile values, and
 * marks posts selected when select-all is on. The cursor and cache flag pass through unchanged to
 * the update step.
 */
package app.listeners2;

import com.android.model.instagram.NodePostModel;
import com.android.model.instagram.ProfilePostPageModel;

import java.util.List;

import app.common.util.AppHelper;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

public final class PostsLoadRunnable implements Runnable {

    public final Profile_PostFragment fragment;
    public final String endCursor;
    public final boolean fromCache;

    public PostsLoadRunnable(Profile_PostFragment fragment, String endCursor, boolean fromCache) {
        this.fragment = fragment;
        this.endCursor = endCursor;
        this.fromCache = fromCache;
    }

    @Override
    public final void run() {
        Profile_PostFragment fragment = this.fragment;
        String endCursor = this.endCursor;
        boolean fromCache = this.fromCache;

        // Locking on the fragment orders this work with any other code synchronized on it.
        // pageModel and its data, user and timeline media must all be non-null, or this chain
        // throws NullPointerException.
        synchronized (fragment) {
            ProfilePostPageModel page = fragment.pageModel;
            ProfilePostPageModel.DataBean data = page.getData();
            ProfilePostPageModel.DataBean.UserBean userModel = data.getUser();
            ProfilePostPageModel.DataBean.UserBean.EdgeOwnerToTimelineMediaBean timelineMedia = userModel.getEdgeOwnerToTimelineMedia();

            // These post objects go to the adapter unchanged, so the owner edits below show up in
            // the list.
            List<NodePostModel> posts = timelineMedia.getEdges();

            for (NodePostModel post : posts) {
                NodePostModel.NodeBean bean = post.getNode();
                if (bean != null) {
                    NodePostModel.OwnerBean owner = bean.getOwner();
                    if (owner != null) {
                        // The picture URL is always overwritten, even with a null or blank
                        // userIconUrl, while id, username and full name keep the server's values
                        // when the fragment's value is blank.
                        owner.setProfilePicUrl(fragment.userIconUrl);

                        if (!AppHelper.isBlank(fragment.userId)) {
                            owner.setId(fragment.userId);
                        }

                        if (!AppHelper.isBlank(fragment.username)) {
                            owner.setUsername(fragment.username);
                        }

                        // fragment.userName with a capital N is used as the full name; it is
                        // separate from username.
                        if (!AppHelper.isBlank(fragment.userName)) {
                            owner.setFullName(fragment.userName);
                        }
                    }
                }

                // Checked for each post; outside select-all, existing selected flags are left as
                // they are and never cleared here.
                boolean isSelecting = fragment.actionBar.isBarShown();
                if (isSelecting && fragment.actionBar.isSelectAll()) {
                    post.setSelected(fragment.actionBar.isSelectAll());
                }
            }

            // The update is posted while the lock is held, but PostsUpdateRunnable does not itself
            // synchronize on the fragment.
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(
                new PostsUpdateRunnable(fragment, endCursor, timelineMedia, posts, fromCache));
        }
    }
}
