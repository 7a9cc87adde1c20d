/*
 * Click handler that only calls switchBottomBar on the home fragment. It starts no list reload.
 */
package app.listeners2;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeRefreshClickListener implements View.OnClickListener {
    public final Main_HomeFragment fragment;
    public HomeRefreshClickListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        fragment.switchBottomBar();
    }
}
