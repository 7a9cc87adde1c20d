/*
 * Stores a favorite tag on a worker thread under the FavoriteController lock, so it does not
 * interleave with the delete tasks that share that controller. Failures are printed and dropped.
 */
package app.download.util;

import com.android.model.FavoriteTagModel;

public final class FavoriteTagSaveTask implements Runnable {
    public final FavoriteController lock;
    public final FavoriteTagModel tag;

    @Override // java.lang.Runnable
    public final void run() {
        FavoriteController downloadLock = this.lock;
        FavoriteTagModel favoriteTagModel = this.tag;
        synchronized (downloadLock) {
            try {
                FavoriteTagModel favoriteTagModel2 = favoriteTagModel;
                // saveOrUpdate updates any row whose tagId equals the prefixed key, and inserts a
                // new row if none matches. Example: a stories tag abc uses s_abc, the same key the
                // delete task removes.
                favoriteTagModel2.saveOrUpdate("tagId=?", (favoriteTagModel2.isStoriesTag() ? "s_" : "__") + favoriteTagModel2.getTagId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public FavoriteTagSaveTask(FavoriteController downloadLock, FavoriteTagModel favoriteTagModel) {
        this.lock = downloadLock;
        this.tag = favoriteTagModel;
    }
}
