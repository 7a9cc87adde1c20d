/*
 * Long-pressing a tag content post runs the activity's permission check with a callback that
 * carries that post.
 */
package app.listeners;

import android.view.View;

import com.android.model.instagram.NodePostModel;

import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagContentItemLongClickListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {
    public final TagContentActivity activity;

    public TagContentItemLongClickListener(TagContentActivity tagContentActivity) {
        this.activity = tagContentActivity;
    }

    /**
     * Captures the clicked post now and defers opening it until login completes. It always returns
     * true.
     */
    @Override
    public final boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int i) {
        // The item is cast to NodePostModel, so the adapter must hold only posts. A null item
        // reaches TagCopyLinkCallback as it is.
        NodePostModel model = (NodePostModel) adapter.getItem(i);
        this.activity.checkPermissionThen(new TagCopyLinkCallback(this.activity, model));
        return true;
    }
}
