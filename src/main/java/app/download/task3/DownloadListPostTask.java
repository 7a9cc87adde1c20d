/*
 * Delivers the preloaded home-page lists to the presenter's downloads view unless the activity is
 * already destroyed. DownloadPagePreloadTask builds these lists and posts this task through the
 * shared handler.
 */
package app.download.task3;

import java.util.List;

import app.common.util.AppHelper;

public final class DownloadListPostTask implements Runnable {

    private final DownloadPresenter presenter;
    private final List items;
    private final List downloadUsers;
    private final List objects;

    public DownloadListPostTask(DownloadPresenter presenter, List items, List downloadUsers, List objects) {
        this.presenter = presenter;
        this.items = items;
        this.downloadUsers = downloadUsers;
        this.objects = objects;
    }

    @Override
    public final void run() {
        final DownloadPresenter presenter = this.presenter;
        final List items = this.items;
        final List downloadUsers = this.downloadUsers;
        final List objects = this.objects;

        // A null activity does not count as destroyed, so delivery still goes ahead without one.
        if (presenter.activity != null && presenter.activity.isDestroyed()) return;

        // && binds tighter than ||, so the view is shown when either items or users has entries; a
        // non-empty objects list alone never counts.
        if (items != null && items.size() > 0 || downloadUsers != null && downloadUsers.size() > 0) {
            presenter.downloadsView.showDownloads(downloadUsers, items, objects);
            return;
        }

        presenter.downloadsView.showError(510, AppHelper.getEmptyDataText());
    }
}
