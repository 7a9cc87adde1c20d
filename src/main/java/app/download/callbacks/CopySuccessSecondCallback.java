/*
 * Sends a received string to AppHelper.copyToClipboard, then confirms with the copy_success toast;
 * the shared INSTANCE keeps no state between calls.
 */
package app.download.callbacks;

import repost.share.instagram.videodownloader.photodownloader.R;

import app.common.util.AppHelper;
import app.listener.StringListener;

public final class CopySuccessSecondCallback implements StringListener {
    public static final CopySuccessSecondCallback INSTANCE = new CopySuccessSecondCallback();

    @Override
    public final void onValue(String str) {
        AppHelper.copyToClipboard(str);
        AppHelper.showToastRes(R.string.copy_success);
    }
}
