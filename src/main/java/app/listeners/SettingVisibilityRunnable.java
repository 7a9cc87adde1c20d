package app.listeners;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingVisibilityRunnable implements Runnable {
    public final SettingActivity activity;
    public SettingVisibilityRunnable(SettingActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        SettingActivity act = this.activity;
        // Logout row shows only while a user is logged in: 8 is View.GONE, 0 is View.VISIBLE.
        if (act.loginUser == null) {
            act.logoutLayout.setVisibility(8);
        } else {
            act.logoutLayout.setVisibility(0);
        }
    }
}
