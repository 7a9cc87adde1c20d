// Stand-in for Google Play Billing (com.android.billingclient:billing 5.x, Google Maven only): BillingFlowParams,
// the part the app calls.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    public List<ProductDetailsParams> productDetailsParamsList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public List<ProductDetailsParams> productDetailsParamsList;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = productDetailsParamsList;
            return this;
        }

        /**
         * build() here accepts a null or empty list, unlike Play Billing, whose builder throws an
         * IllegalArgumentException when no product details are given.
         */
        public BillingFlowParams build() {
            BillingFlowParams params = new BillingFlowParams();
            params.productDetailsParamsList = productDetailsParamsList;
            return params;
        }
    }

    public static final class ProductDetailsParams {
        public ProductDetails productDetails;
        public String offerToken;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            public ProductDetails productDetails;
            public String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            /**
             * This stub does no checks; Play Billing's build() throws when productDetails is
             * missing.
             */
            public ProductDetailsParams build() {
                ProductDetailsParams params = new ProductDetailsParams();
                params.productDetails = productDetails;
                params.offerToken = offerToken;
                return params;
            }
        }
    }
}
