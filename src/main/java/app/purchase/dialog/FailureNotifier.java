package app.purchase.dialog;

/**
 * Posted to the UI thread when the billing client cannot connect, so the purchase entries are
 * hidden.
 */
public final class FailureNotifier implements Runnable {
    public final BillingManager manager;

    public FailureNotifier(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.listener.updateHeaderVisibility(false);
    }
}
