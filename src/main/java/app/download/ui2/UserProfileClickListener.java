/*
 * Opens UserProfileActivity for the clicked favorite user with request code 50, passing username,
 * display name, id and icon URL as extras. Before launching, it stores the holder's layout
 * position in the adapter's selectedPos, so the row stays known while the profile is open.
 */
package app.download.ui2;

import android.content.Intent;
import android.view.View;

import com.android.model.FavoriteUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

import app.media.task.ActivityUtils;

/**
 * 用户项点击监听
 */
public final class UserProfileClickListener implements View.OnClickListener {
    public final FavoriteUserAdapter owner;
    public final BaseViewHolder holder;
    public final FavoriteUserModel user;

    public UserProfileClickListener(
            FavoriteUserAdapter owner,
            BaseViewHolder holder,
            FavoriteUserModel user) {
        this.owner = owner;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        FavoriteUserAdapter owner = this.owner;
        BaseViewHolder holder = this.holder;
        FavoriteUserModel user = this.user;

        // Read at click time, so the position reflects any moves since the row was bound.
        owner.selectedPos = holder.getLayoutPosition();
        Intent intent = new Intent(owner.activity, UserProfileActivity.class);
        intent.putExtra("SEND_USER_USERNAME", user.getAutherUserName());
        intent.putExtra("SEND_USER_NAME", user.getAutherName());
        intent.putExtra("SEND_USER_ID", user.getAutherId());
        intent.putExtra("SEND_USER_ICON_URL", user.getAutherIcon());
        ActivityUtils.startActivityForResult(owner.activity, intent, 50);
    }
}
