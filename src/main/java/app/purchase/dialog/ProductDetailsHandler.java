package app.purchase.dialog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

import app.listeners.ConfigHolder;
import app.ui.util.ResourceHelper;

/**
 * Ends the product query started from the drawer: the answer may come on a billing thread, so
 * the loading dialog is closed on the UI thread.
 */
public final class ProductDetailsHandler implements ProductDetailsResponseListener, Runnable {
    public final ConfigHolder holder;

    public ProductDetailsHandler(ConfigHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(this);
    }

    @Override
    public void run() {
        if (holder.config.isShowing()) {
            holder.config.dismiss();
        }
    }
}
