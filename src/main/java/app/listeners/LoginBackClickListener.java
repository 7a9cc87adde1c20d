/*
 * Forwards a click to the login activity's onBackPressed, so the view acts the same as the system
 * back key.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.LoginActivity;

/**
 * Click listener for back button
 */
public final class LoginBackClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginBackClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
