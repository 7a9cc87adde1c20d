/*
 * Dialog for the subscription screen that, when its views are set up, finds the list, restore,
 * confirm and close controls and sets the confirm button and VIP badge from the billing manager's
 * current VIP flag.
 */
package app.purchase.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseDialog;
import repost.share.instagram.videodownloader.photodownloader.R;

public class BillingDialog extends BaseDialog {

    public static final int DEFAULT_FLAG = 0;
    public RecyclerView recyclerView;
    public TextView restorePurchaseView;
    public TextView okButton;
    public ImageView closeButton;
    public BillAdapter billAdapter;

    public BillingDialog(Context context) {
        super(context, R.style.DefaultDialogTheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_billing;
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.rv_bills);
        restorePurchaseView = findViewById(R.id.tv_restore_purchase);
        okButton = findViewById(R.id.tv_ok);
        closeButton = findViewById(R.id.iv_close);
        final TextView vipFlagView = findViewById(R.id.tv_vip_flag);

        // The flag is read only here, so an open dialog does not change if the VIP state flips
        // later; VIP users get a disabled confirm button and a visible badge, others an enabled
        // buy button and no badge.
        if (BillingManager.Holder.INSTANCE.isVip) {
            okButton.setText(R.string.vip_ok);
            okButton.setEnabled(false);
            vipFlagView.setVisibility(View.VISIBLE);
        } else {
            okButton.setText(R.string.buy_it_now);
            okButton.setEnabled(true);
            vipFlagView.setVisibility(View.GONE);
        }
    }
}
