/*
 * Delivers saved-posts results to the presenter's savedView, or maps empty data, exceptions and
 * request errors to error codes. A blank userId marks the first page and a set one marks a
 * follow-up page, which changes the codes used. No header map is kept here, so unlike
 * IgtvPageCallback no cookie test happens after the request; FetchUserPostsTask made that test
 * beforehand.
 */
package app.task;

import android.app.Activity;

import com.android.model.instagram.V2_SavedModel;

import java.net.SocketTimeoutException;
import java.util.List;

import app.cache.config.CacheConfig;
import app.common.util.AppHelper;
import app.util.ErrorTexts;
import app.task.base.TaskCallback;

public class MySavedCallback extends TaskCallback {

    public final String userId;
    /**
     * Receives autherId from FetchUserPostsTask; it is appended to the cache tag.
     */
    public final String cacheKey;

    public final FeedPresenter presenter;

    public MySavedCallback(FeedPresenter presenter, String userId, String cacheKey) {
        this.presenter = presenter;
        this.userId = userId;
        this.cacheKey = cacheKey;
    }

    @Override
    public Activity getActivity() {
        return presenter.activity;
    }

    @Override
    public void onSuccess(Object value, boolean fromCache) {

        try {
            // A value of any other type throws ClassCastException here, which is reported through
            // the catch.
            V2_SavedModel data = (V2_SavedModel) value;
            List<V2_SavedModel.ItemsDTO> items = data.getItems();

            // A null item list and an empty one both count as no data.
            boolean hasData = items != null && items.size() > 0;

            if (hasData) {
                presenter.savedView.onSavedLoaded(data, userId, fromCache);

            } else {
                // An empty first page gives 510; an empty follow-up page gives 520.
                if (AppHelper.isBlank(userId)) {

                    presenter.savedView.showError(510, AppHelper.getEmptyDataText());
                } else {
                    presenter.savedView.showError(520, AppHelper.getLoadMoreFailureText());
                }
            }
        } catch (Exception e) {

            // Exceptions become 333 with their message on the first page and 520 on later pages.
            if (AppHelper.isBlank(userId)) {
                presenter.savedView.showError(333, e.getMessage());
            } else {
                presenter.savedView.showError(520, AppHelper.getLoadMoreFailureText());
            }

        }
    }

    @Override
    public CacheConfig getConfig() {
        // For example, cacheKey u1 gives tag SAVE_FIRST_V2_MY_SAVEDu1 under userId, with 360 as
        // the third argument.
        return new CacheConfig(userId, "SAVE_FIRST_V2_MY_SAVED" + cacheKey, 360L, V2_SavedModel.class);
    }

    @Override
    public void onError(Throwable tr) {
        // When handleError returns true, savedView receives nothing more from this method.
        boolean hasFailedListener = handleError(presenter.savedView, tr);

        if (hasFailedListener) {

        } else {
            // First-page order: a timeout gives 415, a retryable error gives 999, and anything
            // else gives 333 with the message. Follow-up pages always get 520.
            if (AppHelper.isBlank(userId)) {
                if (tr instanceof SocketTimeoutException) {
                    presenter.savedView.showError(415, AppHelper.getServerErrorText());
                } else {
                    if (AppHelper.isRetryableError(tr)) {

                        presenter.savedView.showError(999, ErrorTexts.getNoCookieText());
                    } else {

                        presenter.savedView.showError(333, tr.getMessage());
                    }
                }
            } else {
                presenter.savedView.showError(520, AppHelper.getLoadMoreFailureText());
            }


        }
    }

}
