/*
 * Counts all search-history rows for the page total, reads one page ordered newest first by
 * addTime, and posts both to SearchHistoryPageTask after 150 ms, under the presenter's lock.
 */
package app.download.task3;

import com.android.model.SearchHistoryModel;

import java.util.List;

import org.litepal.LitePal;

import app.ui.util.ResourceHelper;

public final class SearchHistoryCountTask implements Runnable {

    private final DownloadPresenter presenter;
    private final int pageNumber;
    private final int pageSize;

    public SearchHistoryCountTask(DownloadPresenter presenter, int pageNumber, int pageSize) {
        this.presenter = presenter;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    public final void run() {

        final DownloadPresenter presenter = this.presenter;
        final int pageNo = this.pageNumber;
        final int pageSize = this.pageSize;

        synchronized (presenter) {
            // Page 1 starts at offset 0; page 4 with pageSize 20 starts at offset 60.
            final int offset = (pageNo - 1) * pageSize;
            final int countNumber = LitePal.count(SearchHistoryModel.class);
            // Ceiling division: 41 rows at pageSize 20 give 3 pages; a pageSize of 0 throws
            // ArithmeticException.
            final int count = countNumber % pageSize == 0 ? countNumber / pageSize : countNumber / pageSize + 1;

            List<SearchHistoryModel> results = LitePal.where("1=1").limit(pageSize).offset(offset).order("addTime desc").find(SearchHistoryModel.class);
            // The page number fills SearchHistoryPageTask's pageSize parameter.
            ResourceHelper.InstanceHolder.INSTANCE.handler.postDelayed(new SearchHistoryPageTask(presenter, results, count, pageNo), 150);
        }
    }
}
