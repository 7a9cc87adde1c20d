/*
 * Checks, under the given FavoriteController's lock, whether a FavoriteTagModel row exists for a
 * tag id built from the suffix. The true or false answer is posted to the listener's
 * onStateChanged on the UI thread.
 */
package app.download.util;

import com.android.model.FavoriteTagModel;

import org.litepal.LitePal;

import app.listener.BooleanListener;
import app.ui.util.ResourceHelper;

public final class FavoriteTagCheckTask implements Runnable {
    public final FavoriteController lock;
    public final String tagSuffix;
    public final boolean isSpecial;
    public final BooleanListener callback;

    public FavoriteTagCheckTask(FavoriteController lock, boolean special, String tagSuffix, final BooleanListener callback) {
        this.lock = lock;
        this.isSpecial = special;
        this.tagSuffix = tagSuffix;
        this.callback = callback;
    }

    @Override
    public final void run() {
        synchronized (lock) {
            // The prefix separates the two kinds of tag: suffix "cats" becomes "s_cats" when
            // special and "__cats" otherwise.
            final String tagId = (isSpecial ? "s_" : "__") + tagSuffix;
            final boolean result = LitePal.where("tagId=?",
                    tagId).findFirst(FavoriteTagModel.class) != null;

            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(() -> callback.onStateChanged(result));
        }
    }
}
