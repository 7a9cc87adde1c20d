/*
 * Holds the state that every Fetch task and callback in this package reads: the hosting Activity,
 * a ProfileApi created from the Retrofit client, and typed view listeners. attachContext fills
 * each listener field whose type the given marker implements, so one object can fill several
 * fields. Fields it doesn't match keep their earlier value, or null. The callbacks call straight
 * into these fields, so the listener they need must be attached before their request completes.
 */
package app.task;

import android.app.Activity;

import app.cache.request.task.NetworkCacheRequest;
import app.common.util.BaseCallback;
import app.common.util.Marker;
import app.feed.listener.FeedListener;
import app.feed.listener.FeedTagListener;
import app.feed.listener.IgtvListener;
import app.feed.listener.ProfileListener;
import app.feed.listener.ResultListener;
import app.feed.listener.SavedListener;
import app.listener2.UserInfoCallback;
import app.network.api.ProfileApi;
import retrofit2.Retrofit;

public class FeedPresenter extends NetworkCacheRequest {


    public ProfileListener storyTrayView;


    /**
     * Only UserProfileCallback calls this field; the Fetch tasks use the feedView, savedView and
     * followingView fields instead.
     */
    public UserInfoCallback userInfoView;
    public FeedTagListener feedView;
    public FeedListener trayView;
    public IgtvListener followingView;
    public SavedListener savedView;
    public  ResultListener feedListener;
    public Activity activity;
    public ProfileApi sessionManager;

    /**
     * The Activity is stored so each callback can return it from getActivity.
     */
    public FeedPresenter(Activity activity, BaseCallback callback, String baseUrl) {
        super(callback, baseUrl);
        this.activity = activity;
    }


    /**
     * Every Fetch task calls methods on sessionManager directly in onHeaders, so this must have
     * run before any of them receives headers.
     */
    @Override
    public void setClient(Retrofit client) {
        sessionManager = client.create(ProfileApi.class);
    }


    /**
     * The checks are separate ifs rather than else-if. A marker implementing, say, both
     * FeedTagListener and SavedListener is therefore stored in both fields.
     */
    @Override
    public void attachContext(Marker marker) {
        if (marker instanceof UserInfoCallback) {
            this.userInfoView = (UserInfoCallback) marker;
        }

        if (marker instanceof FeedTagListener) {
            this.feedView = (FeedTagListener) marker;
        }
        if (marker instanceof FeedListener) {
            this.trayView = (FeedListener) marker;
        }

        if (marker instanceof IgtvListener) {
            this.followingView = (IgtvListener) marker;
        }
        if (marker instanceof ProfileListener) {
            this.storyTrayView = (ProfileListener) marker;
        }

        if (marker instanceof SavedListener) {
            this.savedView = (SavedListener) marker;
        }

        if (marker instanceof ResultListener) {
            this.feedListener = (ResultListener) marker;
        }
    }
}
