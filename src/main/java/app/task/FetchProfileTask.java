/*
 * Header callback that reads cookie, user-agent and csrftoken from the header map and loads the
 * given user's profile through the presenter. The whole map goes to UserProfileCallback for use in
 * its error handling.
 */
package app.task;

import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;

public final class FetchProfileTask implements HeaderCallback {


    public final FeedPresenter presenter;
    public final String userId;

    public FetchProfileTask(FeedPresenter feedPresenter, String userId) {
        this.presenter = feedPresenter;
        this.userId = userId;
    }

    @Override
    public final void onHeaders(ConcurrentHashMap headers) {
        String cookie = (String) headers.get("cookie");
        String userAgent = (String) headers.get("user-agent");
        String csrfToken = (String) headers.get("csrftoken");
        // No cookie check is made before sending. UserProfileCallback keeps the headers so its
        // error path can test for a cookie afterwards.
        presenter.load(presenter.sessionManager.getUserProfile(userId, cookie, userAgent, csrfToken),
                new UserProfileCallback(presenter, headers));
    }
}
