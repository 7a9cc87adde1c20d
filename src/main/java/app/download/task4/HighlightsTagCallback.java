/*
 * Handles the outcome of a highlight-reels request and reports to the presenter's tagFeedLoader.
 * The cache key has an empty first argument and appends userId to the tag, so entries differ per
 * user by tag alone. onSuccess passes the whole model on when the reel edge list has entries and
 * shows 510 otherwise. onError sends timeouts to 415 and every other unhandled error to 333.
 */
package app.download.task4;

import android.app.Activity;

import com.android.model.instagram.ProfileHeiglightsTagItemModel;
import com.android.model.instagram.ProfileHeiglightsTagModel;

import java.net.SocketTimeoutException;
import java.util.List;

import app.cache.config.CacheConfig;
import app.common.util.AppHelper;
import app.task.base.TaskCallback;

public class HighlightsTagCallback extends TaskCallback {

    public final DownloadFeedPresenter host;
    public final String userId;

    public HighlightsTagCallback(DownloadFeedPresenter host, String userId) {
        this.host = host;
        this.userId = userId;
    }

    @Override
    public Activity getActivity() {
        return host.activity;
    }

    @Override
    public CacheConfig getConfig() {
        return new CacheConfig("",
                "SAVE_FIRST_USER_STORY_TAG" + userId,
                360L,
                ProfileHeiglightsTagModel.class);
    }

    @Override public void onError(Throwable e) {

        if (!handleError(host.tagFeedLoader, e)) {
            // There is no userId split here, since no paging cursor is involved.
            if (e instanceof SocketTimeoutException) {
                host.tagFeedLoader.showError(415,
                        AppHelper.getServerErrorText());
            } else {
                host.tagFeedLoader.showError(333, e.getMessage());
            }
        }
    }

    @Override public void onSuccess(final Object result, final boolean fromCache) {
        // With no try block, a failed cast or a null in the getter chain throws out of onSuccess
        // to its caller.
        ProfileHeiglightsTagModel model = (ProfileHeiglightsTagModel) result;
        List<ProfileHeiglightsTagItemModel> reelsMedia =
                model.getData().getUser().getEdgeHighlightReels().getEdges();
        // Null and empty edge lists both lead to code 510.
        if (reelsMedia == null | (reelsMedia != null && reelsMedia.size() == 0)) {
            host.tagFeedLoader.showError(510,
                    AppHelper.getEmptyDataText());
        } else {
            host.tagFeedLoader.onSuccess(model);
        }
    }
}
