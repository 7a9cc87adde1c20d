/*
 * Click handler that closes the wrapped dialog when its view is tapped.
 */
package app.download.manager;

import android.view.View;

import app.ui.dialog.TipsDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final TipsDialog dialog;

    public DismissClickListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

}
