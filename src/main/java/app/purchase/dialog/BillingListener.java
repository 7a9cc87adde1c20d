package app.purchase.dialog;

/**
 * Has no methods; only held in BillingManager.listener.
 */
public interface BillingListener {
}
