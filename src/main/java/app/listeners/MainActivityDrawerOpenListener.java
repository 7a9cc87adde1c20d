/*
 * Reacts when the main screen's drawer has closed: with a signed-in user it opens that user's
 * profile screen, and with none it opens the login flow instead.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.vallavik.core.common.view.other.XDrawerLayout;

import app.download.util.InstagramHelper;
import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class MainActivityDrawerOpenListener implements XDrawerLayout.OnDrawerClosedListener {
    public final MainActivity activity;

    public MainActivityDrawerOpenListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDrawerClosed(View view) {
        MainActivity activity = this.activity;
        // loginUser is read when the drawer closes, so a change to it while the drawer was open
        // decides which branch runs.
        if (activity.loginUser != null) {
            Intent intent = new Intent(activity, UserProfileActivity.class);
            // The profile screen gets the user through four string-keyed extras, username, display
            // name, id and icon URL, all taken from the login model's getters.
            intent.putExtra("SEND_USER_USERNAME", activity.loginUser.getAutherUserName());
            intent.putExtra("SEND_USER_NAME", activity.loginUser.getAutherName());
            intent.putExtra("SEND_USER_ID", activity.loginUser.getAutherId());
            intent.putExtra("SEND_USER_ICON_URL", activity.loginUser.getAutherIcon());
            ActivityUtils.startActivity(activity, intent);
        } else {
            InstagramHelper.openLogin(activity, false);
        }
    }
}
