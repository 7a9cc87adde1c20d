/*
 * Reports a click on the switch to the owner's autoDownloadListener. It passes the switch and the
 * owner's isAutoDownload value at click time, not the switch's own checked state. Nothing happens
 * while the listener or the switch is null.
 */
package app.download.ui2;

import android.view.View;
import android.widget.Switch;

/**
 * Switch点击监听
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final RecentAdapter owner;
    public final Switch switchView;

    public SwitchClickListener(
            RecentAdapter owner,
            Switch switchView) {
        this.owner = owner;
        this.switchView = switchView;
    }

    @Override
    public final void onClick(View view) {
        RecentAdapter owner = this.owner;
        Switch switchView = this.switchView;

        if (owner.autoDownloadListener != null && switchView != null) {
            owner.autoDownloadListener.onChanged(switchView, owner.isAutoDownload);
        }
    }
}
