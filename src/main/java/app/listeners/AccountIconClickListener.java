package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.AccountIconActivity;

/**
 * Click listener that hands the current download object back to the account icon screen
 */
public final class AccountIconClickListener implements View.OnClickListener {

    public final AccountIconActivity activity;

    public AccountIconClickListener(AccountIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Passes whatever downloadObject the activity holds at the moment of the click.
        activity.postWithModel(activity.downloadObject);
    }
}
