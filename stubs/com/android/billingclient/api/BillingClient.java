// Stand-in for Google Play Billing (com.android.billingclient:billing 5.x, Google Maven only): BillingClient,
// the part the app calls. No store service is reached: the client connects to a store that knows its products
// by id only (no price) and knows no purchase, so it always answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Purchases the store reports. Empty unless a test called setPurchasesForTest. */
    private static final List<Purchase> storePurchases = new ArrayList<>();

    public final Context context;
    public final PurchasesUpdatedListener listener;
    public volatile boolean connected;
    /** The last purchase flow started, as the store's purchase screen would show it. */
    public BillingFlowParams launchedFlow;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Test-only: no code of the app calls this. It lets a test's own call make the store report the
     * given purchases (null or empty: none again).
     */
    public static void setPurchasesForTest(List<Purchase> purchases) {
        synchronized (storePurchases) {
            storePurchases.clear();
            if (purchases != null) {
                storePurchases.addAll(purchases);
            }
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        public final Context context;
        public PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    public boolean isReady() {
        return connected;
    }

    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    /** The store knows each product asked for by its id and type only: no description, no offer, no price. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!isReady()) {
            listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected."),
                    new ArrayList<ProductDetails>());
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        try {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                details.add(new ProductDetails(new JSONObject().put("productId", product.getProductId())
                        .put("type", product.getProductType()).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!isReady()) {
            listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected."),
                    new ArrayList<Purchase>());
            return;
        }
        List<Purchase> purchases;
        synchronized (storePurchases) {
            purchases = new ArrayList<>(storePurchases);
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases);
    }

    /** Nothing is paid here: the flow ends as if the user cancelled it, with no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected.");
        }
        launchedFlow = params;
        listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled."), null);
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!isReady()) {
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected."));
        } else if (params.getPurchaseToken().isEmpty()) {
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Please provide a valid purchase token."));
        } else {
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
        }
    }
}
