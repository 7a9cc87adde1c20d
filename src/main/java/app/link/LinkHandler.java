/*
 * Routes Instagram work to one of two request clients, chosen by which listener type the
 * constructor receives. Each overload that takes a page or result listener builds a
 * DownloadFeedPresenter against the web host. The DownloadCallback overload instead builds a
 * MediaDownloader against the API host. Only one of the two public fields is set per instance, so
 * the other stays null. handleUrl uses only the MediaDownloader: it checks the link's path and,
 * when there is enough of it, hands an EmbedPageLoader to the SessionManager singleton's cookie
 * fetch.
 */
package app.link;

import android.app.Activity;
import android.net.Uri;

import java.util.List;
import java.util.Objects;

import app.download.task4.DownloadFeedPresenter;
import app.download.util.SessionManager;
import app.listener2.DownloadCallback;
import app.listener2.DownloadListener;
import app.listener2.DownloadResultListener;
import app.listener2.FeedListener;
import app.listener2.FollowingListener;
import app.listener2.HighlightsCallback;
import app.listener2.ProfilePostListener;
import app.listener2.TaggedPageListener;
import app.listener2.TagContentListener;
import app.listener2.TopSearchCallback;
import app.media.download.task.EmbedPageLoader;
import app.media.download.task.MediaDownloader;

public class LinkHandler {


    /**
     * Every overload from here down to the TopSearchCallback one differs only in the listener type
     * passed to DownloadFeedPresenter, which lets overload resolution pick the right one at each
     * call site.
     */
    public LinkHandler(Activity activity, DownloadResultListener listener) {
        webClient = new DownloadFeedPresenter(activity,listener,"https://www.instagram.com/");

    }

    public LinkHandler(Activity activity, DownloadListener listener) {
        webClient = new DownloadFeedPresenter(activity,listener,"https://www.instagram.com/");

    }

    public LinkHandler(Activity main, FollowingListener otherData) {
        webClient = new DownloadFeedPresenter(main, otherData, "https://www.instagram.com/");
    }

    public LinkHandler(Activity main, ProfilePostListener otherData) {
        webClient = new DownloadFeedPresenter(main, otherData, "https://www.instagram.com/");
    }


    public LinkHandler(Activity main, FeedListener otherData) {
        webClient = new DownloadFeedPresenter(main, otherData, "https://www.instagram.com/");
    }



    public LinkHandler(Activity main, TaggedPageListener otherData) {
        webClient = new DownloadFeedPresenter(main, otherData, "https://www.instagram.com/");
    }


    public LinkHandler(Activity main, HighlightsCallback otherData) {
        webClient = new DownloadFeedPresenter(main, otherData, "https://www.instagram.com/");
    }

    public LinkHandler(Activity main, TagContentListener otherData) {
        webClient = new DownloadFeedPresenter(main, otherData, "https://www.instagram.com/");
    }

    public LinkHandler(Activity main, TopSearchCallback otherData) {
        webClient = new DownloadFeedPresenter(main, otherData, "https://www.instagram.com/");
    }

    /**
     * This is the only constructor that sets apiClient. Instances built through any other
     * constructor therefore fail handleUrl's non-null check.
     */
    public LinkHandler(Activity main, DownloadCallback otherData) {
        apiClient = new MediaDownloader(main, otherData, "https://i.instagram.com/");
    }

    /**
     * Holds the web-host client, or null when the DownloadCallback constructor was used.
     */
    public DownloadFeedPresenter webClient;
    public MediaDownloader apiClient;


    public void handleUrl(String url) {
        // Throws NullPointerException here unless this instance was built with a DownloadCallback.
        Objects.requireNonNull(apiClient);
        List<String> paths = Uri.parse(url).getPathSegments();
        // A link path like /p/abc/ yields segments [p, abc], size 2, so loading starts. A path
        // with one segment or none does nothing.
        if (paths.size() > 1) {
            String dataType = paths.get(1);
            // The loader gets the full original link and the client, not the parsed segments.
            SessionManager.SessionManagerHolder.instance.fetchCookieMap(new EmbedPageLoader(apiClient, url));
        }

    }

}
