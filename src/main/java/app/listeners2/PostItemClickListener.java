/*
 * Opens ShowActivity for the tapped profile post and starts it for a result, passing 30. The post
 * link, its list position and the profile's user details travel as intent extras.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.android.model.instagram.NodePostModel;

import app.media.task.ActivityUtils;

import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

public final class PostItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final Profile_PostFragment fragment;

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Profile_PostFragment fragment = this.fragment;
        // lastPosition is stored before the item lookup, so it changes even when the tapped item
        // turns out to be null.
        fragment.lastPosition = position;
        // The item comes from the fragment's own adapter, not from the adapter argument.
        NodePostModel model = (NodePostModel) fragment.adapter.getItem(position);
        if (model != null) {
            // getNode() is assumed to be non-null once the model exists.
            String link = model.getNode().getLink();
            Intent intent = new Intent(fragment.activity, ShowActivity.class);
            intent.putExtra("SEND_SHOW_POSITION", position);
            intent.putExtra("SEND_URL", link);
            intent.putExtra("SEND_USER_NAME", fragment.userName);
            intent.putExtra("SEND_USER_USERNAME", fragment.username);
            intent.putExtra("SEND_USER_ICON_URL", fragment.userIconUrl);
            intent.putExtra("SEND_USER_ID", fragment.userId);
            ActivityUtils.startActivityForResult(fragment.activity, intent, 30);
        }
    }

    public PostItemClickListener(Profile_PostFragment fragment) {
        this.fragment = fragment;
    }
}
