/*
 * Once session headers are available, builds an ApiRequest for the link url that carries the
 * header map and a UrlIdParser, and runs it on the presenter with the show-cache-and-network
 * strategy. The parsed result goes to MediaIdCallback, which starts the story step. The link url
 * is passed in that callback's name position, and the header map travels along for its cookie
 * checks.
 */
package app.download.task;

import com.android.model.AddDownloadLinkModel;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;
import app.net.callback.ApiRequest;
import app.parsers.UrlIdParser;

/**
 * Resolves the media id for the link using the session headers.
 */
public final class ShowCacheDownloadCallback implements HeaderCallback {
    public final DownloadPresenter presenter;
    public final String url;
    public final boolean showCache;
    public final boolean forceRefresh;
    public final AddDownloadLinkModel model;

    public ShowCacheDownloadCallback(DownloadPresenter p, String u, boolean sc, boolean fr, AddDownloadLinkModel m) {
        presenter = p;
        url = u;
        showCache = sc;
        forceRefresh = fr;
        model = m;
    }

    @Override
    public final void onHeaders(ConcurrentHashMap<String, String> headerMap) {
        DownloadPresenter p = presenter;
        String userUrl = url;
        boolean useCache = showCache;
        boolean forceUpdate = forceRefresh;
        AddDownloadLinkModel linkModel = model;
        // A null presenter fails here, before the request is built.
        Objects.requireNonNull(p);
        ApiRequest.Params params = new ApiRequest.Params();
        params.url = userUrl;
        params.headers = headerMap;
        params.parser = new UrlIdParser();

        p.execute(new ApiRequest(params), "SHOW_CACHE_AND_NETWORK_DATA", 0, new MediaIdCallback(p, useCache, forceUpdate, linkModel, userUrl,headerMap));
    }
}
