/*
 * Builds the download home page in one pass from the newest non-deleted users and the newest
 * finished downloads, each download filled with its author and object rows. The first
 * getGridSpanS() downloads are split off as items, and the rest stay in downloadModels. All three
 * lists go to DownloadListPostTask after 50 ms, under the presenter's lock.
 */
package app.download.task3;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import app.download.util.InstagramHelper;
import app.ui.util.ResourceHelper;

public final class DownloadPagePreloadTask implements Runnable {

    private final DownloadPresenter presenter;

    public DownloadPagePreloadTask(DownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {

        final DownloadPresenter presenter = this.presenter;
        synchronized (presenter) {
            // Number of grid columns for the user row, falling back to 4
            int columns;
            try {
                columns = InstagramHelper.isTablet() ? 6 : 4;
            } catch (Exception e) {
                e.printStackTrace();
                columns = 4;
            }
            // "is not 1" also matches rows whose isDelete is NULL; with 4 columns this reads up to
            // 20 users, and with 6 columns up to 30.
            List<DownloadUserModel> downloadUsers = LitePal.where("isDelete is not 1").limit(5 * columns).offset(0).order("addTime desc").find(DownloadUserModel.class);
            List<DownloadModel> downloadModels = LitePal.where("isDownloadFinish=1").limit(InstagramHelper.getGridSpanXl() * 2 + InstagramHelper.getGridSpanS()).offset(0).order("addTime desc").find(DownloadModel.class);
            List<DownloadModel> items = new ArrayList<>();

            if (downloadModels != null && downloadModels.size() > 0) {
                for (DownloadModel downloadModel : downloadModels) {
                    DownloadUserModel downloadUserModel = LitePal.where("autherId=?", downloadModel.getAutherId() + "").findFirst(DownloadUserModel.class);
                    List<DownloadObjectModel> downloadObjects = LitePal.where("downloadId=?", downloadModel.getDownloadId() + "").find(DownloadObjectModel.class);
                    downloadModel.setDownloadUser(downloadUserModel);
                    downloadModel.setDownloadItemModels(downloadObjects);
                }

                // Taking index 0 each time keeps the newest-first order. With a span of 3 and 8
                // downloads, 3 become items and 5 stay behind. With fewer downloads than the span,
                // all become items and the remaining list is empty.
                int size = InstagramHelper.getGridSpanS();
                if (downloadModels.size() >= size) {
                    for (int i = 0; i < size; i++) {
                        items.add(downloadModels.get(0));
                        downloadModels.remove(0);
                    }
                } else {
                    items.addAll(downloadModels);
                    downloadModels.clear();
                }
            }

            // When no finished downloads were found, items is empty and downloadModels is passed
            // on as the query returned it.
            ResourceHelper.InstanceHolder.INSTANCE.handler.postDelayed(new DownloadListPostTask(presenter, items, downloadUsers, downloadModels), 50);
        }
    }
}
