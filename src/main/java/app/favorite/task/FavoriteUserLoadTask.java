/*
 * Reads one page of favorite users from LitePal under the presenter's lock and works out the total
 * page count at the same time. It posts both to FavoriteUserPageTask with a 400 ms delay through
 * the shared handler. The page number starts at 1.
 */
package app.favorite.task;

import app.ui.util.ResourceHelper;

import com.android.model.FavoriteUserModel;
import com.android.model.FilterContentModel;

import java.util.List;

import org.litepal.LitePal;

public final class FavoriteUserLoadTask implements Runnable{
    public final int page;
    public final int pageSize;
    public final FilterContentModel filter;
    public final FavoritePresenter presenter;

    public FavoriteUserLoadTask(final FavoritePresenter presenter, final int page, final int pageSize, final FilterContentModel filter) {
        this.presenter = presenter;
        this.page = page;
        this.pageSize = pageSize;
        this.filter = filter;
    }

    @Override
    public final void run() {
        final FavoritePresenter presenter = this.presenter;
        final int page = this.page;
        final int pageSize = this.pageSize;
        final FilterContentModel filter = this.filter;

        synchronized (presenter) {
            // Page 3 with pageSize 20 gives offset 40.
            int offset = (page - 1) * pageSize;

            int allCount = LitePal.count(FavoriteUserModel.class);
            // Ceiling division: 45 rows at size 20 gives 2 with remainder 5, so 3 pages; 40 rows
            // gives 2 pages; a pageSize of 0 throws ArithmeticException.
            int pageCount = (allCount % pageSize == 0) ? (allCount / pageSize) : (allCount / pageSize + 1);
            // The always-true condition starts a query with no filter, so filter only supplies the
            // sort order; a null filter throws here.
            List<FavoriteUserModel> datas = LitePal.where("1=1")
                    .limit(pageSize)
                    .offset(offset)
                    .order(filter.getSortType())
                    .find(FavoriteUserModel.class);

            // view层显示
            ResourceHelper.InstanceHolder.INSTANCE.handler.postDelayed(new FavoriteUserPageTask(presenter, datas, pageCount, page), 400);
        }
    }
}
