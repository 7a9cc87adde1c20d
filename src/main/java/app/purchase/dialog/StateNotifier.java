package app.purchase.dialog;

/**
 * Posted to the UI thread: tells the listener the current VIP state.
 */
public final class StateNotifier implements Runnable {
    public final BillingManager manager;

    public StateNotifier(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.listener.applyDisplayMode(manager.isVip);
    }
}
