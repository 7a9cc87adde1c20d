/*
 * Handles the outcome of a stories request keyed by userId and reports errors to the presenter's
 * feedLoader. onError tries handleError first, then maps retryable errors to 999, timeouts to 415
 * and the rest to 333. onSuccess reports 510 for an empty reel list and otherwise hands the work
 * to a background task on the fixed thread pool.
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

public class OldUserStoriesCallback extends TaskCallback {

    public final DownloadFeedPresenter host;
    public final String userId;

    public OldUserStoriesCallback(DownloadFeedPresenter host, String userId) {
        this.host = host;
        this.userId = userId;
    }

    @Override public Activity getActivity() {
        return host.activity;
    }

    @Override public CacheConfig getConfig() {
        return new CacheConfig("",
                "SAVE_FIRST_USER_STORY_OLD" + userId,
                360L,
                StoriesModel.class);
    }

    @Override public void onError(Throwable e) {

        if (!handleError(host.feedLoader, e)) {
            // The retryable check comes before the timeout check here, the reverse of the feed
            // callbacks, and maps to 999 with the no-cookie text.
            if (AppHelper.isRetryableError(e)) {
                host.feedLoader.showError(999, ErrorTexts.getNoCookieText());
            } else if (e instanceof SocketTimeoutException) {
                host.feedLoader.showError(415,
                        AppHelper.getServerErrorText());
            } else {
                host.feedLoader.showError(333, e.getMessage());
            }
        }
    }

    @Override public void onSuccess(final Object result, final boolean fromCache) {
        // With no try block, a failed cast or a null data object throws out of onSuccess.
        StoriesModel model = (StoriesModel) result;
        List<StoriesModel.ReelsMediaBean> reelsMedia = model.getData().getReelsMedia();
        if (reelsMedia == null | (reelsMedia != null && reelsMedia.size() == 0)) {
            host.feedLoader.showError(510,
                    AppHelper.getEmptyDataText());
        } else {
            // The model, this callback and the fromCache flag go to a ProcessWebStoriesTask on the
            // fixed pool, so onSuccess returns without calling feedLoader itself.
            ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new ProcessWebStoriesTask(this, model, fromCache));
        }
    }
}
