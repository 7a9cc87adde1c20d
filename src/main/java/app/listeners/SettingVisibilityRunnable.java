/*
 * Runnable that sets the logout row's visibility from the settings activity's loginUser field,
 * read at the moment it runs.
 */
package app.listeners;

import android.view.View;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingVisibilityRunnable implements Runnable {
    public final SettingActivity activity;
    public SettingVisibilityRunnable(SettingActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        SettingActivity act = this.activity;
        // Logout row shows only while a user is logged in.
        if (act.loginUser == null) {
            // GONE rather than INVISIBLE, so the hidden row takes up no layout space.
            act.logoutLayout.setVisibility(View.GONE);
        } else {
            act.logoutLayout.setVisibility(View.VISIBLE);
        }
    }
}
