/*
 * Opens UserProfileActivity for the author of a DownloadModel when clicked, using the
 * DownloadFeedAdapter's activityHost as the context. Nothing happens when the model has no
 * download user.
 */
package app.download.ui2;

import android.content.Intent;
import android.view.View;

import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;

import app.media.task.ActivityUtils;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class DownloadModelProfileClickListener implements View.OnClickListener {
    public final DownloadFeedAdapter host;
    public final DownloadModel downloadModel;

    public DownloadModelProfileClickListener(DownloadFeedAdapter instance, DownloadModel downloadModel) {
        this.host = instance;
        this.downloadModel = downloadModel;
    }

    @Override
    public final void onClick(View it) {
        DownloadUserModel downloadUser = this.downloadModel.getDownloadUser();
        if (downloadUser != null) {
            Intent intent = new Intent(this.host.activityHost, UserProfileActivity.class);
            // putAuthorExtras receives the intent and the three extra key names, and its return
            // value is stored under SEND_USER_ID before the activity starts.
            intent.putExtra("SEND_USER_ID",
                    AppUtils.putAuthorExtras(downloadUser, intent, "SEND_USER_NAME", "SEND_USER_USERNAME", "SEND_USER_ICON_URL"));
            ActivityUtils.startActivity(this.host.activityHost, intent);
        }
    }
}
