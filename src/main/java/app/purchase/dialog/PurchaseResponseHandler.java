package app.purchase.dialog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Receives the subscription purchases the store knows and hands them to BillingManager, which
 * verifies them and stores the VIP state. A failed query changes nothing.
 */
public final class PurchaseResponseHandler implements PurchasesResponseListener {
    public final BillingManager manager;

    public PurchaseResponseHandler(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // Response code 0 is the billing library's OK code.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            manager.processPurchases(purchases);
        }
    }
}
