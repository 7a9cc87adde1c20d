// Stand-in for Google Play Billing (com.android.billingclient:billing 5.x, Google Maven only): BillingResult,
// the part the app calls.
package com.android.billingclient.api;

public final class BillingResult {
    /**
     * Public and writable here, unlike Play Billing's BillingResult, which exposes its code and
     * message only through getters.
     */
    public int responseCode;
    public String debugMessage = "";

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public int responseCode;
        public String debugMessage = "";

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }

        public BillingResult build() {
            BillingResult result = new BillingResult();
            result.responseCode = responseCode;
            result.debugMessage = debugMessage;
            return result;
        }
    }
}
