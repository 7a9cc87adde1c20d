/*
 * Opens the user profile screen for the author of one download model when its profile view is
 * clicked. Models without a download user ignore the click. The screen is started with the owning
 * adapter's activity.
 */
package app.download.ui2;

import android.content.Intent;
import android.view.View;

import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;

import app.media.task.ActivityUtils;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class ProfileClickListener implements View.OnClickListener {
    public final DownloadModelAdapter owner;
    public final DownloadModel model;

    public ProfileClickListener(DownloadModelAdapter owner, DownloadModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        DownloadModelAdapter _this = this.owner;
        DownloadModel model = this.model;
        DownloadUserModel downloadUser = model.getDownloadUser();
        if (downloadUser != null) {
            // putAuthorExtras receives the intent and three extra keys, and its return value is
            // stored under SEND_USER_ID.
            Intent intent = new Intent(_this.activity, UserProfileActivity.class);
            intent.putExtra("SEND_USER_ID",
                    AppUtils.putAuthorExtras(downloadUser, intent, "SEND_USER_NAME", "SEND_USER_USERNAME", "SEND_USER_ICON_URL"));
            ActivityUtils.startActivity(_this.activity, intent);
        }
    }
}
