/*
 * Queues favorite tag and user saves, deletes and lookups as tasks on the shared fixed thread
 * pool, so callers never touch the database on their own thread. Each task receives this
 * singleton; FavoriteUserCheckTask locks on it, so any task that does the same runs its database
 * work one at a time.
 */
package app.download.util;

import com.android.model.FavoriteTagModel;
import com.android.model.FavoriteUserModel;

import app.listener.BooleanListener;
import app.thread.ThreadPoolManager;

public class FavoriteController {

    public void addFavoriteTag(FavoriteTagModel favoriteTagModel) {
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new FavoriteTagSaveTask(this, favoriteTagModel));
    }

    public void addFavoriteUser(FavoriteUserModel favoriteUserModel) {
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new FavoriteUserSaveTask(this, favoriteUserModel));
    }

    /**
     * Both arguments and the listener are passed to a FavoriteTagCheckTask; results reach the
     * listener from that task.
     */
    public void updateFavoriteUser(String autherId, boolean isLike, BooleanListener booleanListener) {
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new FavoriteTagCheckTask(this, isLike, autherId, booleanListener));
    }

    public void checkFavoriteUser(String autherId, BooleanListener booleanListener) {
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new FavoriteUserCheckTask(this, autherId, booleanListener));
    }

    public void removeFavoriteTag(FavoriteTagModel favoriteTagModel) {
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new FavoriteTagDeleteTask(this, favoriteTagModel));
    }

    public void removeFavoriteUser(FavoriteUserModel favoriteUserModel) {
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new FavoriteUserDeleteTask(this, favoriteUserModel));
    }


    /**
     * The holder builds the single instance when first accessed; the private constructor blocks
     * other instances.
     */
    public static class FavoriteControllerHolder {
        public static final FavoriteController instance = new FavoriteController();
    }

    private FavoriteController() {
    }

}
