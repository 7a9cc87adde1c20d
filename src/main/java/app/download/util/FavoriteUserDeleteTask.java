/*
 * Deletes a favorite user's stored rows on a worker thread, holding the shared FavoriteController
 * lock. It matches on autherId alone with no prefix, unlike the tag tasks, and prints and drops
 * any failure.
 */
package app.download.util;

import com.android.model.FavoriteUserModel;

import org.litepal.LitePal;

public final class FavoriteUserDeleteTask implements Runnable {
    public final FavoriteController lock;
    public final FavoriteUserModel user;

    @Override // java.lang.Runnable
    public final void run() {
        FavoriteController downloadLock = this.lock;
        FavoriteUserModel favoriteUserModel = this.user;
        synchronized (downloadLock) {
            try {
                LitePal.deleteAll(FavoriteUserModel.class, "autherId=?", favoriteUserModel.getAutherId());
                FavoriteUserModel favoriteUserModel2 = favoriteUserModel;
                // Resets LitePal's saved state, so saving this object again inserts a new row
                // instead of updating the deleted one.
                favoriteUserModel2.clearSavedState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public FavoriteUserDeleteTask(FavoriteController downloadLock, FavoriteUserModel favoriteUserModel) {
        this.lock = downloadLock;
        this.user = favoriteUserModel;
    }
}
