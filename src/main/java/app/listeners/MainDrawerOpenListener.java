/*
 * After the main drawer closes, opens the settings screen for a result, using the activity's
 * loginRequestCode as the request code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.vallavik.core.common.view.other.XDrawerLayout;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class MainDrawerOpenListener implements XDrawerLayout.OnDrawerClosedListener {

    public final MainActivity activity;

    public MainDrawerOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View view) {
        int requestCode = activity.loginRequestCode;

        // Any exception from starting the activity is printed and swallowed, so a failed start
        // leaves the main screen as it is.
        try {
            Intent intent = new Intent(activity, SettingActivity.class);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
