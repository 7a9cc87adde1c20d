/*
 * Opens the show screen for a tapped tagged post. The intent carries the tap position, the post
 * link and the profile owner's name, username, icon and id, and the screen is started for a result
 * with request code 30.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.android.model.instagram.NodePostModel;

import app.media.task.ActivityUtils;

import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_TaggedFragment;

public final class TaggedItemOpenClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final Profile_TaggedFragment fragment;
    public TaggedItemOpenClickListener(Profile_TaggedFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Profile_TaggedFragment tagged = fragment;
        // The position is stored before the item check, so selectedPosition is updated even when
        // the tap opens nothing.
        tagged.selectedPosition = position;
        // The item comes from the fragment's own adapter, not from the adapter passed to the
        // callback.
        NodePostModel model = (NodePostModel) tagged.adapter.getItem(position);
        if (model != null) {
            // The node is read without a null check, so every item reaching this point must carry
            // one.
            String link = model.getNode().getLink();
            Intent intent = new Intent(tagged.activity, ShowActivity.class);
            intent.putExtra("SEND_SHOW_POSITION", position);
            intent.putExtra("SEND_URL", link);
            intent.putExtra("SEND_USER_NAME", tagged.userName);
            intent.putExtra("SEND_USER_USERNAME", tagged.userUsername);
            intent.putExtra("SEND_USER_ICON_URL", tagged.userIconUrl);
            intent.putExtra("SEND_USER_ID", tagged.userId);
            // The start is skipped if the fragment's activity is null, finishing or destroyed.
            ActivityUtils.startActivityForResult(tagged.activity, intent, 30);
        }
    }
}
