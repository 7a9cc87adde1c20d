/*
 * Opens ShowActivity for a tapped tag post, passing the position, the node's link and the tag's
 * icon, id and name. It waits for a result with request code 30, the same code the saved posts
 * list uses.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.android.model.instagram.NodePostModel;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

/**
 * Click listener for tag content items
 */
public final class TagContentItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    public final TagContentActivity activity;

    public TagContentItemClickListener(TagContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        TagContentActivity host = activity;
        // The position is stored before the checks, so it is kept even when the node is missing.
        host.changedPosition = position;

        NodePostModel postModel = (NodePostModel) host.adapter.getItem(position);
        NodePostModel.NodeBean node = postModel.getNode();
        // A post without a node ends the click with no screen started.
        if (node == null) {
            return;
        }

        Intent intent = new Intent(host, ShowActivity.class);
        intent.putExtra("SEND_SHOW_POSITION", position);
        intent.putExtra("SEND_URL", node.getLink());
        intent.putExtra("SEND_TAG_ICON", host.tagIcon);
        intent.putExtra("SEND_TAG_ID", host.tagId);
        intent.putExtra("SEND_TAG_NAME", host.tagName);
        ActivityUtils.startActivityForResult(host, intent, 30);
    }
}
