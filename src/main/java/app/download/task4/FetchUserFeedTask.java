/*
 * Requests a page from service.getProfilePosts for userId, using the same id/first/after variables
 * as FetchHashtagFeedTask. The reply goes to ProfilePostPageCallback with the headers included.
 */
package app.download.task4;

import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;
import app.common.util.AppHelper;

public final class FetchUserFeedTask implements HeaderCallback {

	public final DownloadFeedPresenter presenter;
	public final int count;
	public final String cursor, userId;

	public FetchUserFeedTask(DownloadFeedPresenter presenter, String cursor, String userId, int count){
		this.presenter = presenter;
		this.cursor = cursor;
		this.userId = userId;
		this.count = count;
	}

	@Override
	public final void onHeaders(ConcurrentHashMap<String, String> headers) {
		final DownloadFeedPresenter baseRequest = this.presenter;
		String cursor = this.cursor;
		String postId = this.userId;
		int count = this.count;
		final String cookie = headers.get("cookie");
		final String agent = headers.get("user-agent");
		// Example: userId "3", count 12 and cursor "k" give {"id":"3","first":12,"after":"k"}. A
		// blank cursor sends the first-page form with include_reel and fetch_mutual.
		final String variables = !AppHelper.isBlank(cursor)
			? "{\"id\":\"" + postId + "\",\"first\":" + count + ",\"after\":\"" + cursor + "\"}"
			: "{\"id\":\"" + postId + "\",\"include_reel\":true,\"fetch_mutual\":false,\"first\":" + count + "}";
		// Uses the same 360L delay as FetchHashtagFeedTask, and no cookie check comes before the
		// call.
		baseRequest.loadDelayed(baseRequest.service.getProfilePosts(variables, cookie, agent), 360L,
			new ProfilePostPageCallback(baseRequest, cursor, postId, headers));
	}
}
