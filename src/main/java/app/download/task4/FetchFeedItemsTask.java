/*
 * Sends one page request to service.getFeed once the request headers are ready, after checking for
 * a session cookie. The variables JSON is built from cursor and count, and FeedCallback handles
 * the reply.
 */
package app.download.task4;

import java.util.concurrent.ConcurrentHashMap;

import app.common.util.AppHelper;
import app.download.util.SessionManager;
import app.callback.HeaderCallback;
import app.util.ErrorTexts;

public final class FetchFeedItemsTask implements HeaderCallback {

	public final DownloadFeedPresenter presenter;
	public final int count;
	public final String cursor;

	public FetchFeedItemsTask(DownloadFeedPresenter presenter, String cursor, int count){
		this.presenter = presenter;
		this.cursor = cursor;
		this.count = count;
	}

	@Override
	public final void onHeaders(ConcurrentHashMap<String, String> headers) {
		final DownloadFeedPresenter baseRequest = this.presenter;
		String cursor = this.cursor;
		int count = this.count;

		// Without a session cookie nothing is sent, and locationLoader gets the login error.
		if (!SessionManager.hasCookie(headers)) {
			baseRequest.locationLoader.showError(999, ErrorTexts.getNoCookieText());
		} else {
			String cookie = headers.get("cookie");
			String agent = headers.get("user-agent");
			// A blank autherId header is replaced by the empty string before it reaches
			// FeedCallback.
			String postId = AppHelper.isBlank(headers.get("autherId"))? "": headers.get("autherId");
			String variables;
			// A non-blank cursor requests the page after it; otherwise the first-page form is
			// sent. Example: count 12 and cursor "c1" give fetch_media_item_count 12 with
			// fetch_media_item_cursor "c1", while a blank cursor gives include_reel true with only
			// the count.
			if (!AppHelper.isBlank(cursor))
				variables = "{\"cached_feed_item_ids\":[],\"fetch_media_item_count\":" + count + ",\"fetch_media_item_cursor\":\"" + cursor + "\",\"fetch_comment_count\":4,\"fetch_like\":3,\"has_stories\":false,\"has_threaded_comments\":false}";
			else
				variables = "{\"cached_feed_item_ids\":[],\"include_reel\":true,\"fetch_mutual\":false,\"fetch_media_item_count\":" + count + "}";
			// 100L is the delay argument given to loadDelayed. FeedCallback receives the same
			// cursor and postId used here.
			baseRequest.loadDelayed(baseRequest.service.getFeed(variables, cookie, agent), 100L, new FeedCallback(baseRequest, cursor, postId));
		}
	}
}
