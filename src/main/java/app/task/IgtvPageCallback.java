/*
 * Turns the result of an IGTV page request into calls on the presenter's followingView. A page
 * with at least one item is passed on. Empty data, exceptions and request errors are mapped to
 * error codes instead. The choice of code depends on whether userId is blank (first page) or set
 * (later page), and for first pages on whether the saved headers hold a cookie. getConfig ties the
 * cached copy to userId and the cursor that FetchFeedPageTask passed in as cacheKey.
 */
package app.task;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import android.app.Activity;

import com.android.model.instagram.V2_ProfileIGTVItemModel;
import com.android.model.instagram.V2_ProfileIGTVPageModel;

import app.cache.config.CacheConfig;
import app.common.util.AppHelper;
import app.download.util.SessionManager;
import app.util.ErrorTexts;
import app.task.base.TaskCallback;

public class IgtvPageCallback extends TaskCallback {

    public final String userId;
    /**
     * Holds the page cursor, which is appended to the cache tag so different pages don't overwrite
     * each other.
     */
    public final String cacheKey;
    public final FeedPresenter presenter;
    /**
     * Kept only so the error paths can test hasCookie on the same headers the request used.
     */
    public final ConcurrentHashMap headers;

    public IgtvPageCallback(FeedPresenter presenter, String userId, String cacheKey, ConcurrentHashMap headers) {

        this.presenter = presenter;
        this.userId = userId;
        this.cacheKey = cacheKey;
        this.headers = headers;
    }

    @Override
    public Activity getActivity() {
        return presenter.activity;
    }

    @Override
    public void onSuccess(Object value, boolean fromCache) {
        try {
            // A value of any other type throws ClassCastException here, which the catch below
            // reports.
            V2_ProfileIGTVPageModel data = (V2_ProfileIGTVPageModel) value;

            data.getPagingInfo();
            List<V2_ProfileIGTVItemModel> items = data.getItems();

            // A null item list and an empty one are both treated as no data.
            boolean hasData = items != null && items.size() > 0;

            if (hasData) {
                presenter.followingView.onIgtvPageLoaded(data, userId, fromCache);

            } else {

                // A blank userId means a first page: it gets 510 (empty) when a cookie was
                // present, and 999 (no cookie) when not. A set userId always gets 520 (load-more
                // failure).
                if (AppHelper.isBlank(userId)) {
                    if (SessionManager.hasCookie(headers)) {
                        presenter.followingView.showError(510, AppHelper.getEmptyDataText());
                    } else {

                        presenter.followingView.showError(999, ErrorTexts.getNoCookieText());
                    }
                } else {
                    presenter.followingView.showError(520, AppHelper.getLoadMoreFailureText());
                }
            }
        } catch (Exception e) {

            // Exceptions are reported rather than rethrown: a first page shows 333 with the
            // exception message, a later page shows 520.
            if (AppHelper.isBlank(userId)) {
                presenter.followingView.showError(333, e.getMessage());
            } else {
                presenter.followingView.showError(520, AppHelper.getLoadMoreFailureText());
            }

        }
    }

    @Override
    public CacheConfig getConfig() {
        // For example, cursor abc gives tag SAVE_FIRST_V2_PAGE_IGTVabc under userId, with 360 as
        // the third argument.
        return new CacheConfig(userId, "SAVE_FIRST_V2_PAGE_IGTV" + cacheKey, 360L, V2_ProfileIGTVPageModel.class);
    }

    @Override
    public void onError(Throwable tr) {
        // When handleError returns true, no further call is made to followingView.
        boolean hasFailedListener = handleError(presenter.followingView, tr);

        if (hasFailedListener) {

        } else {
            if (AppHelper.isBlank(userId)) {
                // First-page order: a socket timeout gives 415; a retryable error gives 999; then
                // a missing cookie gives 999, and anything else gives 333 with the throwable's
                // message.
                if (tr instanceof SocketTimeoutException) {
                    presenter.followingView.showError(415, AppHelper.getServerErrorText());
                } else {
                    if (AppHelper.isRetryableError(tr)) {

                        presenter.followingView.showError(999, ErrorTexts.getNoCookieText());
                    } else {
                        if (!SessionManager.hasCookie(headers)) {

                            presenter.followingView.showError(999, ErrorTexts.getNoCookieText());
                        } else {
                            presenter.followingView.showError(333, tr.getMessage());
                        }
                    }
                }
            } else {
                // Any error on a later page, whatever its type, shows the same 520 load-more text.
                presenter.followingView.showError(520, AppHelper.getLoadMoreFailureText());
            }


        }
    }
}
