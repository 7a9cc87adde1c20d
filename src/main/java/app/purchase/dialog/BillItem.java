/*
 * Pairs one product's details with a selection flag and reads its price in micros from the first
 * pricing phase of the first offer, the same path BillAdapter follows for the displayed price.
 */
package app.purchase.dialog;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public class BillItem {

    public ProductDetails productDetails;
    /**
     * Read by BillAdapter to choose the row background and the radio button's checked state.
     */
    public boolean selected = false;

    public BillItem(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public long getPriceMicros() {
        // Stays 0 when details, offers or phases are null or empty, or when reading throws; micros
        // are millionths of a currency unit, so 4990000 means 4.99.
        long microsLong = 0L;
        try {
            final ProductDetails subscriptionOfferDetails = this.productDetails;
            if (subscriptionOfferDetails != null) {
                final List<ProductDetails.SubscriptionOfferDetails> offerDetails = subscriptionOfferDetails.getSubscriptionOfferDetails();
                if (offerDetails != null){
                    if (offerDetails.size() > 0) {
                        final ProductDetails.SubscriptionOfferDetails offer = offerDetails.get(0);
                        if (offer != null && offer.getPricingPhases() != null){
                            final List<ProductDetails.PricingPhase> list = offer.getPricingPhases().getPricingPhaseList();
                            if (list != null){
                                if (list.size() > 0) {
                                    final ProductDetails.PricingPhase payment = list.get(0);
                                    if (payment != null){
                                        microsLong = payment.getPriceAmountMicros();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return microsLong;
    }
}
