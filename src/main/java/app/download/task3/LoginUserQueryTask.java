/*
 * Counts all stored login users to get the page total, reads one page ordered newest first by
 * addTime, and posts both to LoginUserPageTask after 50 ms, under the presenter's lock.
 */
package app.download.task3;

import com.android.model.LoginUserModel;

import java.util.List;

import org.litepal.LitePal;

import app.ui.util.ResourceHelper;

public final class LoginUserQueryTask implements Runnable {

    private final DownloadPresenter presenter;
    private final int pageNumber;
    private final int pageSize;

    public LoginUserQueryTask(DownloadPresenter presenter, int pageNumber, int pageSize) {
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
            final int offset = (pageNo - 1) * pageSize;
            final int countNumber = LitePal.count(LoginUserModel.class);
            // Ceiling division: 11 rows at pageSize 5 give 3 pages; a pageSize of 0 throws
            // ArithmeticException.
            final int count = countNumber % pageSize == 0 ? countNumber / pageSize : countNumber / pageSize + 1;

            // "1=1" matches every row, the same set that the count above measures.
            List<LoginUserModel> results = LitePal.where("1=1").limit(pageSize).offset(offset).order("addTime desc").find(LoginUserModel.class);
            ResourceHelper.InstanceHolder.INSTANCE.handler.postDelayed(new LoginUserPageTask(presenter, results, count, pageNo), 50);
        }
    }
}
