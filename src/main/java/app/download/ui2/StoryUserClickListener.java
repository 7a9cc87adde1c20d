/*
 * Opens the profile screen for a user shown in a story tag row. The user's name, picture URL and
 * id are packed into the launch intent, and the adapter's activity starts it.
 */
package app.download.ui2;

import android.content.Intent;
import android.view.View;

import app.media.task.ActivityUtils;

import com.android.model.instagram.V2_FeedStoryTagModel;

import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class StoryUserClickListener implements View.OnClickListener {
    public final StoryTagAdapter adapter;
    public final V2_FeedStoryTagModel.UserBean user;

    public StoryUserClickListener(StoryTagAdapter storyTagAdapter, V2_FeedStoryTagModel.UserBean user) {
        this.adapter = storyTagAdapter;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        StoryTagAdapter storyTagAdapter = this.adapter;
        V2_FeedStoryTagModel.UserBean user = this.user;
        Intent intent = new Intent(storyTagAdapter.activity, UserProfileActivity.class);
        // The same username value is placed under both SEND_USER_USERNAME and SEND_USER_NAME.
        intent.putExtra("SEND_USER_USERNAME", user.getUsername());
        intent.putExtra("SEND_USER_ICON_URL", user.getProfilePicUrl());
        intent.putExtra("SEND_USER_ID", user.getPk());
        intent.putExtra("SEND_USER_NAME", user.getUsername());
        intent.putExtra("SEND_SHOW_POSITION", 2);
        // The start goes through ActivityUtils with the adapter's activity as context, rather than
        // calling startActivity directly.
        ActivityUtils.startActivity(storyTagAdapter.activity, intent);
    }
}
