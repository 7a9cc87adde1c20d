/*
 * Fast-save listener that sets the Switch passed at construction back to checked when fast-save
 * fails, and runs AddAccountPrompt.checkLoginUser when its dialog is dismissed.
 */
package app.listeners2;

import android.widget.Switch;

import app.ads.FastSaveAdManager;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public class SwitchDialogCallback implements FastSaveAdManager.FastSaveListener {
    public final Switch switchView;

    public SwitchDialogCallback(Main_HomeFragment fragment, Switch switchView) {
        this.switchView = switchView;
    }

    @Override
    public void onFailed() {
        this.switchView.setChecked(true);
    }

    @Override
    public void dismiss() {
        app.download.util.AddAccountPrompt.checkLoginUser();
    }
}
