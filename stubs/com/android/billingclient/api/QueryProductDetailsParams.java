// Stand-in for Google Play Billing (com.android.billingclient:billing 5.x, Google Maven only): QueryProductDetailsParams,
// the part the app calls.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    public List<Product> productList;

    public List<Product> getProductList() {
        return productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public List<Product> productList;

        public Builder setProductList(List<Product> productList) {
            this.productList = productList;
            return this;
        }

        /**
         * A null or empty product list is accepted here; Play Billing's build() throws when the
         * list is empty or mixes product types.
         */
        public QueryProductDetailsParams build() {
            QueryProductDetailsParams params = new QueryProductDetailsParams();
            params.productList = productList;
            return params;
        }
    }

    public static final class Product {
        public String productId;
        public String productType;

        public String getProductId() {
            return productId;
        }

        public String getProductType() {
            return productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            public String productId;
            public String productType;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * No checks here, whereas Play Billing's build() throws when the product id or the
             * product type is missing.
             */
            public Product build() {
                Product product = new Product();
                product.productId = productId;
                product.productType = productType;
                return product;
            }
        }
    }
}
