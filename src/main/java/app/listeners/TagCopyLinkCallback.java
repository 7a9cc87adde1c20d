/*
 * Completion callback that passes the link of the post fixed at construction to
 * DownloadDialogHelper's checkUrl.
 */
package app.listeners;

import com.android.model.instagram.NodePostModel;

import app.common.util.AppHelper;
import app.callback.SimpleCallback;
import app.download.manager.DownloadDialogHelper;
import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagCopyLinkCallback implements SimpleCallback {
    public final TagContentActivity activity;
    public final NodePostModel post;
    public TagCopyLinkCallback(TagContentActivity activity, NodePostModel post) { this.activity = activity; this.post = post; }

    @Override
    public final void onComplete() {
        TagContentActivity act = this.activity;
        NodePostModel post = this.post;
        // Each level (post, node, link) is checked in turn, so a missing post or node, or a blank
        // link, ends the call without effect.
        if (post != null) {
            NodePostModel.NodeBean node = post.getNode();
            if (node != null) {
                String link = node.getLink();
                if (!AppHelper.isBlank(link)) {
                    DownloadDialogHelper.Holder.INSTANCE.checkUrl(link);
                }
            }
        }
    }
}
