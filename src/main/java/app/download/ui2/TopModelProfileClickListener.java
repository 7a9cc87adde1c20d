/*
 * When a top-model row is tapped, hides the given image view and opens the profile screen for that
 * row's user. Nothing happens when the row has no user model.
 */
package app.download.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.android.model.DownloadUserModel;

import app.media.task.ActivityUtils;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class TopModelProfileClickListener implements View.OnClickListener {
    public final TopModelItemAdapter host;
    public final DownloadUserModel userModel;
    public final ImageView hideView;

    public TopModelProfileClickListener(TopModelItemAdapter instance, DownloadUserModel downloadUserModel, ImageView imageView) {
        this.host = instance;
        this.userModel = downloadUserModel;
        this.hideView = imageView;
    }

    @Override
    public final void onClick(View it) {
        if (this.userModel != null) {
            if (this.hideView != null) {
                // The image view is optional. A null view is skipped and the screen still opens.
                this.hideView.setVisibility(View.GONE);
            }
            Intent intent = new Intent(this.host.activity, UserProfileActivity.class);
            // putAuthorExtras gets the intent and the name, username and icon keys, and its return
            // value is stored as the user id extra.
            intent.putExtra("SEND_USER_ID",
                    AppUtils.putAuthorExtras(this.userModel, intent, "SEND_USER_NAME", "SEND_USER_USERNAME", "SEND_USER_ICON_URL"));
            // The start is skipped when the host activity is finishing or destroyed.
            ActivityUtils.startActivity(this.host.activity, intent);
        }
    }
}
