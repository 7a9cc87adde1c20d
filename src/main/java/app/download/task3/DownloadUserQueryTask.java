/*
 * Reads one page of users not marked deleted, sorted by the filter's sort type, and posts it with
 * a page count to DownloadedUserPageTask after 50 ms, under the presenter's lock.
 */
package app.download.task3;

import com.android.model.DownloadUserModel;
import com.android.model.FilterContentModel;

import java.util.List;

import org.litepal.LitePal;

import app.ui.util.ResourceHelper;

public final class DownloadUserQueryTask implements Runnable {

    private final DownloadPresenter presenter;
    private final int pageNumber;
    private final int pageSize;
    private final FilterContentModel filter;

    public DownloadUserQueryTask(DownloadPresenter presenter, int pageNumber, int pageSize, FilterContentModel filter) {
        this.presenter = presenter;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.filter = filter;
    }

    @Override
    public final void run() {

        final DownloadPresenter presenter = this.presenter;
        final int pageNo = this.pageNumber;
        final int pageSize = this.pageSize;
        final FilterContentModel filter = this.filter;

        synchronized (presenter) {
            final int offset = (pageNo - 1) * pageSize;
            // "is not 1" also keeps rows whose isDelete is NULL; the page query below uses the
            // same condition, so the page count matches the listed rows.
            final int countNumber = LitePal.where("isDelete is not 1").count(DownloadUserModel.class);
            // Ceiling division: 21 users at pageSize 10 give 3 pages; a pageSize of 0 throws
            // ArithmeticException.
            final int count = countNumber % pageSize == 0 ? countNumber / pageSize : countNumber / pageSize + 1;
            final String sortType = filter.getSortType();
            List<DownloadUserModel> results = LitePal.where("isDelete is not 1").limit(pageSize).offset(offset).order(sortType).find(DownloadUserModel.class);
            // The page number fills DownloadedUserPageTask's pageSize parameter.
            ResourceHelper.InstanceHolder.INSTANCE.handler.postDelayed(new DownloadedUserPageTask(presenter, results, count, pageNo), 50);
        }
    }
}
