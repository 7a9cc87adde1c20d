/*
 * Wraps a page of users in a DownloadedUserPageModel for the presenter's recentUserView, or
 * reports an error code instead; nothing happens once the activity is destroyed.
 */
package app.download.task3;

import com.android.model.DownloadedUserPageModel;

import java.util.List;

import app.common.util.AppHelper;

public final class DownloadedUserPageTask implements Runnable {

    private final DownloadPresenter presenter;
    private final List results;
    private final int count;
    private final int pageSize;

    public DownloadedUserPageTask(DownloadPresenter presenter, List results, int count, int pageSize) {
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

        // This guard is the inverse of the other tasks' early return but has the same effect: a
        // null activity still gets delivery.
        if (presenter.activity == null || !presenter.activity.isDestroyed()) {

            DownloadedUserPageModel downloadedUserPageModel = new DownloadedUserPageModel();
            downloadedUserPageModel.setCount(count);
            // When DownloadUserQueryTask posts this task, pageSize carries the page number, so
            // this branch covers page 2 onwards. An empty list there means code 520 and the
            // load-more failure text.
            if (pageSize > 1) {
                if (results == null || results.size() == 0) {
                    presenter.recentUserView.onError(520, AppHelper.getLoadMoreFailureText());
                } else {
                    // The next marker is set only while more pages remain: count 4 sets it at page
                    // 2 but not at page 4.
                    if (count > pageSize) {
                        downloadedUserPageModel.setNext("sdsdf");
                    }
                    downloadedUserPageModel.setResults(results);
                    presenter.recentUserView.onSuccess(downloadedUserPageModel);
                }
            } else {
                // A count of 0 also fails page 1, whatever the list holds, with code 510 and the
                // empty-data text.
                if (results == null || results.size() == 0 || count == 0) {
                    presenter.recentUserView.onError(510, AppHelper.getEmptyDataText());
                } else {
                    if (count > pageSize) {
                        downloadedUserPageModel.setNext("sdsdf");
                    }
                    downloadedUserPageModel.setResults(results);
                    presenter.recentUserView.onSuccess(downloadedUserPageModel);
                }
            }

        }
    }
}
