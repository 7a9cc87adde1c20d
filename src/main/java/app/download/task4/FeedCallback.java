/*
 * Handles the outcome of a feed page request for DownloadFeedPresenter and reports every result to
 * the presenter's locationLoader. getConfig scopes the cached response by userId and a tag ending
 * in the cursor. onSuccess forwards a timeline with entries, or else picks an error code. onError
 * maps failures to codes only when the base class's handleError declines them. A blank userId and
 * a non-blank one take separate error paths, and a non-blank userId ends in code 520 with the
 * load-more failure text wherever an error is shown.
 */
package app.download.task4;

import android.app.Activity;

import com.android.model.instagram.FeedModel;
import com.android.model.instagram.NodePostModel;

import java.net.SocketTimeoutException;
import java.util.List;

import app.cache.config.CacheConfig;
import app.common.util.AppHelper;
import app.util.ErrorTexts;
import app.task.base.TaskCallback;

public class FeedCallback extends TaskCallback {

    public final DownloadFeedPresenter host;
    public final String userId;
    public final String cursor;

    public FeedCallback(DownloadFeedPresenter host, String userId, String cursor) {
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
        // The cursor is appended to the tag so each page is cached under its own key; a null
        // cursor is concatenated as the text null.
        return new CacheConfig(userId,
                "SAVE_FIRST_PAGE_FEED" + cursor,
                150L,
                FeedModel.class);
    }

    @Override public void onError(Throwable e) {

        if (!handleError(host.locationLoader, e)) {
            if (AppHelper.isBlank(userId)) {
                // The timeout test comes before the retryable test, so a timeout that
                // isRetryableError would also accept still gets code 415.
                if (e instanceof SocketTimeoutException) {
                    host.locationLoader.showError(415, AppHelper.getServerErrorText());
                } else if (AppHelper.isRetryableError(e)) {
                    host.locationLoader.showError(10001, ErrorTexts.getFeedVerifyText());
                } else {
                    host.locationLoader.showError(333, e.getMessage());
                }
            } else {
                host.locationLoader.showError(520, AppHelper.getLoadMoreFailureText());
            }
        }
    }

    @Override public void onSuccess(Object result, boolean fromCache) {
        try {
            FeedModel model = (FeedModel) result;
            FeedModel.DataEntity.UserEntity data = model.getData().getUser();
            if (data != null) {
                List<NodePostModel> feeds = data.getEdgeWebFeedTimeline().getEdges();
                if (feeds != null && feeds.size() > 0) {
                    host.locationLoader.onFeedLoaded(model, userId, fromCache);
                } else {
                    if (!AppHelper.isBlank(userId)) {
                        host.locationLoader.showError(520, AppHelper.getLoadMoreFailureText());
                    } else {
                        host.locationLoader.showError(510, AppHelper.getEmptyDataText());
                    }
                }
            } else {
                // A missing user object from the network gets 10001 with the verify text, while
                // the same shape read from cache gets 510.
                if (!fromCache) {
                    host.locationLoader.showError(10001, ErrorTexts.getFeedVerifyText());
                } else {
                    host.locationLoader.showError(510, AppHelper.getEmptyDataText());
                }
            }
        } catch (Exception e) {
            // Any exception in the unpacking above, such as a failed cast or a null along the
            // getter chain, lands here and is reported by the same userId rule.
            if (!AppHelper.isBlank(userId)) {
                host.locationLoader.showError(520, AppHelper.getLoadMoreFailureText());
            } else {
                host.locationLoader.showError(510, AppHelper.getEmptyDataText());
            }
        }
    }
}
