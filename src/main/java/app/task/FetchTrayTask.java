/*
 * Header callback that loads the story tray for the current session. It reports a missing cookie
 * at once instead of sending a request.
 */
package app.task;

import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;
import app.common.util.AppHelper;
import app.download.util.SessionManager;
import app.util.ErrorTexts;

public final class FetchTrayTask implements HeaderCallback {


    public final FeedPresenter presenter;

    public FetchTrayTask(FeedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onHeaders(ConcurrentHashMap headers) {
        // When no cookie is present no request is sent and feedView receives code 999, so feedView
        // must already be attached.
        if (!SessionManager.hasCookie(headers)) {
            presenter.feedView.showError(999, ErrorTexts.getNoCookieText());
        } else {
            String cookie = (String) headers.get("cookie");
            // A blank autherId becomes an empty string. StoryTrayCallback appends it to its cache
            // tag, so every session without one shares the bare prefix as its key.
            String authorId = AppHelper.isBlank((CharSequence) headers.get("autherId")) ? "" : (String) headers.get("autherId");
            String userAgent = (String) headers.get("user-agent");
            String csrfToken = (String) headers.get("csrftoken");
            presenter.load(presenter.sessionManager.getReelsTray(cookie, userAgent, csrfToken),
                    new StoryTrayCallback(presenter, authorId));
        }
    }
}
