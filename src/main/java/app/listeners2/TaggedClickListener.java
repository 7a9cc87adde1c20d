/*
 * Opens the tagged user's profile page through InstagramHelper when clicked, using the fragment's
 * activity and userUsername as read at click time.
 */
package app.listeners2;

import android.view.View;

import app.download.util.InstagramHelper;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_TaggedFragment;

public final class TaggedClickListener implements View.OnClickListener {

    public final Profile_TaggedFragment fragment;

    public TaggedClickListener(Profile_TaggedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Profile_TaggedFragment fragment = this.fragment;
        InstagramHelper.openProfilePage(fragment.activity, fragment.userUsername);
    }
}
