/*
 * Opens the screen for a mention clicked in the player's caption. A tag opens TagContentActivity
 * with the name as SEND_TAG_NAME; a user name opens UserProfileActivity with it as
 * SEND_USER_USERNAME. Both launch through ActivityUtils with the player's context.
 */
package app.player.listener;

import android.content.Intent;

import com.vallavik.core.common.view.other.ExpandableTextView;

import app.media.task.ActivityUtils;

import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;
import repost.share.instagram.videodownloader.photodownloader.view.YypVideoPlayer;

public final class MentionClickListener implements ExpandableTextView.OnUserOrTagClickListener {
    public final YypVideoPlayer player;

    public MentionClickListener(YypVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onTagClick(String name, boolean isTag) {
        Intent intent;
        YypVideoPlayer playerRef = this.player;
        // The flag alone picks the screen; the name is passed as given, for example a tag click on
        // "cats" sends SEND_TAG_NAME "cats".
        if (isTag) {
            intent = new Intent(playerRef.getContext(), TagContentActivity.class);
            intent.putExtra("SEND_TAG_NAME", name);
        } else {
            intent = new Intent(playerRef.getContext(), UserProfileActivity.class);
            intent.putExtra("SEND_USER_USERNAME", name);
        }
        ActivityUtils.startActivity(playerRef.getContext(), intent);
    }
}
