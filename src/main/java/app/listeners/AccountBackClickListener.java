/*
 * Click handler that sends a tap on the account icon screen to the activity's onBackPressed, the
 * same path as the system back button.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.AccountIconActivity;

public final class AccountBackClickListener implements View.OnClickListener {
    public final AccountIconActivity activity;
    public AccountBackClickListener(AccountIconActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
