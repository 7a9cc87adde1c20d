/*
 * Copies a given string to the clipboard via AppHelper, then shows the copy_success toast, through
 * one shared stateless instance.
 */
package app.download.callbacks;

import repost.share.instagram.videodownloader.photodownloader.R;

import app.common.util.AppHelper;
import app.listener.StringListener;

public final class CopySuccessAltCallback implements StringListener {
    public static final CopySuccessAltCallback INSTANCE = new CopySuccessAltCallback();

    @Override
    public final void onValue(String str) {
        AppHelper.copyToClipboard(str);
        AppHelper.showToastRes(R.string.copy_success);
    }
}
