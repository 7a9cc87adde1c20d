/*
 * Click handler that hands the fragment's activity to InstagramHelper.openInstagramApp. Nothing
 * from the fragment's own state is passed along.
 */
package app.listeners2;

import android.view.View;

import app.download.util.InstagramHelper;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeShareClickListener implements View.OnClickListener {
    public final Main_HomeFragment fragment;
    public HomeShareClickListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        InstagramHelper.openInstagramApp(fragment.getActivity());
    }
}
