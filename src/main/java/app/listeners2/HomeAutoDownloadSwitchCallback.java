/*
 * Completion callback that sets the auto-download switch once an earlier step has finished. The
 * three outcomes are chosen from the flags captured at construction.
 */
package app.listeners2;

import android.widget.Switch;

import app.ads.FastSaveAdManager;
import app.callback.SimpleCallback;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeAutoDownloadSwitchCallback implements SimpleCallback {
    public final Main_HomeFragment fragment;
    public final Switch autoDownloadSwitch;
    /**
     * Switch state captured when the callback was built. When true, the switch is simply turned
     * off and the other flag is ignored.
     */
    public final boolean wasChecked;
    /**
     * Checked only when wasChecked is false. It sends the switch-on through the ad manager flow
     * instead of setting it directly.
     */
    public final boolean needsConfirm;

    @Override
    public final void onComplete() {
        Main_HomeFragment fragment = this.fragment;
        Switch sw = this.autoDownloadSwitch;
        boolean wasChecked = this.wasChecked;
        boolean needsConfirm = this.needsConfirm;
        // A null switch ends the callback with no change and no login check.
        if (sw == null) return;
        if (wasChecked) {
            sw.setChecked(false);
        } else if (needsConfirm) {
            // On this path the switch is not changed here. loadAndShow receives a
            // SwitchDialogCallback that carries the switch and the fragment.
            FastSaveAdManager.FastSaveHolder.INSTANCE.loadAndShow(fragment.getActivity(), new SwitchDialogCallback(fragment, sw));
        } else {
            // The direct path turns the switch on first and then calls
            // AddAccountPrompt.checkLoginUser.
            sw.setChecked(true);
            app.download.util.AddAccountPrompt.checkLoginUser();
        }
    }

    public HomeAutoDownloadSwitchCallback(Main_HomeFragment fragment, Switch autoDownloadSwitch, boolean wasChecked, boolean needsConfirm) {
        this.fragment = fragment;
        this.autoDownloadSwitch = autoDownloadSwitch;
        this.wasChecked = wasChecked;
        this.needsConfirm = needsConfirm;
    }
}
