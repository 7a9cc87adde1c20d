/*
 * Handles the outcome of a following-list request and reports to the presenter's publishCallback.
 * Results are cached per userId and cursor, and onSuccess forwards the model when the follow edges
 * have entries. With no entries, the edge count and the fromCache flag choose the error. onError
 * follows the same order as the feed callback: handleError first, then a timeout, retryable or
 * generic code when userId is blank, and 520 otherwise.
 */
package app.download.task4;

import android.app.Activity;

import com.android.model.instagram.FollowingUserModel;

import java.net.SocketTimeoutException;
import java.util.List;

import app.cache.config.CacheConfig;
import app.common.util.AppHelper;
import app.util.ErrorTexts;
import app.task.base.TaskCallback;

public class FollowingUserCallback extends TaskCallback {

    public final DownloadFeedPresenter host;
    public final String userId;
    public final String cursor;

    public FollowingUserCallback(DownloadFeedPresenter host, String userId, String cursor) {
        this.host = host;
        this.userId = userId;
        this.cursor = cursor;
    }

    @Override
    public Activity getActivity() {
        return host.activity;
    }

    @Override
    public CacheConfig getConfig() {
        return new CacheConfig(userId,
                "SAVE_FIRST_PAGE_FOLLOWING" + cursor,
                360L,
                FollowingUserModel.class);
    }

    @Override public void onError(Throwable e) {

        // Only errors that handleError leaves unhandled reach the code mapping below.
        if (!handleError(host.publishCallback, e)) {
            if (AppHelper.isBlank(userId)) {
                if (e instanceof SocketTimeoutException) {
                    host.publishCallback.showError(415,
                            AppHelper.getServerErrorText());
                } else if (AppHelper.isRetryableError(e)) {
                    host.publishCallback.showError(10001,
                            ErrorTexts.getFeedVerifyText());
                } else {
                    host.publishCallback.showError(333, e.getMessage());
                }
            } else {
                host.publishCallback.showError(520,
                        AppHelper.getLoadMoreFailureText());
            }
        }
    }

    @Override public void onSuccess(Object result, boolean fromCache) {
        try {
            FollowingUserModel model = (FollowingUserModel) result;
            FollowingUserModel.EdgeFollowBean data = model.getData().getUser().getEdgeFollow();
            List<FollowingUserModel.EdgesBean> feeds = data.getEdges();
            if (feeds != null && feeds.size() > 0) {
                // The result of this call is discarded; a null first edge throws here, so it is
                // reported through the catch block instead of reaching onFollowingLoaded.
                feeds.get(0).getNode();
                host.publishCallback.onFollowingLoaded(model, userId, fromCache);
            } else {
                // An empty edge list with a positive count gives 10001 only for a network result;
                // for a cached one nothing is shown and publishCallback gets no call at all.
                if (data.getCount() > 0L) {
                    if (!fromCache) {
                        host.publishCallback.showError(10001,
                                ErrorTexts.getFeedVerifyText());
                    }
                } else if (!AppHelper.isBlank(userId)) {
                    host.publishCallback.showError(520,
                            AppHelper.getLoadMoreFailureText());
                } else {
                    host.publishCallback.showError(510,
                            AppHelper.getEmptyDataText());
                }
            }
        } catch (Exception e) {
            // Unlike the feed callback, a blank userId here reports the exception message with
            // code 333 rather than the empty-data text.
            if (!AppHelper.isBlank(userId)) {
                host.publishCallback.showError(520,
                        AppHelper.getLoadMoreFailureText());
            } else {
                host.publishCallback.showError(333, e.getMessage());
            }
        }
    }
}
