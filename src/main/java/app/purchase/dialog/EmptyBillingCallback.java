/*
 * Gives billing calls an acknowledgement listener with an empty callback, reused through one
 * static instance instead of a new object per call.
 */
package app.purchase.dialog;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Acknowledgement callback that ignores the result.
 */
public final class EmptyBillingCallback implements AcknowledgePurchaseResponseListener {
    public static final EmptyBillingCallback INSTANCE = new EmptyBillingCallback();

    /**
     * The response code is never read, so a successful and a failed acknowledgement end the same
     * way.
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
