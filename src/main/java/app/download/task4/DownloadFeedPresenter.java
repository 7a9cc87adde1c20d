/*
 * Holds the state shared by the header-driven fetch tasks in this package: the owning Activity, a
 * ProfileApi service built from a Retrofit client, and one public slot per listener type that
 * receives results and errors. setClient must run before any task sends a request, because tasks
 * call service directly. A loader of the needed listener type must be passed to attachContext
 * first, because an unset slot is null. Requests go out through the load, loadDelayed and
 * loadWithStrategy methods inherited from NetworkCacheRequest.
 */
package app.download.task4;

import android.app.Activity;

import app.cache.request.task.NetworkCacheRequest;
import app.common.util.BaseView;
import app.common.util.Marker;
import app.listener2.BaseListener;
import app.listener2.DownloadListener;
import app.listener2.DownloadResultListener;
import app.listener2.ExtraListener;
import app.listener2.FeedListener;
import app.listener2.FollowingListener;
import app.listener2.HighlightsCallback;
import app.listener2.ProfilePostListener;
import app.listener2.TagContentListener;
import app.listener2.TaggedPageListener;
import app.listener2.TopSearchCallback;
import app.listener2.ViewListener;
import app.network.api.ProfileApi;
import retrofit2.Retrofit;

public class DownloadFeedPresenter extends NetworkCacheRequest {
    /*Activity Context*/

    public Activity activity;
    /**
     * Stays null until setClient runs, and each fetch task that sends a request dereferences it.
     */
    public ProfileApi service;
    /**
     * Go by each slot's declared type, since that is what attachContext matches on. For example,
     * storiesLoader is the DownloadResultListener slot and feedLoader is the DownloadListener
     * slot.
     */
    public DownloadResultListener storiesLoader;
    public FollowingListener publishCallback;
    public BaseListener hashtagLoader;
    public TaggedPageListener viewerLoader;
    public FeedListener locationLoader;
    public TagContentListener userFeedLoader;
    public HighlightsCallback tagFeedLoader;
    public DownloadListener feedLoader;
    public TopSearchCallback reelLoader;
    public ViewListener webStoriesLoader;
    public ProfilePostListener searchLoader;
    public ExtraListener userInfoLoader;

    public DownloadFeedPresenter(Activity activity, BaseView baseView, String column) {
        super(baseView, column);
        this.activity = activity;
    }

    @Override
    public void setClient(Retrofit apiClient) {
        // Retrofit.create builds the ProfileApi implementation. Calling this again replaces
        // service for any task that reads it afterwards.
        this.service = apiClient.create(ProfileApi.class);
    }

    // Keeps the loader under every listener type it implements
    @Override
    public void attachContext(Marker loader) {
        // These are independent ifs, not else-ifs, so one loader that implements several
        // interfaces fills several slots. Slots whose type the loader lacks keep their previous
        // value, and a later loader of the same type replaces the earlier one.
        if (loader instanceof DownloadResultListener) {
            storiesLoader = (DownloadResultListener) loader;
        }
        if (loader instanceof FollowingListener) {
            publishCallback = (FollowingListener) loader;
        }
        if (loader instanceof ViewListener) {
            webStoriesLoader = (ViewListener) loader;
        }
        if (loader instanceof ProfilePostListener) {
            searchLoader = (ProfilePostListener) loader;
        }
        if (loader instanceof TopSearchCallback) {
            reelLoader = (TopSearchCallback) loader;
        }
        if (loader instanceof TagContentListener) {
            userFeedLoader = (TagContentListener) loader;
        }
        if (loader instanceof HighlightsCallback) {
            tagFeedLoader = (HighlightsCallback) loader;
        }
        if (loader instanceof FeedListener) {
            locationLoader = (FeedListener) loader;
        }
        if (loader instanceof TaggedPageListener) {
            viewerLoader = (TaggedPageListener) loader;
        }
        if (loader instanceof BaseListener) {
            hashtagLoader = (BaseListener) loader;
        }
        if (loader instanceof DownloadListener) {
            feedLoader = (DownloadListener) loader;
        }
        if (loader instanceof ExtraListener) {
            userInfoLoader = (ExtraListener) loader;
        }
    }
}
