/*
 * Opens UserProfileActivity for a DownloadModel's author when clicked, using the
 * DownloadModelAdapter's activity as the context. When the model has no download user, the click
 * does nothing.
 */
package app.download.ui2;

import android.content.Intent;
import android.view.View;

import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;

import app.media.task.ActivityUtils;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class ProfileClickListener2 implements View.OnClickListener {
    public final DownloadModelAdapter host;
    public final DownloadModel downloadModel;

    public ProfileClickListener2(DownloadModelAdapter instance, DownloadModel downloadModel) {
        this.host = instance;
        this.downloadModel = downloadModel;
    }

    @Override
    public final void onClick(View it) {
        DownloadUserModel downloadUser = this.downloadModel.getDownloadUser();
        if (downloadUser != null) {
            Intent intent = new Intent(this.host.activity, UserProfileActivity.class);
            // The intent and the three extra key names go to putAuthorExtras, and its return value
            // is stored under SEND_USER_ID.
            intent.putExtra("SEND_USER_ID",
                    AppUtils.putAuthorExtras(downloadUser, intent, "SEND_USER_NAME", "SEND_USER_USERNAME", "SEND_USER_ICON_URL"));
            // The start goes through ActivityUtils with the adapter's activity rather than the
            // clicked view's context.
            ActivityUtils.startActivity(this.host.activity, intent);
        }
    }
}
