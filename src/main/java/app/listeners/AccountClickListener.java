/*
 * Click handler that, when tapped, passes the account icon activity's downloadObject field, read
 * at click time rather than at construction, to its postWithModel method.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.AccountIconActivity;

public final class AccountClickListener implements View.OnClickListener {
    public final AccountIconActivity activity;
    public AccountClickListener(AccountIconActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        AccountIconActivity act = this.activity;
        act.postWithModel(act.downloadObject);
    }
}
