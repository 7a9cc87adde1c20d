/*
 * Handles the outcome of a stories request keyed by userId and reports to the presenter's
 * storiesLoader. The cache key has an empty first argument and appends userId to the tag. onError
 * maps unhandled errors in the order retryable, then timeout, then generic. onSuccess shows 510
 * for a missing or empty reel list and otherwise hands the model to a ProcessStoriesTask on the
 * fixed thread pool.
 */
package app.download.task4;

import android.app.Activity;

import com.android.model.instagram.StoriesModel;

import java.net.SocketTimeoutException;
import java.util.List;

import app.cache.config.CacheConfig;
import app.common.util.AppHelper;
import app.util.ErrorTexts;
import app.task.base.TaskCallback;
import app.thread.ThreadPoolManager;

public class UserStoriesCallback extends TaskCallback {

    public final DownloadFeedPresenter host;
    public final String userId;

    public UserStoriesCallback(DownloadFeedPresenter host, String userId) {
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
                "SAVE_FIRST_USER_STORY" + userId,
                100L,
                StoriesModel.class);
    }

    @Override public void onError(Throwable e) {

        if (!handleError(host.storiesLoader, e)) {
            // Retryable errors are tested first, so they are shown as missing-cookie errors with
            // 999 even when they are also timeouts.
            if (AppHelper.isRetryableError(e)) {
                host.storiesLoader.showError(999, ErrorTexts.getNoCookieText());
            } else if (e instanceof SocketTimeoutException) {
                host.storiesLoader.showError(415,
                        AppHelper.getServerErrorText());
            } else {
                host.storiesLoader.showError(333, e.getMessage());
            }
        }
    }

    @Override public void onSuccess(final Object result, final boolean fromCache) {
        // With no try block, a failed cast or a null data object throws out of onSuccess to its
        // caller.
        StoriesModel model = (StoriesModel) result;
        List<StoriesModel.ReelsMediaBean> reelsMedia = model.getData().getReelsMedia();
        // Null and empty reel lists both end in code 510.
        if (reelsMedia == null | (reelsMedia != null && reelsMedia.size() == 0)) {
            host.storiesLoader.showError(510, AppHelper.getEmptyDataText());
        } else {
            // storiesLoader is not called for a non-empty result here; the task receives this
            // callback, the model and fromCache, and runs on the fixed pool.
            ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new ProcessStoriesTask(this, model, fromCache));
        }
    }
}
