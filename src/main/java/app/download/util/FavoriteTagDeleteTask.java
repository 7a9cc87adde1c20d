/*
 * Deletes one favorite tag's stored rows on a worker thread, holding the FavoriteController lock.
 * FavoriteTagSaveTask and FavoriteUserDeleteTask take the same lock, so passing the same
 * controller makes their database writes run one at a time. Any failure is printed and dropped.
 */
package app.download.util;

import com.android.model.FavoriteTagModel;

import org.litepal.LitePal;

public final class FavoriteTagDeleteTask implements Runnable {
    public final FavoriteController lock;
    public final FavoriteTagModel tag;

    @Override // java.lang.Runnable
    public final void run() {
        FavoriteController downloadLock = this.lock;
        FavoriteTagModel favoriteTagModel = this.tag;
        synchronized (downloadLock) {
            try {
                FavoriteTagModel favoriteTagModel2 = favoriteTagModel;
                StringBuilder sb = new StringBuilder();
                // Stories tags are keyed with an s_ prefix and others with __, so tag id abc
                // matches s_abc or __abc. This must stay identical to the key in
                // FavoriteTagSaveTask.
                sb.append(favoriteTagModel2.isStoriesTag() ? "s_" : "__");
                sb.append(favoriteTagModel2.getTagId());
                LitePal.deleteAll(FavoriteTagModel.class, "tagId=?", sb.toString());
                FavoriteTagModel favoriteTagModel3 = favoriteTagModel;
                // Marks the model as unsaved in LitePal, so a later save on this same object
                // inserts a fresh row.
                favoriteTagModel3.clearSavedState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public FavoriteTagDeleteTask(FavoriteController downloadLock, FavoriteTagModel favoriteTagModel) {
        this.lock = downloadLock;
        this.tag = favoriteTagModel;
    }
}
