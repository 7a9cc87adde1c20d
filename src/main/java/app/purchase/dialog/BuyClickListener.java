package app.purchase.dialog;

import android.view.View;

/**
 * "Buy it now": starts the purchase flow for the selected row's product.
 */
public final class BuyClickListener implements View.OnClickListener {
    public final BillingDialog dialog;

    public BuyClickListener(BillingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BillAdapter adapter = dialog.billAdapter;
        BillingManager.Holder.INSTANCE.launchPurchase(adapter.getData().get(adapter.selectedPosition).productDetails);
    }
}
