/*
 * Passes the new state of the download dialog's select-all checkbox to the dialog's post adapter
 * through selectAll. Nothing happens while that adapter is still null.
 */
package app.dialog;

import android.widget.CompoundButton;

import app.download.ui2.CheckPostAdapter;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final DownloadCheckDialog owner;

    public CheckChangeListener(DownloadCheckDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CheckPostAdapter adapter = owner.adapter;
        if (adapter != null) {
            adapter.selectAll(z);
        }
    }
}
