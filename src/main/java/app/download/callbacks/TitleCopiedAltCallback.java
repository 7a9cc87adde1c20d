/*
 * Copies a received string to the clipboard via AppHelper, then shows the title_copied toast; its
 * shared INSTANCE keeps no state.
 */
package app.download.callbacks;

import repost.share.instagram.videodownloader.photodownloader.R;

import app.common.util.AppHelper;
import app.listener.StringListener;

public final class TitleCopiedAltCallback implements StringListener {
    public static final TitleCopiedAltCallback INSTANCE = new TitleCopiedAltCallback();

    @Override
    public final void onValue(String str) {
        AppHelper.copyToClipboard(str);
        AppHelper.showToastRes(R.string.title_copied);
    }
}
