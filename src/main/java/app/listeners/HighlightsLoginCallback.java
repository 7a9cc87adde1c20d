/*
 * Reloads the highlights content from the top whenever a selected login user is emitted.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HighlightsLoginCallback implements io.reactivex.functions.Consumer {
    public final HeiglightsActivity activity;

    public HighlightsLoginCallback(HeiglightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        HeiglightsActivity activity = this.activity;
        LoginUserModel loginUser = (LoginUserModel) obj;

        // A null user, or one that is not selected, is ignored and the current content stays.
        if (loginUser != null && loginUser.isSelected()) {
            // The download model is cleared before scrolling and reloading, so the reload does not
            // reuse the old model.
            activity.downloadModel = null;
            activity.scrollToTop();
            activity.loadTagContent();
        }
    }
}
