package app.ads;

/**
 * Notified once when the ad flow is finished.
 */
public interface DismissListener {
    /**
     * Called at most once per InterstitialManager.show, guarded by its dismissed flag.
     */
    void onDismiss();
}
