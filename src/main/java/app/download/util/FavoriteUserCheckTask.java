/*
 * Looks up whether an author is stored as a favorite user and reports the answer to a listener on
 * the UI thread.
 */
package app.download.util;

import com.android.model.FavoriteUserModel;

import app.listener.BooleanListener;
import app.ui.util.ResourceHelper;

import org.litepal.LitePal;

public final class FavoriteUserCheckTask implements Runnable {
    public final FavoriteController controller;
    public final String autherId;
    public final BooleanListener callback;

    @Override
    public final void run() {
        FavoriteController controller = this.controller;
        String autherId = this.autherId;
        BooleanListener callback = this.callback;

        // Holds the controller's monitor during the lookup, so other tasks that lock it cannot run
        // database work at the same time.
        synchronized (controller) {
            // True when any FavoriteUserModel row has this author id.
            boolean isFavorite = LitePal.where("autherId=?", autherId)
                    .findFirst(FavoriteUserModel.class) != null;

            // The listener is called later on the UI thread, not while the lock is held.
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(() -> {
                callback.onStateChanged(isFavorite);
            });
        }
    }

    public FavoriteUserCheckTask(FavoriteController controller, String autherId, BooleanListener callback) {
        this.controller = controller;
        this.autherId = autherId;
        this.callback = callback;
    }
}
