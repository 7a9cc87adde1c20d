/*
 * Handles the outcome of a profile posts page request and reports to the presenter's searchLoader.
 * Pages are cached per userId and cursor. With a blank userId, code 701 is posted on the shared
 * EventBus on both the success and the error path before anything else happens. onSuccess forwards
 * the model when the timeline edges have entries and otherwise picks an error from the post count.
 * onError tells timeouts, retryable errors and other failures apart, checking the cookie state in
 * the shared cache map for the last group.
 */
package app.download.task4;

import android.app.Activity;

import com.android.model.instagram.NodePostModel;
import com.android.model.instagram.ProfilePostPageModel;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.cache.config.CacheConfig;
import app.common.util.AppHelper;
import app.download.util.SessionManager;
import app.event.EventBus;
import app.util.ErrorTexts;
import app.task.base.TaskCallback;

public class ProfilePostPageCallback extends TaskCallback {

    public final DownloadFeedPresenter host;
    public final String userId;
    public final String cursor;
    public final ConcurrentHashMap cache;

    public ProfilePostPageCallback(DownloadFeedPresenter host, String userId, String cursor, ConcurrentHashMap cache) {
        this.host = host;
        this.userId = userId;
        this.cursor = cursor;
        this.cache = cache;
    }

    @Override
    public Activity getActivity() {
        return host.activity;
    }

    @Override
    public CacheConfig getConfig() {
        return new CacheConfig(userId,
                "SAVE_FIRST_PAGE_POST" + cursor,
                360L,
                ProfilePostPageModel.class);
    }

    @Override public void onError(Throwable e) {
        // Code 701 is posted before handleError runs, so it goes out for every failure with a
        // blank userId, whether handled or not.
        if (AppHelper.isBlank(userId)) {
            EventBus.SingletonHolder.instance.postCode(701);
        }
        if (!handleError(host.searchLoader, e)) {
            if (AppHelper.isBlank(userId)) {
                if (e instanceof SocketTimeoutException) {
                    host.searchLoader.showError(415,
                            AppHelper.getServerErrorText());
                } else if (AppHelper.isRetryableError(e)) {
                    host.searchLoader.showError(999,
                            ErrorTexts.getNoCookieText());
                } else {
                    // For errors that are neither timeouts nor retryable, the cookie state in the
                    // shared map decides: without a cookie the result is 999 with the no-cookie
                    // text, with one it is 333 with the exception message.
                    if (!SessionManager.hasCookie(cache)) {
                        host.searchLoader.showError(999,
                                ErrorTexts.getNoCookieText());
                    } else {
                        host.searchLoader.showError(333,
                                e.getMessage());
                    }
                }
            } else {
                host.searchLoader.showError(520,
                        AppHelper.getLoadMoreFailureText());
            }
        }
    }

    @Override public void onSuccess(Object result, boolean fromCache) {
        try {
            if (AppHelper.isBlank(userId)) {
                // Posting inside the try and before the cast means 701 is sent for a blank userId
                // even when the unpacking below throws.
                EventBus.SingletonHolder.instance.postCode(701);
            }
            ProfilePostPageModel model = (ProfilePostPageModel) result;
            ProfilePostPageModel.DataBean.UserBean.EdgeOwnerToTimelineMediaBean data =
                    model.getData().getUser().getEdgeOwnerToTimelineMedia();
            List<NodePostModel> feeds = data.getEdges();
            if (feeds != null && feeds.size() > 0) {
                host.searchLoader.onProfilePostLoaded(model, userId, fromCache);
            } else {
                if (AppHelper.isBlank(userId)) {
                    // Posts are counted but none were returned
                    if (data.getCount() > 0L) {
                        host.searchLoader.showError(999,
                                ErrorTexts.getWithCookieText());
                    } else {
                        host.searchLoader.showError(510,
                                AppHelper.getEmptyDataText());
                    }
                } else {
                    host.searchLoader.showError(520,
                            AppHelper.getLoadMoreFailureText());
                }
            }
        } catch (Exception e) {
            // With a blank userId the raw exception message is shown with code 333; otherwise 520
            // is shown, matching the other failure paths for a non-blank userId.
            if (AppHelper.isBlank(userId)) {
                host.searchLoader.showError(333, e.getMessage());
            } else {
                host.searchLoader.showError(520,
                        AppHelper.getLoadMoreFailureText());
            }
        }
    }
}
