/*
 * Runs service.searchTop for locationId with the request headers and a language-country tag from
 * the device locale. The reply goes to the TopSearchCallback class of this package, not to the
 * listener interface of that name imported by DownloadFeedPresenter.
 */
package app.download.task4;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;

public final class FetchLocationTask implements HeaderCallback {

	public final DownloadFeedPresenter presenter;
	public final String locationId;

	public FetchLocationTask(DownloadFeedPresenter presenter, String locationId){
		this.presenter = presenter;
		this.locationId = locationId;
	}

	@Override
	public final void onHeaders(ConcurrentHashMap<String, String> headers) {
		final DownloadFeedPresenter baseRequest = this.presenter;
		String locationId = this.locationId;
		final String cookie = headers.get("cookie");
		final String agent = headers.get("user-agent");
		final Locale locale = Locale.getDefault();
		// Language and country are joined with a hyphen: a US English default locale gives
		// "en-US", and a locale without a country gives "en-".
		final String country = locale.getLanguage() + "-" + locale.getCountry();
		baseRequest.load(baseRequest.service.searchTop(locationId, cookie, agent, country), new TopSearchCallback(baseRequest, headers));
	}
}
