/*
 * Sends a service.getHighlights request for userId, wrapped in fixed variables JSON, and passes
 * the reply to HighlightsTagCallback.
 */
package app.download.task4;

import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;

public final class FetchUserInfoTask implements HeaderCallback {

	public final DownloadFeedPresenter presenter;
	public final String userId;

	public FetchUserInfoTask(DownloadFeedPresenter presenter, String userId){
		this.presenter = presenter;
		this.userId = userId;
	}

	@Override
	public final void onHeaders(ConcurrentHashMap<String, String> headers) {
		final DownloadFeedPresenter presenter = this.presenter;
		String userId = this.userId;
		String cookie = headers.get("cookie");
		String agent = headers.get("user-agent");
		String prefix = "{\"user_id\":\"";
		String suffix = "\",\"include_chaining\":true,\"include_reel\":true,\"include_suggested_users\":false,\"include_logged_out_extras\":false,\"include_highlight_reels\":true,\"include_related_profiles\":false}";
		// Only the id varies. For example, userId "42" gives
		// {"user_id":"42","include_chaining":true,...} with every other flag fixed, and no cookie
		// check or delay is applied.
		String graphqlQuery = prefix + userId + suffix;
		presenter.load(presenter.service.getHighlights(graphqlQuery, cookie, agent), new HighlightsTagCallback(presenter, userId));
	}
}
