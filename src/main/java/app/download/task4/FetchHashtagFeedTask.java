/*
 * Requests a page from service.getTaggedPosts for the id held in hashtag and passes the reply to
 * ProfileTaggedPageCallback. No cookie check is made; cookie and user-agent are taken from the
 * headers as they are.
 */
package app.download.task4;

import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;
import app.common.util.AppHelper;

public final class FetchHashtagFeedTask implements HeaderCallback {

	public final DownloadFeedPresenter presenter;
	public final int count;
	public final String cursor, hashtag;

	public FetchHashtagFeedTask(DownloadFeedPresenter presenter, String cursor, String hashtag, int count){
		this.presenter = presenter;
		this.cursor = cursor;
		this.hashtag = hashtag;
		this.count = count;
	}

	@Override
	public final void onHeaders(ConcurrentHashMap<String, String> headers) {
		final DownloadFeedPresenter baseRequest = this.presenter;
		String cursor = this.cursor;
		String postId = this.hashtag;
		int count = this.count;

		final String cookie = headers.get("cookie");
		final String agent = headers.get("user-agent");
		// Example: hashtag "77", count 24 and cursor "x" give {"id":"77","first":24,"after":"x"}.
		// A blank cursor replaces after with include_reel true and fetch_mutual false.
		final String variables = !AppHelper.isBlank(cursor)
				? "{\"id\":\"" + postId + "\",\"first\":" + count + ",\"after\":\"" + cursor + "\"}"
				: "{\"id\":\"" + postId + "\",\"include_reel\":true,\"fetch_mutual\":false,\"first\":" + count + "}";
		// 360L is the delay given to loadDelayed, and the callback gets the whole headers map
		// along with cursor and id.
		baseRequest.loadDelayed(baseRequest.service.getTaggedPosts(variables, cookie, agent), 360L,
				new ProfileTaggedPageCallback(baseRequest, cursor, postId, headers));
	}
}
