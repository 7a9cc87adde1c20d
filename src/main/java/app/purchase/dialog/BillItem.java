package app.purchase.dialog;

import f.b.a.a.h_2;

import java.util.List;

/**
 * One selectable subscription row, built from its product details.
 */
public class BillItem {

    public h_2 productDetails;
    public boolean selected = false;

    public BillItem(h_2 productDetails) {
        this.productDetails = productDetails;
    }

    /**
     * Reads the same first offer and first pricing phase as BillAdapter's price text. Returns 0
     * when any link is null or a list is empty, or when an exception is caught.
     */
    public long getPriceMicros() {
        long microsLong = 0L;
        try {
            final h_2 subscriptionOfferDetails = this.productDetails;
            if (subscriptionOfferDetails != null) {
                final List<h_2.d_2> offerDetails = subscriptionOfferDetails.h;
                if (offerDetails != null){
                    if (offerDetails.size() > 0) {
                        final h_2.d_2 offer = offerDetails.get(0);
                        if (offer != null && offer.b != null){
                            final List<h_2.b> list = offer.b.a;
                            if (list != null){
                                if (list.size() > 0) {
                                    final h_2.b payment = list.get(0);
                                    if (payment != null){
                                        microsLong = payment.b;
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
