/*
 * Click handler that only dismisses the given dialog, with no other side effect.
 */
package app.download.manager;

import android.view.View;

import app.ui.dialog.TipsDialog;

public final class CancelClickListener implements View.OnClickListener {
    public final TipsDialog dialog;

    public CancelClickListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

}
