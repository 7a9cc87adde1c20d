/*
 * Handles the string result of the queued request that downloadLinks makes for a single link. A
 * blank result sends the link to processLink with autoDownload false. Any other text is shown as a
 * toast.
 */
package app.download.ui;

import app.common.util.AppHelper;
import app.listener.StringListener;

public final class LinkCheckCallback implements StringListener {

    public final LinkDownloadHandler handler;
    public final String link;

    @Override
    public final void onValue(String value) {
        LinkDownloadHandler handler = this.handler;
        String link = this.link;

        if (AppHelper.isBlank(value)) {
            handler.processLink(link, false);
        } else {
            AppHelper.showToast(value);
        }
    }

    public LinkCheckCallback(LinkDownloadHandler handler, String link) {
        this.handler = handler;
        this.link = link;
    }
}
