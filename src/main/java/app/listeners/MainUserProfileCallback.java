/*
 * Opens the user profile screen for an emitted Instagram user, passing the user's name, username,
 * HD profile picture URL and id as intent extras.
 */
package app.listeners;

import android.content.Intent;

import com.android.model.instagram.UserInfoModel;

import app.clipboard.ClipboardMonitor;
import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class MainUserProfileCallback implements io.reactivex.functions.Consumer {
    public final MainActivity activity;

    public MainUserProfileCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity activity = this.activity;
        UserInfoModel userInfoModel = (UserInfoModel) obj;
        // The screen opens only when all three conditions hold: no clipboard check is pending, the
        // user is non-null and the activity has not been destroyed. Otherwise the emission is
        // dropped, which avoids starting an activity from a dead screen or racing a pending
        // clipboard check.
        if (!ClipboardMonitor.InstanceHolder.instance.pendingCheck && userInfoModel != null && !activity.isDestroyed()) {
            Intent intent = new Intent(activity, UserProfileActivity.class);
            // These four extra keys must match what UserProfileActivity reads back.
            intent.putExtra("SEND_USER_NAME", userInfoModel.getFullName());
            intent.putExtra("SEND_USER_USERNAME", userInfoModel.getUsername());
            intent.putExtra("SEND_USER_ICON_URL", userInfoModel.getProfilePicUrlHd());
            intent.putExtra("SEND_USER_ID", userInfoModel.getId());
            // The launch goes through ActivityUtils rather than calling startActivity on the
            // activity directly.
            ActivityUtils.startActivity(activity, intent);
        }
    }
}
