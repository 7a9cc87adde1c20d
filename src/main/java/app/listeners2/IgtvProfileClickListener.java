/*
 * On any click, opens the profile page by passing the fragment's profileActivity and username to
 * the helper's openProfilePage.
 */
package app.listeners2;

import android.view.View;

import app.download.util.InstagramHelper;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_IGTVFragment;

public final class IgtvProfileClickListener implements View.OnClickListener {
    public final Profile_IGTVFragment fragment;

    @Override
    public final void onClick(View view) {
        InstagramHelper.openProfilePage(fragment.profileActivity, fragment.username);
    }

    public IgtvProfileClickListener(Profile_IGTVFragment fragment) {
        this.fragment = fragment;
    }
}
