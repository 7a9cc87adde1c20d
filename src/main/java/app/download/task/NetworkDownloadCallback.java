/*
 * Once session headers are available, requests the user profile for the link, passing the cookie,
 * user-agent and csrftoken taken from the header map and using the show-cache-and-network
 * strategy. Unlike CachedDownloadCallback, this sends the result to a ProfileSaveCallback, which
 * posts the profile instead of starting a reel download.
 */
package app.download.task;

import com.android.model.AddDownloadLinkModel;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;

/**
 * Callback for network-only download
 */
public final class NetworkDownloadCallback implements HeaderCallback {
    public final DownloadPresenter presenter;
    public final String url;
    public final AddDownloadLinkModel model;

    public NetworkDownloadCallback(DownloadPresenter presenter, String url, AddDownloadLinkModel model) {
        this.presenter = presenter;
        this.url = url;
        this.model = model;
    }

    @Override
    public final void onHeaders(ConcurrentHashMap<String, String> headerMap) {
        DownloadPresenter p = presenter;
        String userUrl = url;
        AddDownloadLinkModel linkModel = model;
        Objects.requireNonNull(p);

        // Get user profile using headers
        String cached = headerMap.get("cookie");String agen = headerMap.get("user-agent");

        // A key that is missing from the header map gives null for that argument.
        String token = headerMap.get("csrftoken");
        p.loadWithStrategy(p.downloadService.getUserProfile(userUrl, cached, agen,token), "SHOW_CACHE_AND_NETWORK_DATA", 0, new ProfileSaveCallback(p, linkModel,headerMap));
    }
}
