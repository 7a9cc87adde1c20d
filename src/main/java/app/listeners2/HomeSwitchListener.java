/*
 * Forwards each auto-download switch change from the recent list to the home fragment's
 * setAutoDownload, passing the switch and its new state with the third argument fixed at false.
 */
package app.listeners2;

import android.widget.Switch;

import app.download.ui2.RecentAdapter;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeSwitchListener implements RecentAdapter.AutoDownloadListener {
    public final Main_HomeFragment fragment;
    public HomeSwitchListener(Main_HomeFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void onChanged(Switch switchButton, boolean checked) {
        fragment.setAutoDownload(switchButton, checked, false);

    }
}
