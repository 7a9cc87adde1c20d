/*
 * When a completion fires, reruns the activity's user info lookup with the activity's current
 * username, so the icon screen reloads data for that account.
 */
package app.listeners;

import app.listener.CompletionListener;
import repost.share.instagram.videodownloader.photodownloader.AccountIconActivity;

public final class AccountIconRefreshListener implements CompletionListener {
    private final AccountIconActivity activity;

    public AccountIconRefreshListener(AccountIconActivity activity) {
        this.activity = activity;
    }

    public final void onComplete() {
        AccountIconActivity act = this.activity;
        act.userInfoLoader.search(act.username);
    }
}
