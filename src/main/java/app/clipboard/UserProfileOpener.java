/*
 * Rx consumer for user info events that opens UserProfileActivity. It passes the user's full name,
 * username, HD profile picture URL and id as intent extras. A null model, or a null context from
 * the owning ClipboardMonitor, is ignored, so nothing is launched.
 */
package app.clipboard;

import android.content.Context;
import android.content.Intent;

import com.android.model.instagram.UserInfoModel;

import app.media.task.ActivityUtils;

import java.util.Objects;

import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class UserProfileOpener implements io.reactivex.functions.Consumer {
    /**
     * Monitor whose getContext supplies the context for the launch, which may be the application
     * context.
     */
    public final ClipboardMonitor owner;

    @Override
    public final void accept(Object obj) {
        ClipboardMonitor clipboardMonitor = this.owner;
        UserInfoModel userInfoModel = (UserInfoModel) obj;
        Objects.requireNonNull(clipboardMonitor);
        if (userInfoModel != null) {
            Context context = clipboardMonitor.getContext();
            if (context != null) {
                Intent intent = new Intent(clipboardMonitor.getContext(), UserProfileActivity.class);
                // The extra keys must match the keys UserProfileActivity reads, or the profile
                // opens without this data.
                intent.putExtra("SEND_USER_NAME", userInfoModel.getFullName());
                intent.putExtra("SEND_USER_USERNAME", userInfoModel.getUsername());
                intent.putExtra("SEND_USER_ICON_URL", userInfoModel.getProfilePicUrlHd());
                intent.putExtra("SEND_USER_ID", userInfoModel.getId());
                // NEW_TASK is needed because the context may be the application context rather
                // than an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(context, intent);
            }
        }
    }

    public UserProfileOpener(ClipboardMonitor clipboardMonitor) {
        this.owner = clipboardMonitor;
    }
}
