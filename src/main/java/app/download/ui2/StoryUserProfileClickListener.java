/*
 * Opens the profile screen for a story user when its row is tapped. The user's name, picture URL
 * and id go along as extras, and the screen is started for a result with request code 415.
 */
package app.download.ui2;

import android.content.Intent;
import android.view.View;

import app.media.task.ActivityUtils;

import com.android.model.instagram.V2_FeedStoryTagModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class StoryUserProfileClickListener implements View.OnClickListener {
    public final StoryUserAdapter adapter;
    public final BaseViewHolder holder;
    public final V2_FeedStoryTagModel.UserBean user;

    public StoryUserProfileClickListener(StoryUserAdapter storyUserAdapter, BaseViewHolder baseViewHolder, V2_FeedStoryTagModel.UserBean userBean) {
        this.adapter = storyUserAdapter;
        this.holder = baseViewHolder;
        this.user = userBean;
    }

    @Override
    public final void onClick(View view) {
        StoryUserAdapter storyUserAdapter = this.adapter;
        BaseViewHolder baseViewHolder = this.holder;
        V2_FeedStoryTagModel.UserBean userBean = this.user;
        // The row position is read when the tap happens, not when the listener is built, and is
        // stored on the adapter before the screen opens.
        storyUserAdapter.position = baseViewHolder.getLayoutPosition();
        Intent intent = new Intent(storyUserAdapter.activity, UserProfileActivity.class);
        intent.putExtra("SEND_USER_USERNAME", userBean.getUsername());
        intent.putExtra("SEND_USER_ICON_URL", userBean.getProfilePicUrl());
        intent.putExtra("SEND_USER_ID", userBean.getPk());
        // The display-name extra also receives the username, so both name extras hold the same
        // value.
        intent.putExtra("SEND_USER_NAME", userBean.getUsername());
        intent.putExtra("SEND_SHOW_POSITION", 2);
        // Nothing starts if the adapter's activity is null, finishing or destroyed, so a tap
        // during teardown has no effect.
        ActivityUtils.startActivityForResult(storyUserAdapter.activity, intent, 415);
    }
}
