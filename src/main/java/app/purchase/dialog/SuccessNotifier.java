package app.purchase.dialog;

/**
 * Posted to the UI thread once the billing client is connected.
 */
public final class SuccessNotifier implements Runnable {
    public final BillingManager manager;

    public SuccessNotifier(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.listener.updateHeaderVisibility(true);
    }
}
