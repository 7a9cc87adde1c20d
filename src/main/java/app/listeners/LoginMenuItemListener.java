/*
 * Handles toolbar menu clicks on the login screen. Only the tips item does anything: it opens
 * LoginTipsDialog.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.dialog.LoginTipsDialog;
import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.LoginActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class LoginMenuItemListener implements Toolbar.OnMenuItemClickListener {
    private final LoginActivity activity;

    public LoginMenuItemListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        LoginActivity act = activity;
        int itemId = item.getItemId();
        if (itemId == R.id.menu_tips) {
            // The dialog is built only when ActivityUtils reports the activity alive, and
            // exitDialogShown is set just before it is shown.
            if (ActivityUtils.isActivityAlive(act)) {
                act.exitDialogShown = true;
                new LoginTipsDialog(act).show();
            }
        }
        // Returns true for every item, including ignored ones, so the toolbar always treats the
        // click as handled.
        return true;
    }
}
