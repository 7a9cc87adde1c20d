/*
 * Sends a service.getFollowing request for the id found in the autherId header and passes the
 * reply to FollowingUserCallback. A non-blank cursor adds an after field, and a blank one requests
 * the first page.
 */
package app.download.task4;

import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;
import app.common.util.AppHelper;
import app.download.util.SessionManager;
import app.util.ErrorTexts;

public final class FetchStoriesByCookieTask implements HeaderCallback {

	public final DownloadFeedPresenter presenter;
	public final int count;
	public final String cursor;

	public FetchStoriesByCookieTask(DownloadFeedPresenter presenter, String cursor, int count){
		this.presenter = presenter;
		this.cursor = cursor;
		this.count = count;
	}

	@Override
	public final void onHeaders(ConcurrentHashMap<String, String> headers) {
		final DownloadFeedPresenter baseRequest = this.presenter;
		String cursor = this.cursor;
		int count = this.count;

		// Without a session cookie nothing is sent, and the login error goes to publishCallback,
		// which must be attached.
		if (!SessionManager.hasCookie(headers)) {
			baseRequest.publishCallback.showError(999, ErrorTexts.getNoCookieText());
		} else {
			String cookie = headers.get("cookie");
			String agent = headers.get("user-agent");
			// A blank autherId header is sent as an empty id rather than stopping the request.
			String postId = AppHelper.isBlank(headers.get("autherId"))? "": headers.get("autherId");
			// Example: autherId "9", count 50 and cursor "p2" give
			// {"id":"9","first":50,"after":"p2"}. With a blank cursor, the first-page form carries
			// include_reel and fetch_mutual instead of after.
			String variables = !AppHelper.isBlank(cursor)
					? "{\"id\":\"" + postId + "\",\"first\":" + count + ",\"after\":\"" + cursor + "\"}"
					: "{\"id\":\"" + postId + "\",\"include_reel\":true,\"fetch_mutual\":false,\"first\":" + count + "}";
			// Sent with plain load, so no delay applies. The callback receives the cursor and the
			// resolved id.
			baseRequest.load(baseRequest.service.getFollowing(variables, cookie, agent), new FollowingUserCallback(baseRequest, cursor, postId));
		}
	}
}
