/*
 * Completion listener for ad SDK initialization that ignores the status; a single shared instance
 * is exposed for reuse.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Empty AdMob initialization callback.
 */
public final class AdInitListener implements OnInitializationCompleteListener {

    public static final AdInitListener instance = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {}
}
