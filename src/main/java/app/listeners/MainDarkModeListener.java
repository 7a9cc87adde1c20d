/*
 * Applies the dark-mode switch: when its state differs from the activity's stored flag, it updates
 * the flag, saves it and reapplies the theme.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.config.PrefsStore;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainDarkModeListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public MainDarkModeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MainActivity mainActivity = this.activity;
        // Setting the switch to the value the activity already holds does nothing, so there is no
        // save and no theme reload.
        if (mainActivity.isDarkMode != z) {
            mainActivity.isDarkMode = z;
            // The choice is saved under the key IS_DARK_MODE, so it lasts past this activity.
            PrefsStore.Holder.INSTANCE.putBoolean("IS_DARK_MODE", z);
            // firstLaunch is cleared and the flag set before applyTheme runs, so the theme code
            // sees the updated state.
            mainActivity.firstLaunch = false;
            mainActivity.applyTheme();
        }
    }
}
