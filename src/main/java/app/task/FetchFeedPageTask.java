/*
 * Header callback that builds one IGTV page request from the session's cookie, user-agent and
 * csrftoken values. It passes the request to the presenter's loadDelayed with the value 360, and
 * IgtvPageCallback handles the result.
 */
package app.task;

import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;
import app.common.util.AppHelper;

public final class FetchFeedPageTask implements HeaderCallback {

    public final FeedPresenter presenter;
    public final String userId;
    public final int pageCount;
    public final String cursor;

    public FetchFeedPageTask(FeedPresenter presenter,
                             String userId, String cursor,
                             int pageCount) {
        this.presenter = presenter;
        this.userId = userId;
        this.cursor = cursor;
        this.pageCount = pageCount;
    }

    @Override
    public final void onHeaders(ConcurrentHashMap headers) {
        String cookie = (String) headers.get("cookie");
        String userAgent = (String) headers.get("user-agent");
        String csrfToken = (String) headers.get("csrftoken");
        // A non-blank userId selects getIgtvPageAfter with that id; otherwise getIgtvPage is used.
        // The cursor feeds the request and also becomes IgtvPageCallback's cache key, so each
        // cursor is cached under its own tag, and the same userId tells the callback whether to
        // treat failures as first-page or later-page.
        presenter.loadDelayed(!AppHelper.isBlank(userId)
                        ? presenter.sessionManager.getIgtvPageAfter(cursor, pageCount, userId, true, cookie, userAgent, csrfToken)
                        : presenter.sessionManager.getIgtvPage(cursor, pageCount, true, cookie, userAgent, csrfToken),
                360L, new IgtvPageCallback(presenter, userId, cursor, headers));
    }
}
