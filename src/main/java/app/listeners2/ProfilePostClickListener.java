/*
 * Click handler that opens the profile page for the fragment's username through InstagramHelper,
 * with the fragment's activity as context. Both values are read when the click happens, not when
 * the listener is built.
 */
package app.listeners2;

import android.view.View;

import app.download.util.InstagramHelper;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

public final class ProfilePostClickListener implements View.OnClickListener {
    public final Profile_PostFragment fragment;
    public ProfilePostClickListener(Profile_PostFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        InstagramHelper.openProfilePage(fragment.activity, fragment.username);
    }
}
