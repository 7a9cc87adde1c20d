package app.purchase.dialog;

/**
 * Held in BillingManager.listener; told on the UI thread whether billing connected and what the
 * VIP state is.
 */
public interface BillingListener {
    void updateHeaderVisibility(boolean visible);

    void applyDisplayMode(boolean isVip);
}
