// Stand-in for Google Play Billing (com.android.billingclient:billing 5.x, Google Maven only): AcknowledgePurchaseResponseListener,
// the part the app calls.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
