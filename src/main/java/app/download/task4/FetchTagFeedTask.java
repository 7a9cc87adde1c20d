/*
 * Requests a page from service.getTagContent for a tag name, with no cookie check, and passes the
 * reply with the headers to TagContentCallback.
 */
package app.download.task4;

import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;
import app.common.util.AppHelper;

public final class FetchTagFeedTask implements HeaderCallback {

	public final DownloadFeedPresenter presenter;
	public final int count;
	public final String cursor, tagName;

	public FetchTagFeedTask(DownloadFeedPresenter presenter, String cursor, String tagName, int count){
		this.presenter = presenter;
		this.cursor = cursor;
		this.tagName = tagName;
		this.count = count;
	}

	@Override
	public final void onHeaders(ConcurrentHashMap<String, String> headers) {
		final DownloadFeedPresenter baseRequest = this.presenter;
		String cursor = this.cursor;
		String tagName = this.tagName;
		int count = this.count;

		String cookie = headers.get("cookie");
		String agent = headers.get("user-agent");
		// The tag goes in as tag_name, not id. Example: tag "sea", count 30 and a blank cursor
		// give {"tag_name":"sea","include_reel":true,"fetch_mutual":false,"first":30}.
		String variables = !AppHelper.isBlank(cursor)
				? "{\"tag_name\":\"" + tagName + "\",\"first\":" + count + ",\"after\":\"" + cursor + "\"}"
				: "{\"tag_name\":\"" + tagName + "\",\"include_reel\":true,\"fetch_mutual\":false,\"first\":" + count + "}";
		// Sent with plain load, so no delay applies, unlike the hashtag and user feed tasks.
		baseRequest.load(baseRequest.service.getTagContent(variables, cookie, agent), new TagContentCallback(baseRequest, cursor, tagName, headers));
	}
}
