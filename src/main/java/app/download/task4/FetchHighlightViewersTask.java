package app.download.task4;

import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;
import app.download.util.SessionManager;
import app.util.ErrorTexts;

public final class FetchHighlightViewersTask implements HeaderCallback {

	public final DownloadFeedPresenter presenter;
	public final String storyId;
	public final String cacheStrategy;

	public FetchHighlightViewersTask(DownloadFeedPresenter presenter, String storyId, String cacheStrategy){
		this.presenter = presenter;
		this.storyId = storyId;
		this.cacheStrategy = cacheStrategy;
	}

	@Override
	public final void onHeaders(ConcurrentHashMap<String, String> headers) {
		final DownloadFeedPresenter baseRequest = this.presenter;
		String storyId = this.storyId;
		String cacheStrategy = this.cacheStrategy;
		// Without a session cookie nothing is sent, and feedLoader gets the login error.
		if (!SessionManager.hasCookie(headers)) {
			baseRequest.feedLoader.showError(999, ErrorTexts.getNoCookieText());
		} else {
			String cookie = headers.get("cookie");
			String agent = headers.get("user-agent");
			// storyId is the only highlight reel id and story_viewer_cursor is always empty, so
			// no cursor enters the variables.
			String variables = "{\"reel_ids\":[],\"tag_names\":[],\"location_ids\":[],\"highlight_reel_ids\":[\"" + storyId + "\"],\"precomposed_overlay\":false,\"show_story_viewer_list\":true,\"story_viewer_cursor\":\"\",\"stories_video_dash_manifest\":false}";
			// Time is always 0L here, whereas FetchReelsTask passes the caller's value.
			baseRequest.loadWithStrategy(baseRequest.service.getReelStories(variables, cookie, agent), cacheStrategy, 0L, new OldUserStoriesCallback(baseRequest, storyId));
		}
	}
}
