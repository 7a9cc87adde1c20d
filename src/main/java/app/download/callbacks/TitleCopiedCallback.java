/*
 * Puts each received string on the clipboard through AppHelper and then shows the title_copied
 * toast, through one stateless shared instance.
 */
package app.download.callbacks;

import repost.share.instagram.videodownloader.photodownloader.R;

import app.common.util.AppHelper;
import app.listener.StringListener;

public final class TitleCopiedCallback implements StringListener {
    public static final TitleCopiedCallback INSTANCE = new TitleCopiedCallback();

    @Override
    public final void onValue(String str) {
        AppHelper.copyToClipboard(str);
        AppHelper.showToastRes(R.string.title_copied);
    }
}
