/*
 * Passes each change of the home list's auto-download switch straight to the home fragment, with
 * true as the third argument of setAutoDownload. Unlike the download screen's switch listener, no
 * permission check runs first.
 */
package app.listeners2;

import android.widget.Switch;

import app.download.ui2.RecentAdapter;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeConfirmSwitchListener implements RecentAdapter.AutoDownloadListener {
    public final Main_HomeFragment fragment;

    @Override
    public final void onChanged(Switch switchView, boolean isChecked) {
        this.fragment.setAutoDownload(switchView, isChecked, true);
    }

    public HomeConfirmSwitchListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
}
