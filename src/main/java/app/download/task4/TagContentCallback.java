/*
 * Handles the outcome of a hashtag page request and reports to the presenter's userFeedLoader.
 * Pages are cached per userId and cursor. onSuccess uses the hashtag's media edges as the deciding
 * list, and when userId is blank it prepends the top posts to that same list before forwarding the
 * model. onError follows the profile callbacks: handleError first, then timeout, retryable or
 * cookie-based codes for a blank userId, and 520 otherwise.
 */
package app.download.task4;

import android.app.Activity;

import com.android.model.instagram.NodePostModel;
import com.android.model.instagram.TagContentModel;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.cache.config.CacheConfig;
import app.common.util.AppHelper;
import app.download.util.SessionManager;
import app.util.ErrorTexts;
import app.task.base.TaskCallback;

public class TagContentCallback extends TaskCallback {

    public final DownloadFeedPresenter host;
    public final String userId;
    public final String cursor;
    public final ConcurrentHashMap cache;

    public TagContentCallback(DownloadFeedPresenter host, String userId, String cursor, ConcurrentHashMap cache) {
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
                "SAVE_FIRST_PAGE_TAG" + cursor,
                360L,
                TagContentModel.class);
    }

    @Override public void onError(Throwable e) {

        if (!handleError(host.userFeedLoader, e)) {
            if (AppHelper.isBlank(userId)) {
                if (e instanceof SocketTimeoutException) {
                    host.userFeedLoader.showError(415,
                            AppHelper.getServerErrorText());
                } else if (AppHelper.isRetryableError(e)) {
                    host.userFeedLoader.showError(999,
                            ErrorTexts.getNoCookieText());
                } else {
                    // For a failure that is neither a timeout nor retryable, the shared cache
                    // map's cookie state chooses between the no-cookie error 999 and a generic
                    // 333.
                    if (!SessionManager.hasCookie(cache)) {
                        host.userFeedLoader.showError(999,
                                ErrorTexts.getNoCookieText());
                    } else {
                        host.userFeedLoader.showError(333,
                                e.getMessage());
                    }
                }
            } else {
                host.userFeedLoader.showError(520,
                        AppHelper.getLoadMoreFailureText());
            }
        }
    }

    @Override public void onSuccess(Object result, boolean fromCache) {
        try {
            TagContentModel model = (TagContentModel) result;
            // The top-posts section may be null; it is checked before use, unlike the media
            // section below.
            TagContentModel.DataBean.HashtagBean.EdgeHashtagToTopPostsBean data =
                    model.getData().getHashtag().getEdgeHashtagToTopPosts();
            // This is the model's own list, so inserting into it changes the model that is then
            // passed to onTagContentLoaded.
            List feeds =
                    model.getData().getHashtag().getEdgeHashtagToMedia().getEdges();
            // Only the media edges decide success; with no media, any top posts are ignored and an
            // error is shown.
            if (feeds != null && feeds.size() > 0) {
                if (data != null) {
                    List<NodePostModel> tops = data.getEdges();
                    // On the first page, top posts go before the recent ones
                    if (tops != null && tops.size() > 0 && AppHelper.isBlank(userId)) {
                        // For example, 3 top posts and 9 media edges become one list of 12, with
                        // the top posts at indices 0 to 2.
                        feeds.addAll(0, tops);
                    }
                }
                host.userFeedLoader.onTagContentLoaded(model, userId, fromCache);
            } else {
                if (!AppHelper.isBlank(userId)) {
                    host.userFeedLoader.showError(520,
                            AppHelper.getLoadMoreFailureText());
                } else {
                    host.userFeedLoader.showError(510,
                            AppHelper.getEmptyDataText());
                }
            }
        } catch (Exception e) {
            // A non-blank userId always gets 520 here; a blank one gets the exception message with
            // 333.
            if (!AppHelper.isBlank(userId)) {
                host.userFeedLoader.showError(520,
                        AppHelper.getLoadMoreFailureText());
            } else {
                host.userFeedLoader.showError(333, e.getMessage());
            }
        }
    }
}
