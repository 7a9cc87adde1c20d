/*
 * Opens the profile screen for the user behind a download row. The user's username, display name,
 * id and icon URL go in as intent extras, and the screen is started from the adapter's activity
 * for a result with request code 50.
 */
package app.download.ui2;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class DownloadUserClickListener implements View.OnClickListener {
    public final UserListAdapter adapter;
    public final BaseViewHolder holder;
    public final DownloadUserModel userModel;

    public DownloadUserClickListener(UserListAdapter userListAdapter, BaseViewHolder baseViewHolder, DownloadUserModel downloadUserModel) {
        this.adapter = userListAdapter;
        this.holder = baseViewHolder;
        this.userModel = downloadUserModel;
    }

    @Override
    public final void onClick(View view) {
        UserListAdapter userListAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        DownloadUserModel downloadUserModel = this.userModel;
        viewHolder.getLayoutPosition();
        // The intent is built on the adapter's activity field, so that activity reference must
        // still be set when the tap arrives.
        Intent intent = new Intent(userListAdapter.activity, UserProfileActivity.class);
        intent.putExtra("SEND_USER_USERNAME", downloadUserModel.getAutherUserName());
        intent.putExtra("SEND_USER_NAME", downloadUserModel.getAutherName());
        intent.putExtra("SEND_USER_ID", downloadUserModel.getAutherId());
        intent.putExtra("SEND_USER_ICON_URL", downloadUserModel.getAutherIcon());
        // Request code 50 lets the hosting activity tell this profile result apart in
        // onActivityResult from others, such as the 60 used when a favorite tag is opened.
        ActivityUtils.startActivityForResult(userListAdapter.activity, intent, 50);
    }
}
