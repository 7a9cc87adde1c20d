/*
 * Pool-thread task that runs MediaParser.parseUserFromHtml with a cookie string and user agent and
 * passes the LoginCallback along. It holds the InstagramWebBridge's lock, so parses for the same
 * bridge run one at a time. Exceptions are printed and swallowed, so the callback may not be
 * called when the parse fails.
 */
package app.download.util;

import java.util.Objects;

import app.download.util.callback.MediaParser;
import app.callback.LoginCallback;

public final class WebCookieTask implements Runnable {
    public final LoginCallback callback;
    public final String cookie;
    public final InstagramWebBridge session;
    public final String userAgent;

    @Override
    public final void run() {
        InstagramWebBridge instagramWebBridge = this.session;
        String str = this.cookie;
        String str2 = this.userAgent;
        LoginCallback loginCallback = this.callback;
        Objects.requireNonNull(instagramWebBridge);
        try {
            synchronized (instagramWebBridge) {
                MediaParser.parseUserFromHtml(str, str2, loginCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public WebCookieTask(InstagramWebBridge instagramWebBridge, String str, String str2, LoginCallback loginCallback) {
        this.session = instagramWebBridge;
        this.cookie = str;
        this.userAgent = str2;
        this.callback = loginCallback;
    }
}
