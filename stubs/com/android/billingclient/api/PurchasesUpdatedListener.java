// Stand-in for Google Play Billing (com.android.billingclient:billing 5.x, Google Maven only): PurchasesUpdatedListener,
// the part the app calls.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
