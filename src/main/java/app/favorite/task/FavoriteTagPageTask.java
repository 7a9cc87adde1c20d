/*
 * Turns one loaded page of favorite tags into a FavoriteTagPageModel and reports it to the
 * presenter's tag page view. It chooses between success, a load-more failure (520) and an empty
 * result (510). count is the total page count from FavoriteTagLoadTask, not a row count, and next
 * is set only while later pages remain.
 */
package app.favorite.task;

import android.app.Activity;

import app.common.util.AppHelper;
import app.favorite.view.FavoriteTagPageCallback;

import com.android.model.FavoriteTagPageModel;

import java.util.List;

public final class FavoriteTagPageTask implements Runnable{
    public final List results;
    public final int count;
    public final int requestPage;
    public final FavoritePresenter presenter;

    public FavoriteTagPageTask(final FavoritePresenter presenter, final List results, final int count, final int requestPage) {
        this.presenter = presenter;
        this.results = results;
        this.count = count;
        this.requestPage = requestPage;
    }

    @Override
    public final void run() {
        final FavoritePresenter presenter = this.presenter;
        final List results = this.results;
        final int count = this.count;
        final int requestPage = this.requestPage;
        Activity activity = presenter.activity;

        // A null activity, as with the list constructors, counts as live; a destroyed activity
        // receives no callback at all.
        if (activity == null || !activity.isDestroyed()) {
            FavoriteTagPageModel model = new FavoriteTagPageModel();
            model.setCount(count);
            // A page after the first only needs results; an empty later page becomes error 520
            // with the load-more failure text.
            if (requestPage > 1) {
                if (results != null && results.size() != 0) {
                    // With count 3, page 2 sets next and page 3 does not, which marks the last
                    // page.
                    if (count > requestPage) {
                        model.setNext("sdsdf");
                    }

                    model.setResults(results);
                    FavoriteTagPageCallback callback = presenter.tagView;
                    callback.onSuccess(model);
                } else {
                    FavoriteTagPageCallback callback = presenter.tagView;
                    String moreStr = AppHelper.getLoadMoreFailureText();
                    callback.onError(520, moreStr);
                }
            } else if (results != null && results.size() != 0 && count != 0) {
                if (count > requestPage) {
                    model.setNext("sdsdf");
                }

                model.setResults(results);
                FavoriteTagPageCallback callback = presenter.tagView;
                callback.onSuccess(model);
            } else {
                FavoriteTagPageCallback callback = presenter.tagView;
                String emptyStr = AppHelper.getEmptyDataText();
                callback.onError(510, emptyStr);
            }
        }
    }
}
