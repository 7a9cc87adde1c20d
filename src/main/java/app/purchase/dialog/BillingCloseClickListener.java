package app.purchase.dialog;

import android.view.View;

/**
 * Close icon of the subscription dialog: only dismisses it.
 */
public final class BillingCloseClickListener implements View.OnClickListener {
    public final BillingDialog dialog;

    public BillingCloseClickListener(BillingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
