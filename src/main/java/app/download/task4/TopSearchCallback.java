/*
 * Handles the outcome of a top-search request and reports to the presenter's reelLoader. onSuccess
 * forwards the model when it holds at least one user or hashtag and shows 510 for a null or empty
 * result. onError lets handleError act first, then maps retryable errors to 999 and timeouts to
 * 415, and uses the cookie state in the shared cache map to split the remaining failures between
 * 999 and 333. No userId is involved, so there is no separate error path for it.
 */
package app.download.task4;

import android.app.Activity;

import com.android.model.instagram.TopSearchModel;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.common.util.AppHelper;
import app.download.util.SessionManager;
import app.util.ErrorTexts;
import app.task.base.TaskCallback;

public class TopSearchCallback extends TaskCallback {

    public final DownloadFeedPresenter host;
    public final ConcurrentHashMap cache;

    public TopSearchCallback(DownloadFeedPresenter host, ConcurrentHashMap cache) {
        this.host = host;
        this.cache = cache;
    }

    @Override
    public Activity getActivity() {
        return host.activity;
    }

    @Override public void onError(Throwable e) {
        if (!handleError(host.reelLoader, e)) {
            // Retryable errors are tested before timeouts, so a timeout that isRetryableError also
            // accepts gets 999 rather than 415.
            if (AppHelper.isRetryableError(e)) {
                host.reelLoader.showError(999, ErrorTexts.getNoCookieText());
            } else if (e instanceof SocketTimeoutException) {
                host.reelLoader.showError(415,
                        AppHelper.getServerErrorText());
            } else {
                // For the remaining failures, a missing cookie in the shared map is reported as
                // 999; otherwise the raw message is shown with 333.
                if (!SessionManager.hasCookie(cache)) {
                    host.reelLoader.showError(999,
                            ErrorTexts.getNoCookieText());
                } else {
                    host.reelLoader.showError(333, e.getMessage());
                }
            }
        }
    }

    @Override public void onSuccess(Object result, boolean fromCache) {
        try {
            TopSearchModel model = (TopSearchModel) result;
            if (model != null) {
                List<TopSearchModel.HashtagsBean> hashtags = model.getHashtags();
                List<TopSearchModel.UsersBean> users = model.getUsers();
                // A null list counts as size 0, so for example 0 users with 2 hashtags still
                // succeeds, while null users with null hashtags gives 510.
                int hashSize = hashtags != null ? hashtags.size() : 0;
                int userSize = users != null ? users.size() : 0;
                if (userSize > 0 || hashSize > 0) {
                    host.reelLoader.onSuccess(model);
                } else {
                    host.reelLoader.showError(510,
                            AppHelper.getEmptyDataText());
                }
            } else {
                host.reelLoader.showError(510,
                        AppHelper.getEmptyDataText());
            }
        } catch (Exception e) {
            // A failed cast or an exception thrown by the getters is shown with code 333 and also
            // has its stack trace printed.
            host.reelLoader.showError(333, e.getMessage());
            e.printStackTrace();
        }
    }
}
