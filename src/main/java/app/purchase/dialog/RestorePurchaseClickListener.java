package app.purchase.dialog;

import android.view.View;

/**
 * "Restore purchase": queries the purchases again, and processPurchases shows the restored toast.
 */
public final class RestorePurchaseClickListener implements View.OnClickListener {
    public final BillingManager manager;

    public RestorePurchaseClickListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        manager.restoreRequested = true;
        manager.startConnection();
    }
}
