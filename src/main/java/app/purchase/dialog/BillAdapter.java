/*
 * Shows subscription products as a selectable list: each row shows the formatted price of the
 * first pricing phase of the product's first offer, plus the product description, and is styled
 * and checked by the item's selected flag. The constructor records the index of the first selected
 * item and turns on item animation. convert updates that index whenever a selected row is bound.
 * Each row's click goes to a RadioItemClickListener built from this adapter, the holder, the radio
 * button and the item.
 */
package app.purchase.dialog;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.regex.Pattern;

import app.download.ui2.DefaultAnimationProvider;
import app.ui.adapter.GenericQuickAdapter;
import repost.share.instagram.videodownloader.photodownloader.R;

public class BillAdapter extends GenericQuickAdapter<BillItem> {

    /**
     * Index of the selected row, -1 when none is; set from the data here and again by convert, so
     * it holds the last selected row that was bound.
     */
    public int selectedPosition;

    public BillAdapter(List<BillItem> data) {
        super(R.layout.item_bill, data);
        Pattern.compile("^([\\s\\S]*[)）])\\s\\([\\s\\S]*\\)$");
        selectedPosition = -1;
        // Scans in order and stops at the first selected item, so with items 1 and 3 selected the
        // index is 1; an empty list leaves -1.
        for (int i = 0; i < data.size(); i++) {
            BillItem entity = data.get(i);
            if (entity.selected) {
                selectedPosition = i;
                break;
            }
        }
        DefaultAnimationProvider animation = DefaultAnimationProvider.instance;
        animationEnable = true;
        adapterAnimation = animation;
    }

    @Override
    public void convert(BaseViewHolder holder, BillItem item) {
        TextView title = holder.getViewOrNull(R.id.tv_title);
        TextView desc = holder.getViewOrNull(R.id.tv_desc);
        final RadioButton radioButton = holder.getViewOrNull(R.id.rb_selected);
        final RelativeLayout content = holder.getViewOrNull(R.id.rl_content);

        // Formatted price of the first pricing phase of the first offer, "$NUll" when missing
        String price = "$NUll";
        // Each link of the offer chain is checked for null or emptiness, so a product without
        // offers keeps the placeholder text; any exception is printed and also leaves it.
        try {
            if (item.productDetails != null) {
                final List<ProductDetails.SubscriptionOfferDetails> offers = item.productDetails.getSubscriptionOfferDetails();
                if (offers != null) {
                    if (offers.size() > 0) {
                        final ProductDetails.SubscriptionOfferDetails offer = offers.get(0);
                        if (offer != null && offer.getPricingPhases() != null) {
                            final List<ProductDetails.PricingPhase> list = offer.getPricingPhases().getPricingPhaseList();
                            if (list != null) {
                                if (list.size() > 0) {
                                    final ProductDetails.PricingPhase payment = list.get(0);
                                    if (payment != null) {
                                        price = payment.getFormattedPrice();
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
        title.setText(price);
        desc.setText(item.productDetails.getDescription());
        if (item.selected) {
            // Uses the holder's layout position, so the recorded index follows the row's current
            // place in the list.
            selectedPosition = holder.getLayoutPosition();
            content.setBackgroundResource(R.drawable.moire_round_bg_appprimary_light3_appprimary);
        } else {
            content.setBackgroundResource(R.drawable.moire_round_bg_graylight1_gray);
        }

        radioButton.setChecked(item.selected);
        // Tagging the button with its item lets code holding only the view get back to the
        // BillItem.
        radioButton.setTag(item);
        // A new listener is set on every bind, replacing the one from the previous item when a row
        // view is recycled.
        content.setOnClickListener(new RadioItemClickListener(this, holder, radioButton, item));
    }
}
