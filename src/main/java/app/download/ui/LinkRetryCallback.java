/*
 * Handles the string result of a link retry. A blank result restarts the link through
 * startDownloadLink with autoDownload false, so the mobile-data check runs again. Any other text
 * is shown as a toast.
 */
package app.download.ui;

import app.common.util.AppHelper;
import app.listener.StringListener;

public final class LinkRetryCallback implements StringListener {
    public final LinkDownloadHandler handler;
    public final String link;

    @Override
    public final void onValue(String value) {
        LinkDownloadHandler handler = this.handler;
        String link = this.link;

        if (AppHelper.isBlank(value)) {
            handler.startDownloadLink(link, false);
        } else {
            AppHelper.showToast(value);
        }
    }

    public LinkRetryCallback(LinkDownloadHandler handler, String link) {
        super();
        this.handler = handler;
        this.link = link;
    }
}
