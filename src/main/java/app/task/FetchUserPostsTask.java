/*
 * Header callback that requests the saved-posts list, either the first page or a page tied to
 * userId. It reports a missing cookie through savedView without sending anything.
 */
package app.task;

import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;
import app.common.util.AppHelper;
import app.download.util.SessionManager;
import app.util.ErrorTexts;

public final class FetchUserPostsTask implements HeaderCallback {

    public final FeedPresenter presenter;
    public final String userId;

    public FetchUserPostsTask(FeedPresenter presenter, String userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public final void onHeaders(ConcurrentHashMap headers) {
        if (!SessionManager.hasCookie(headers)) {
            // savedView must be attached before this runs, or this call throws
            // NullPointerException.
            presenter.savedView.showError(999, ErrorTexts.getNoCookieText());
        } else {
            String cookie = (String) headers.get("cookie");
            String userAgent = (String) headers.get("user-agent");
            String csrfToken = (String) headers.get("csrftoken");
            // Taken without a blank check. A missing value makes MySavedCallback's cache tag end
            // in the text null.
            String authorId = (String) headers.get("autherId");
            // A blank userId loads the first saved page through getSavedPosts. Otherwise userId
            // goes to getSavedPostsPage, and MySavedCallback reports that case's failures with the
            // load-more code 520.
            presenter.load(AppHelper.isBlank(userId)
                            ? presenter.sessionManager.getSavedPosts(cookie, userAgent, csrfToken)
                            : presenter.sessionManager.getSavedPostsPage(userId, cookie, userAgent, csrfToken),
                    new MySavedCallback(presenter, userId, authorId));
        }
    }
}
