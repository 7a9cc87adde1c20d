/*
 * Listener for the auto-download switch in RecentAdapter. A toggle is not applied here; it is
 * routed through DownloadActivity.checkPermissionThen as a SwitchConfirmListener carrying the
 * switch, its new checked value and true.
 */
package app.listeners;

import android.widget.Switch;

import app.download.ui2.RecentAdapter;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadSwitchListener implements RecentAdapter.AutoDownloadListener {

    public final DownloadActivity activity;

    public DownloadSwitchListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Switch switchView, boolean checked) {
        DownloadActivity downloadActivity = activity;
        downloadActivity.checkPermissionThen(new SwitchConfirmListener(downloadActivity, switchView, checked, true));
    }
}
