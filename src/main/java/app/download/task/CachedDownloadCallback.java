/*
 * Starts the profile step of the download chain once session headers are available. The cookie,
 * user-agent and csrftoken entries are read from the header map and passed to getUserProfile on
 * the presenter's ProfileApi, which runs with the show-cache-and-network strategy. The result goes
 * to a UserProfileCallback that carries the same flags, link model, account name and header map
 * forward, so that the later steps can choose between login tips and generic errors.
 */
package app.download.task;

import com.android.model.AddDownloadLinkModel;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;

/**
 * Loads the user profile for the link using the session headers.
 */
public final class CachedDownloadCallback implements HeaderCallback {
    public final DownloadPresenter presenter;
    public final String url;
    public final boolean showCache;
    public final boolean forceRefresh;
    public final AddDownloadLinkModel model;
    public final String accountName;

    public CachedDownloadCallback(DownloadPresenter presenter, String url, boolean fetchCache,
                          boolean cacheUpdate, AddDownloadLinkModel model, String userName) {
        this.presenter = presenter;
        this.url = url;
        this.showCache = fetchCache;
        this.forceRefresh = cacheUpdate;
        this.model = model;
        this.accountName = userName;
    }

    @Override
    public final void onHeaders(ConcurrentHashMap<String, String> headerMap) {
        DownloadPresenter p = presenter;
        String userUrl = url;
        boolean useCache = showCache;
        boolean forceUpdate = forceRefresh;
        AddDownloadLinkModel linkModel = model;
        String userName = accountName;
        // downloadService must already be set by setClient; a null presenter fails here before any
        // request is made.
        Objects.requireNonNull(p);

        // Get user profile using headers

        String cached = headerMap.get("cookie");String agen = headerMap.get("user-agent");

        String token = headerMap.get("csrftoken");
        p.loadWithStrategy(p.downloadService.getUserProfile(userUrl, cached, agen, token), "SHOW_CACHE_AND_NETWORK_DATA", 0, new UserProfileCallback(p, useCache, forceUpdate, linkModel, userName,headerMap));
    }
}
