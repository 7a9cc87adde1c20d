/*
 * Puts the received string on the clipboard via AppHelper and then shows the copy_success toast;
 * the single INSTANCE holds no state.
 */
package app.download.callbacks;

import repost.share.instagram.videodownloader.photodownloader.R;

import app.common.util.AppHelper;
import app.listener.StringListener;

public final class CopySuccessCallback implements StringListener {
    public static final CopySuccessCallback INSTANCE = new CopySuccessCallback();

    @Override
    public final void onValue(String str) {
        AppHelper.copyToClipboard(str);
        AppHelper.showToastRes(R.string.copy_success);
    }
}
