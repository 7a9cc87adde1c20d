/*
 * Each click flips the dark mode switch by reading its own checked state and setting the opposite,
 * so two clicks in a row bring it back to where it started.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainActivitySwitchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivitySwitchClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean checked = this.activity.darkModeSwitch.isChecked();
        this.activity.darkModeSwitch.setChecked(!checked);
    }
}
