// Stand-in for Google Play Billing (com.android.billingclient:billing 5.x, Google Maven only): ProductDetailsResponseListener,
// the part the app calls.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
