/*
 * Fetches stories for a list of reel ids once headers are ready, through the cache-aware
 * loadWithStrategy, with UserStoriesCallback handling the reply. If no session cookie is present,
 * it reports an error instead of sending anything.
 */
package app.download.task4;

import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;
import app.download.util.SessionManager;
import app.util.ErrorTexts;

public final class FetchReelsTask implements HeaderCallback {

	public final DownloadFeedPresenter presenter;
	public final long time;
	public final String cacheStrategy, reelIds;

	public FetchReelsTask(DownloadFeedPresenter presenter, String reelIds, String cacheStrategy, long time){
		this.presenter = presenter;
		this.reelIds = reelIds;
		this.cacheStrategy = cacheStrategy;
		this.time = time;
	}

	@Override
	public final void onHeaders(ConcurrentHashMap<String, String> headers) {
		final DownloadFeedPresenter baseRequest = this.presenter;
		String reelIds = this.reelIds;
		String cacheStrategy = this.cacheStrategy;
		long time = this.time;

		// On a missing cookie, code 999 with the no-cookie text goes to storiesLoader, which must
		// be attached, and no request is made.
		if (!SessionManager.hasCookie(headers)) {
			baseRequest.storiesLoader.showError(999, ErrorTexts.getNoCookieText());
		} else {
			String cookie = headers.get("cookie");
			String agent = headers.get("user-agent");
			// reelIds is inserted between the brackets exactly as given, so it must already be a
			// quoted, comma-separated list. For example, the text "5","6" yields
			// "reel_ids":["5","6"].
			String variables = "{\"reel_ids\":[" + reelIds + "],\"tag_names\":[],\"location_ids\":[],\"highlight_reel_ids\":[],\"precomposed_overlay\":false}";
			// The cache strategy and time reach loadWithStrategy only and never enter the variables.
			baseRequest.loadWithStrategy(baseRequest.service.getStories(variables, cookie, agent), cacheStrategy, time, new UserStoriesCallback(baseRequest, reelIds));
		}
	}
}
