package app.purchase.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ConfigHolder;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;

/**
 * Ends the product query started from the drawer: the answer may come on a billing thread, so
 * the loading dialog is closed and the subscription dialog shown on the UI thread.
 */
public final class ProductDetailsHandler implements ProductDetailsResponseListener, Runnable {
    public final ConfigHolder holder;
    public List<ProductDetails> productDetailsList;

    public ProductDetailsHandler(ConfigHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        this.productDetailsList = productDetailsList;
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(this);
    }

    @Override
    public void run() {
        if (holder.config.isShowing()) {
            holder.config.dismiss();
        }
        // One row per product; the first starts selected. No products, or a closed screen, shows nothing.
        List<BillItem> items = new ArrayList<>();
        for (ProductDetails details : productDetailsList) {
            items.add(new BillItem(details));
        }
        if (items.isEmpty() || !ActivityUtils.isActivityAlive(holder.config.activity)) {
            return;
        }
        items.get(0).selected = true;
        BillingDialog dialog = new BillingDialog(holder.config.activity);
        dialog.billAdapter = new BillAdapter(items);
        dialog.recyclerView.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        dialog.recyclerView.setAdapter(dialog.billAdapter);
        dialog.closeButton.setOnClickListener(new BillingCloseClickListener(dialog));
        dialog.restorePurchaseView.setOnClickListener(new RestorePurchaseClickListener(BillingManager.Holder.INSTANCE));
        dialog.okButton.setOnClickListener(new BuyClickListener(dialog));
        dialog.show();
    }
}
