/*
 * Reads one page of finished object rows, either video or non-video, sorted by the filter's sort
 * type. It posts that page and its page count to DownloadedObjectPageTask after 50 ms, all under
 * the presenter's lock.
 */
package app.download.task3;

import com.android.model.DownloadObjectModel;
import com.android.model.FilterContentModel;

import java.util.List;

import org.litepal.LitePal;

import app.ui.util.ResourceHelper;

public final class DownloadObjectQueryTask implements Runnable {

    private final DownloadPresenter presenter;
    private final int pageNumber;
    private final int pageSize;
    private final boolean isVideo;
    private final FilterContentModel filter;

    public DownloadObjectQueryTask(DownloadPresenter presenter, int pageNumber, int pageSize, boolean isVideo, FilterContentModel filter) {
        this.presenter = presenter;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.isVideo = isVideo;
        this.filter = filter;
    }

    @Override
    public final void run() {

        final DownloadPresenter presenter = this.presenter;
        final int pageNo = this.pageNumber;
        final int pageSize = this.pageSize;
        final boolean isVideo = this.isVideo;
        final FilterContentModel filter = this.filter;

        synchronized (presenter) {
            // Page numbers start at 1: page 1 gives offset 0, and page 3 with pageSize 10 gives
            // offset 20.
            final int offset = (pageNo - 1) * pageSize;
            final int countNumber = LitePal.where("isVideo=? and isDownloadFinish=1", isVideo ? "1" : "0").count(DownloadObjectModel.class);
            // Ceiling division: 25 rows at pageSize 10 give 3 pages; a pageSize of 0 throws
            // ArithmeticException.
            final int count = countNumber % pageSize == 0 ? countNumber / pageSize : countNumber / pageSize + 1;
            final String sortType = filter.getSortType();
            List<DownloadObjectModel> results = LitePal.where("isVideo=? and isDownloadFinish=1", isVideo ? "1" : "0").limit(pageSize).offset(offset).order(sortType).find(DownloadObjectModel.class);
            // The page number, not pageSize, fills the task's pageSize parameter, which its
            // later-page and next-marker checks read.
            ResourceHelper.InstanceHolder.INSTANCE.handler.postDelayed(new DownloadedObjectPageTask(presenter, results, count, pageNo), 50);
        }
    }
}
