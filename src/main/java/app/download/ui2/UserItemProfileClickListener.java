/*
 * When a user item is tapped, hides its avatar view and opens the profile screen for that user
 * from the given context. The model and the context are both required, and the avatar view is
 * optional.
 */
package app.download.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.android.model.DownloadUserModel;

import app.media.task.ActivityUtils;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class UserItemProfileClickListener implements View.OnClickListener {
    public final DownloadUserModel model;
    public final Context context;
    public final ImageView avatarView;

    public UserItemProfileClickListener(DownloadUserModel model, Context context, ImageView avatarView) {
        this.model = model;
        this.context = context;
        this.avatarView = avatarView;
    }

    @Override
    public final void onClick(View view) {
        DownloadUserModel model = this.model;
        Context context = this.context;
        ImageView avatarView = this.avatarView;
        // If either the model or the context is null, the tap does nothing and the avatar stays
        // visible.
        if (model != null && context != null) {
            if (avatarView != null) {
                avatarView.setVisibility(View.GONE);
            }
            Intent intent = new Intent(context, UserProfileActivity.class);
            // putAuthorExtras fills the name, username and icon extras on the intent, and its
            // return value becomes SEND_USER_ID.
            intent.putExtra("SEND_USER_ID",
                    AppUtils.putAuthorExtras(model, intent, "SEND_USER_NAME", "SEND_USER_USERNAME", "SEND_USER_ICON_URL"));
            // For an activity context, the start is skipped if the activity is finishing or
            // destroyed. For any other context, the only check is that it is non-null.
            ActivityUtils.startActivity(context, intent);
        }
    }
}
