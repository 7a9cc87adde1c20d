/*
 * Handles the outcome of a tagged-photos page request for a profile and reports to the presenter's
 * viewerLoader. Pages are cached per userId and cursor. The error and empty-result mapping matches
 * the profile posts callback, but there is no EventBus post. The cookie state in the shared cache
 * map separates no-cookie errors from generic ones, and the tagged count separates an empty
 * profile from one whose posts were counted but not returned.
 */
package app.download.task4;

import android.app.Activity;

import com.android.model.instagram.NodePostModel;
import com.android.model.instagram.ProfileTaggedPageModel;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.cache.config.CacheConfig;
import app.common.util.AppHelper;
import app.download.util.SessionManager;
import app.util.ErrorTexts;
import app.task.base.TaskCallback;

public class ProfileTaggedPageCallback extends TaskCallback {

    public final DownloadFeedPresenter host;
    public final String userId;
    public final String cursor;
    public final ConcurrentHashMap cache;

    public ProfileTaggedPageCallback(DownloadFeedPresenter host, String userId, String cursor, ConcurrentHashMap cache) {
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
                "SAVE_FIRST_PAGE_TAGGED" + cursor,
                360L,
                ProfileTaggedPageModel.class);
    }

    @Override public void onError(Throwable e) {

        // Only errors left unhandled by handleError reach the mapping; with a non-blank userId
        // every one of them becomes 520.
        if (!handleError(host.viewerLoader, e)) {
            if (AppHelper.isBlank(userId)) {
                if (e instanceof SocketTimeoutException) {
                    host.viewerLoader.showError(415,
                            AppHelper.getServerErrorText());
                } else if (AppHelper.isRetryableError(e)) {
                    host.viewerLoader.showError(999,
                            ErrorTexts.getNoCookieText());
                } else {
                    // A failure that is neither a timeout nor retryable is shown as a missing
                    // cookie when the shared map holds no cookie, and as a generic 333 otherwise.
                    if (!SessionManager.hasCookie(cache)) {
                        host.viewerLoader.showError(999,
                                ErrorTexts.getNoCookieText());
                    } else {
                        host.viewerLoader.showError(333,
                                e.getMessage());
                    }
                }
            } else {
                host.viewerLoader.showError(520,
                        AppHelper.getLoadMoreFailureText());
            }
        }
    }

    @Override public void onSuccess(Object result, boolean fromCache) {
        try {
            ProfileTaggedPageModel model = (ProfileTaggedPageModel) result;
            ProfileTaggedPageModel.DataBean.UserBean.EdgeUserToPhotosOfYouBean data =
                    model.getData().getUser().getEdgeUserToPhotosOfYou();
            List<NodePostModel> feeds = data.getEdges();
            if (feeds != null && feeds.size() > 0) {
                host.viewerLoader.onTaggedPageLoaded(model, userId, fromCache);
            } else {
                if (AppHelper.isBlank(userId)) {
                    // Posts are counted but none were returned
                    if (data.getCount() > 0L) {
                        host.viewerLoader.showError(999,
                                ErrorTexts.getWithCookieText());
                    } else {
                        host.viewerLoader.showError(510,
                                AppHelper.getEmptyDataText());
                    }
                } else {
                    host.viewerLoader.showError(520,
                            AppHelper.getLoadMoreFailureText());
                }
            }
        } catch (Exception e) {
            // Exceptions map by userId: blank gives 333 with the message, non-blank gives 520.
            if (AppHelper.isBlank(userId)) {
                host.viewerLoader.showError(333, e.getMessage());
            } else {
                host.viewerLoader.showError(520,
                        AppHelper.getLoadMoreFailureText());
            }
        }
    }
}
