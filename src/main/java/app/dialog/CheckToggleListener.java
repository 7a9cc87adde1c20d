/*
 * Makes a tap on the dialog's select-all row flip its checkbox. Because the state changes, the
 * checkbox's own change listener then fires.
 */
package app.dialog;

import android.view.View;

public final class CheckToggleListener implements View.OnClickListener {
    public final DownloadCheckDialog dialog;

    public CheckToggleListener(DownloadCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DownloadCheckDialog dialog = this.dialog;
        boolean checked = dialog.selectBox.isChecked();
        dialog.selectBox.setChecked(!checked);
    }
}
