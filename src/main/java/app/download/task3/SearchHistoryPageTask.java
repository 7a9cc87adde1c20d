/*
 * Wraps a page of search-history rows in a SearchHistoryPageModel for the presenter's
 * searchHistoryView, or reports an error code instead. Delivery is skipped once the activity is
 * destroyed.
 */
package app.download.task3;

import com.android.model.SearchHistoryPageModel;

import java.util.List;

import app.common.util.AppHelper;

public final class SearchHistoryPageTask implements Runnable {

    private final DownloadPresenter presenter;
    private final List results;
    private final int count;
    private final int pageSize;

    public SearchHistoryPageTask(DownloadPresenter presenter, List results, int count, int pageSize) {
        this.presenter = presenter;
        this.results = results;
        this.count = count;
        this.pageSize = pageSize;
    }

    @Override
    public final void run() {
        final DownloadPresenter presenter = this.presenter;
        final List results = this.results;
        final int count = this.count;
        final int pageSize = this.pageSize;

        if (presenter.activity != null && presenter.activity.isDestroyed()) return;

        SearchHistoryPageModel tagPageModel = new SearchHistoryPageModel();
        tagPageModel.setCount(count);
        // SearchHistoryCountTask passes its page number as pageSize, so this branch is page 2
        // onwards; an empty page there means code 520 with the load-more failure text.
        if (pageSize > 1) {
            if (results == null || results.size() == 0) {
                presenter.searchHistoryView.onError(520, AppHelper.getLoadMoreFailureText());
            } else {
                // With count 3, page 2 sets the next marker and page 3 leaves it unset.
                if (count > pageSize) {
                    tagPageModel.setNext("sdsdf");
                }
                tagPageModel.setResults(results);
                presenter.searchHistoryView.onSuccess(tagPageModel);
            }
        } else {
            // Page 1 fails with code 510 and the empty-data text when there are no rows or no
            // pages at all.
            if (results == null || results.size() == 0 || count == 0) {
                presenter.searchHistoryView.onError(510, AppHelper.getEmptyDataText());
            } else {
                if (count > pageSize) {
                    tagPageModel.setNext("sdsdf");
                }
                tagPageModel.setResults(results);
                presenter.searchHistoryView.onSuccess(tagPageModel);
            }
        }
    }


}
