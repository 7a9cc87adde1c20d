/*
 * Implements PostListAdapter.PostItemCallback for the profile post fragment, holding only a
 * reference to that fragment.
 */
package app.listeners2;

import app.download.ui2.PostListAdapter;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

public final class ProfilePostCallback implements PostListAdapter.PostItemCallback {
    public final Profile_PostFragment fragment;
    public ProfilePostCallback(Profile_PostFragment fragment) {
        this.fragment = fragment;
    }
}
