/*
 * Opens the profile screen for a tapped entry in the follows list. The tapped position is saved in
 * the activity's pendingPosition, and the profile screen is started for a result with request code
 * 40.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.android.model.instagram.FollowingUserModel;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class FollowItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final SlidMenu_FollowsActivity activity;
    public FollowItemClickListener(SlidMenu_FollowsActivity activity) { this.activity = activity; }

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        SlidMenu_FollowsActivity act = this.activity;
        act.pendingPosition = position;
        FollowingUserModel.EdgesBean item = (FollowingUserModel.EdgesBean)act.adapter.getItem(position);
        // The node's full name, username, picture URL and id are passed to the profile screen as
        // extras under the SEND_USER_* keys.
        FollowingUserModel.EdgesBean.NodeBean user = item.getNode();
        Intent intent = new Intent(act, UserProfileActivity.class);
        intent.putExtra("SEND_USER_NAME", user.getFullName());
        intent.putExtra("SEND_USER_USERNAME", user.getUsername());
        intent.putExtra("SEND_USER_ICON_URL", user.getProfilePicUrl());
        intent.putExtra("SEND_USER_ID", user.getId());
        ActivityUtils.startActivityForResult(act, intent, 40);
    }
}
