/*
 * Handles the string result of a check on one link. A blank result, or one equal to the localized
 * already-downloaded message, restarts the link through startDownloadLink with autoDownload true.
 * Any other text is shown to the user as a toast.
 */
package app.download.ui;

import app.common.util.AppHelper;
import app.listener.StringListener;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class AlreadyDownloadedCallback implements StringListener {

    public final LinkDownloadHandler handler;
    public final String link;

    @Override
    public final void onValue(String value) {
        LinkDownloadHandler handler = this.handler;
        String link = this.link;

        if (!AppHelper.isBlank(value)) {
            // The match is against the resource string for the current locale, so only that exact
            // text counts as already downloaded.
            if (value.equals(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.already_downloaded))) {
                handler.startDownloadLink(link, true);
            } else {
                AppHelper.showToast(value);
            }
        } else {
            handler.startDownloadLink(link, true);
        }
    }

    public AlreadyDownloadedCallback(LinkDownloadHandler handler, String link) {
        super();
        this.handler = handler;
        this.link = link;
    }
}
