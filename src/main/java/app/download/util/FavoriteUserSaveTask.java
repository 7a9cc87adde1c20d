/*
 * Inserts or updates a favorite user row matched by autherId while holding the controller's lock,
 * so it never overlaps other tasks synchronized on that same controller; any failure is only
 * printed.
 */
package app.download.util;

import com.android.model.FavoriteUserModel;

public final class FavoriteUserSaveTask implements Runnable {
    public final FavoriteController lock;
    public final FavoriteUserModel user;

    public FavoriteUserSaveTask(FavoriteController lock, final FavoriteUserModel user) {
        this.lock = lock;
        this.user = user;
    }

    @Override
    public final void run() {
        synchronized (lock) {
            try {
                user.saveOrUpdate("autherId=?", user.getAutherId());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
