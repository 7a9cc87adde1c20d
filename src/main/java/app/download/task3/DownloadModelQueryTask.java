/*
 * Loads one page of finished or unfinished download records and fills each with its author and its
 * object rows. It then hands the page to DownloadPageTask through the shared handler. For
 * unfinished records, object files already present on disk are noted in the shared
 * DownloadCompletionChecker singleton, and any record the checker reports as complete is dropped
 * from the page. All of this runs under the presenter's lock, so query tasks sharing a presenter
 * do not interleave.
 */
package app.download.task3;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;
import com.android.model.FilterContentModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

import app.download.manager.DownloadCompletionChecker;
import app.media.scan.FileUtils;
import app.ui.util.ResourceHelper;

public final class DownloadModelQueryTask implements Runnable {

    private final DownloadPresenter presenter;
    private final int pageNumber;
    private final FilterContentModel filter;
    private final boolean isFinished;
    private final int pageSize;

    public DownloadModelQueryTask(DownloadPresenter presenter, int pageNumber, FilterContentModel filter, boolean isFinished, int pageSize) {
        this.presenter = presenter;
        this.pageNumber = pageNumber;
        this.filter = filter;
        this.isFinished = isFinished;
        this.pageSize = pageSize;
    }

    @Override
    public final void run() {

        final DownloadPresenter presenter = this.presenter;
        final int pageNo = this.pageNumber;
        final FilterContentModel filter = this.filter;
        // The flag becomes 0 or 1 because both queries compare the stored column against a string.
        final int isFinished = this.isFinished ? 1 : 0;
        final int pageSize = this.pageSize;

        synchronized (presenter) {
            final String sortType = filter.getSortType();

            final int countNumber = LitePal.where("isDownloadFinish=?", isFinished + "").count(DownloadModel.class);

            // offsetSize is both the row limit and the divisor for the page count, so a zero value
            // makes the modulo below throw ArithmeticException.
            int offsetSize = pageNo;
            // When there are unfinished rows, all of them are read at once: the limit becomes the
            // full row count and count works out to one page.
            if (countNumber > 0 && isFinished == 0) {
                offsetSize = countNumber;
            }

            // Finished example: pageNumber 20, pageSize 3 and 45 rows give offset 40, limit 20 and
            // count 3. Unfinished example: 7 rows and pageSize 1 give offset 0 and limit 7.
            final int offset = (pageSize - 1) * offsetSize;
            final int count = countNumber % offsetSize == 0 ? countNumber / offsetSize : countNumber / offsetSize + 1;

            List<DownloadModel> results = LitePal.where("isDownloadFinish=?", isFinished == 1 ? "1" : "0").limit(offsetSize).offset(offset).order(sortType).find(DownloadModel.class);

            List<DownloadModel> finishList = new ArrayList<>();

            for (DownloadModel downloadModel : results) {

                DownloadUserModel downloadUserModel = LitePal.where("autherId=?", downloadModel.getAutherId() + "").findFirst(DownloadUserModel.class);
                List<DownloadObjectModel> downloadObjects = LitePal.where("downloadId=?", downloadModel.getDownloadId() + "").find(DownloadObjectModel.class);

                downloadModel.setDownloadUser(downloadUserModel);
                downloadModel.setDownloadItemModels(downloadObjects);

                // 表示未完成中的文件，与系统做一次对比如果数据在系统中已经有了，就认为 Item 级别已经完成了
                if (isFinished == 0) {
                    /**
                     * 添加 Item 级别已下载完成的特殊处理逻辑
                     */
                    for (DownloadObjectModel downloadObjectModel : downloadObjects) {
                        if (FileUtils.exists(downloadObjectModel.getSaveFilePath())) {
                            DownloadCompletionChecker checker = DownloadCompletionChecker.Holder.INSTANCE;
                            String downloadId = downloadObjectModel.getDownloadId();
                            String downloadObjectId = downloadObjectModel.getDownloadObjectId();
                            // Gets or creates the id set for this download, then puts it back so
                            // that a newly created set is stored in the shared map.
                            Set<String> completedIds = checker.completedItems.get(downloadId);
                            if (completedIds == null) {
                                completedIds = new HashSet<>();
                            }
                            completedIds.add(downloadObjectId);
                            checker.completedItems.put(downloadId, completedIds);
                        }
                    }
                    if (DownloadCompletionChecker.Holder.INSTANCE.completeIfAllDone(downloadModel)) {
                        finishList.add(downloadModel);
                    }
                }

            }

            // Removal waits until after the loop, because removing from results while iterating
            // over it would throw ConcurrentModificationException.
            results.removeAll(finishList);

            // The delay is 50 ms for finished records and 150 ms for unfinished ones.
            ResourceHelper.InstanceHolder.INSTANCE.handler.postDelayed(new DownloadPageTask(presenter, results, count, pageSize), isFinished != 0 ? 50 : 150);
        }
    }
}
