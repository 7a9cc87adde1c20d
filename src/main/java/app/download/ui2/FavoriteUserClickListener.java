/*
 * Opens the user profile screen for a clicked favorite user, passing the user's username, name, id
 * and icon URL as intent extras. Before launching, it records the row's position on the adapter,
 * then starts the activity for a result with request code 50 through ActivityUtils.
 */
package app.download.ui2;

import android.content.Intent;
import android.view.View;

import app.media.task.ActivityUtils;

import com.android.model.FavoriteUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class FavoriteUserClickListener implements View.OnClickListener {
    private final SearchUserAdapter adapter;
    private final FavoriteUserModel user;
    private final BaseViewHolder holder;

    public FavoriteUserClickListener(SearchUserAdapter adapter, FavoriteUserModel user, BaseViewHolder helper) {
        this.adapter = adapter;
        this.user = user;
        this.holder = helper;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, UserProfileActivity.class);
        intent.putExtra("SEND_USER_USERNAME", user.getAutherUserName());
        intent.putExtra("SEND_USER_NAME", user.getAutherName());
        intent.putExtra("SEND_USER_ID", user.getAutherId());
        intent.putExtra("SEND_USER_ICON_URL", user.getAutherIcon());
        // getLayoutPosition is read at click time, so it reflects the row's current place in the
        // list rather than its place when the row was bound.
        adapter.selectedPosition = holder.getLayoutPosition();
        ActivityUtils.startActivityForResult(adapter.activity, intent, 50);
    }
}
