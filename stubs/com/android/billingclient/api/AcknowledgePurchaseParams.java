// Stand-in for Google Play Billing (com.android.billingclient:billing 5.x, Google Maven only): AcknowledgePurchaseParams,
// the part the app calls.
package com.android.billingclient.api;

/**
 * Fields are public here, unlike the real class, so the token can be set without the builder's
 * null check.
 */
public final class AcknowledgePurchaseParams {
    public String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
            params.purchaseToken = purchaseToken;
            return params;
        }
    }
}
