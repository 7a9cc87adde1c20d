/*
 * Boolean listener that restarts one link through startDownloadLink with autoDownload false only
 * when it receives false. A true state does nothing.
 */
package app.download.ui;

import app.listener.BooleanListener;

public final class NegativeDownloadCallback implements BooleanListener {
    public final LinkDownloadHandler handler;
    public final String link;

    @Override
    public final void onStateChanged(boolean state) {
        LinkDownloadHandler handler = this.handler;
        String link = this.link;

        if (!state) {
            handler.startDownloadLink(link, false);
        }
    }

    public NegativeDownloadCallback(LinkDownloadHandler handler, String link) {
        super();
        this.handler = handler;
        this.link = link;
    }
}
