/*
 * Filters a story-tray response down to entries that have a user, then passes the trimmed model to
 * the presenter's feedView, or shows an empty-data error when nothing is left. Request errors are
 * mapped to codes by type. The cached copy is keyed by the author id that FetchTrayTask extracted.
 */
package app.task;

import android.app.Activity;

import com.android.model.instagram.V2_FeedStoryTagItemModel;
import com.android.model.instagram.V2_FeedStoryTagModel;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import app.cache.config.CacheConfig;
import app.common.util.AppHelper;
import app.util.ErrorTexts;
import app.task.base.TaskCallback;

public class StoryTrayCallback extends TaskCallback {
    public final String userId;
    public final FeedPresenter presenter;

    public StoryTrayCallback(FeedPresenter presenter, String userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public Activity getActivity() {
        return presenter.activity;
    }

    @Override
    public void onSuccess(Object value, boolean fromCache) {

        // There is no try/catch here, so a value of the wrong type throws ClassCastException out
        // of onSuccess.
        V2_FeedStoryTagModel data = (V2_FeedStoryTagModel) value;


        List<V2_FeedStoryTagItemModel> items = data.getTray();
        // A null tray is replaced with an empty list, so the loop runs safely and the result falls
        // into the empty branch.
        if (items == null) {
            items = new ArrayList<>();
        }
        // Keep only tray items that have a user.
        ArrayList<V2_FeedStoryTagItemModel> list = new ArrayList<>();
        for (V2_FeedStoryTagItemModel model : items) {
            boolean hasUser = model != null
                    && model.getUser() != null;
            if (hasUser) {
                list.add(model);
            }
        }
        // The filtered list replaces the tray on the model itself. For example, a tray of [a,
        // null, b with no user] leaves [a], size 1, and a is delivered; if every entry is dropped,
        // 510 is shown instead.
        data.setTray(list);

        if (list.size() <= 0) {

            presenter.feedView.showError(510, AppHelper.getEmptyDataText());
        } else {
            presenter.feedView.onFeedTagLoaded(data, fromCache);
        }
    }

    @Override
    public CacheConfig getConfig() {
        // The first argument is empty and userId extends the tag, with 100 passed as the third
        // argument where the other callbacks pass 360.
        return new CacheConfig("", "SAVE_FIRST_V2_STORIES_" + userId, 100L, V2_FeedStoryTagModel.class);
    }

    @Override
    public void onError(Throwable tr) {
        // When handleError returns true, nothing further is sent to feedView.
        if (handleError(presenter.feedView, tr)) {

        } else {
            if (tr instanceof SocketTimeoutException) {
                presenter.feedView.showError(415, AppHelper.getServerErrorText());
            } else {
                // A retryable error here shows 10001 with the feed verify text, where the IGTV and
                // saved callbacks show 999.
                if (AppHelper.isRetryableError(tr)) {
                    presenter.feedView.showError(10001, ErrorTexts.getFeedVerifyText());
                } else {

                    presenter.feedView.showError(333, tr.getMessage());
                }
            }
        }
    }

}
