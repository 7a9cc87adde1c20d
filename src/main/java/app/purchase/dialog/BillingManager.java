/*
 * Keeps the app's subscription state in one shared instance: it lists three subscription products,
 * loads the cached VIP flag from preferences, connects the billing client, queries subscription
 * purchases, verifies each purchased one's signature, acknowledges it when needed, and stores and
 * broadcasts the resulting flag. connect and startConnection call each other, so a successful
 * setup leads straight to the purchase query. UI notices go through runOnUiThread to
 * StateNotifier, SuccessNotifier and FailureNotifier. Callers must assign billingClient and
 * activity, because connect does nothing without a client and launchPurchase uses both.
 */
package app.purchase.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.ui.util.ResourceHelper;
import app.event.EventBus;
import repost.share.instagram.videodownloader.photodownloader.R;

public class BillingManager {

    /**
     * Filled once by the constructor with the month, six-month and year subscription products, in
     * that order.
     */
    public ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
    /**
     * When set, the next processed purchase shows a restore success toast and clears the flag, so
     * one request gives at most one toast.
     */
    public volatile boolean restoreRequested;
    /**
     * Counts reconnects after a disconnect; startConnection resets it to 0 and the disconnect
     * handler retries only while it is below 1, so the first drop gets one retry and a second
     * reports failure.
     */
    public volatile int retryCount = 0;
    public Activity activity;
    public BillingClient billingClient;
    public BillingListener listener;

    /**
     * Starts from the cached IS_PURCHASE preference, so the UI can show VIP before billing
     * connects; volatile because billing callbacks write it.
     */
    public volatile boolean isVip = false;

    private BillingManager() {
        QueryProductDetailsParams.Product.Builder monthProduct = QueryProductDetailsParams.Product.newBuilder();
        monthProduct.setProductId("saveig_remove_ads_month");
        monthProduct.setProductType("subs");
        productList.add(monthProduct.build());
        QueryProductDetailsParams.Product.Builder halfYearProduct = QueryProductDetailsParams.Product.newBuilder();
        halfYearProduct.setProductId("saveig_remove_ads_6month");
        halfYearProduct.setProductType("subs");
        productList.add(halfYearProduct.build());
        QueryProductDetailsParams.Product.Builder yearProduct = QueryProductDetailsParams.Product.newBuilder();
        yearProduct.setProductId("saveig_remove_ads_year");
        yearProduct.setProductType("subs");
        productList.add(yearProduct.build());

        isVip = PrefsStore.Holder.INSTANCE.getBoolean("IS_PURCHASE", false);
    }

    public static class Holder {
        /**
         * Built when Holder is first used, by class-loading rules, which gives one lazily created
         * shared instance.
         */
        public static final BillingManager INSTANCE = new BillingManager();
    }

    public void startConnection() {
        // When the client is not ready, this resets the retry budget and connects; after a
        // successful setup, connect calls back here with a ready client, and the query runs.
        if (!isReady()) {
            retryCount = 0;
            connect();
            return;
        }

        // A cached VIP flag is pushed to the UI at once, before the query result arrives.
        if (isVip) {
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new StateNotifier(this));
        }

        final PurchaseResponseHandler handler = new PurchaseResponseHandler(this);
        // Query the subscription purchases on the billing client
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), handler);
    }

    public final void processPurchases(List<Purchase> purchases) {
        // Returns if the client is disconnected; the check inside the loop skips the remaining
        // purchases if the client drops part way through.
        if (!isReady()) {
            return;
        }

        for (Purchase purchase : purchases) {
            if (!isReady()) {
                continue;
            }
            // A "purchaseState" of 4 is pending, anything else counts as purchased
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                final String base64PublicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER";
                final String signedData = purchase.getOriginalJson();
                final String signature = purchase.getSignature();
                boolean valid;
                // Verification that throws counts as invalid, which clears VIP just as a bad
                // signature does.
                try {
                    valid = !TextUtils.isEmpty(base64PublicKey)
                            && PurchaseVerifier.verifyPurchase("09210013007472883880", base64PublicKey,
                            signedData, signature);
                } catch (Exception e) {
                    valid = false;
                }

                // Each purchase overwrites isVip, so with several purchases the last one decides;
                // a valid one posts event 901 and is acknowledged if it was not already.
                if (valid) {
                    isVip = true;
                    EventBus.SingletonHolder.instance.postCode(901);
                    if (!purchase.isAcknowledged()) {
                        final AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build();
                        EmptyBillingCallback callback = EmptyBillingCallback.INSTANCE;
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, callback);
                    }
                } else {
                    isVip = false;
                }
            } else {
                isVip = false;
            }

            // Stored per purchase so the constructor can restore it on the next start; an empty
            // list stores nothing and notifies no one.
            PrefsStore.Holder.INSTANCE.putBoolean("IS_PURCHASE", isVip);

            if (restoreRequested) {
                AppHelper.showToastRes(R.string.restore_purchase_successful);
                restoreRequested = false;
            }

            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new StateNotifier(this));
        }
    }

    /**
     * Starts the store's purchase flow for one product from the main screen. The outcome comes back
     * through the client's PurchaseUpdateListener.
     */
    public void launchPurchase(ProductDetails productDetails) {
        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails);
        // A subscription is bought through its first offer.
        final List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        // Without offers the flow starts with the product alone and no offer token.
        if (offers != null && offers.size() > 0) {
            paramsBuilder.setOfferToken(offers.get(0).getOfferToken());
        }
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(paramsBuilder.build())).build();
        billingClient.launchBillingFlow(activity, flowParams);
    }

    public boolean isReady() {
        return billingClient != null && billingClient.isReady();
    }

    public final void connect() {
        BillingClient billingClient = this.billingClient;
        if (null != this.billingClient) {
            if (!isReady()) {
                BillingClientStateListener stateListener = new BillingClientStateListener() {

                    @Override
                    public void onBillingServiceDisconnected() {
                        // The first drop reconnects once (retryCount goes from 0 to 1); a second
                        // drop before startConnection resets the count reports failure on the UI
                        // thread.
                        if (retryCount < 1) {
                            retryCount += 1;
                            connect();
                        } else {
                            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new FailureNotifier(BillingManager.this));
                        }

                    }

                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        // Response code 0 is the client's OK: this reports success, then calls
                        // startConnection, which now finds the client ready and queries purchases.
                        if (billingResult.getResponseCode() == 0) {
                            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new SuccessNotifier(BillingManager.this));
                            startConnection();
                        } else {
                            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new FailureNotifier(BillingManager.this));
                        }
                    }
                };
                // Bind the billing client to the Play Store billing service
                billingClient.startConnection(stateListener);
            } else {
                // Already connected: this reports success and goes straight to the purchase query.
                ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new SuccessNotifier(this));
                startConnection();
            }
        }
    }
}
