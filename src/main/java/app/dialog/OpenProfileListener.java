/*
 * When the author row is tapped, opens UserProfileActivity for the download's author. The
 * username, display name, id and icon URL go along as intent extras under fixed string keys.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.model.DownloadUserModel;

import java.util.Objects;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class OpenProfileListener implements View.OnClickListener {
    public final DownloadCheckDialog dialog;
    public final DownloadUserModel user;

    public OpenProfileListener(DownloadCheckDialog dialog, DownloadUserModel user) {
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        DownloadUserModel user = this.user;
        // Throws before any intent is built if the dialog reference is null.
        Objects.requireNonNull(dialog);
        Intent intent = new Intent(dialog.getContext(), UserProfileActivity.class);
        intent.putExtra("SEND_USER_USERNAME", user.getAutherUserName());
        intent.putExtra("SEND_USER_NAME", user.getAutherName());
        intent.putExtra("SEND_USER_ID", user.getAutherId());
        intent.putExtra("SEND_USER_ICON_URL", user.getAutherIcon());
        // Started through ActivityUtils with the dialog's context. This listener does not dismiss
        // the dialog, so it stays open underneath.
        ActivityUtils.startActivity(dialog.getContext(), intent);
    }
}
