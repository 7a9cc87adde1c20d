// Stand-in for Google Play Billing (com.android.billingclient:billing 5.x, Google Maven only): QueryPurchasesParams,
// the part the app calls.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    public String productType;

    public String getProductType() {
        return productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            QueryPurchasesParams params = new QueryPurchasesParams();
            params.productType = productType;
            return params;
        }
    }
}
