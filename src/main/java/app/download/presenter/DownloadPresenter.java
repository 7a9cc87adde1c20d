/*
 * Builds an app.download.task3.DownloadPresenter for whichever view type it is given, then starts
 * paged background loads against it. Each load method casts the stored contract back to that
 * concrete class and calls showLoading on one of its views. It then hands a query task to the
 * fixed pool of ThreadPoolManager with a page size of 40. Each task receives the task3 presenter
 * as its first argument.
 */
package app.download.presenter;

import android.app.Activity;

import com.android.model.FilterContentModel;

import app.download.task3.DownloadModelQueryTask;
import app.download.task3.DownloadObjectQueryTask;
import app.download.task3.PresenterContract;
import app.download.task3.SearchHistoryCountTask;
import app.download.view.DownloadListView;
import app.download.view.DownloadPageView;
import app.download.view.DownloadedObjectPageView;
import app.download.view.DownloadedUserPageView;
import app.download.view.LoginUserPageView;
import app.download.view.SearchHistoryPageView;
import app.thread.ThreadPoolManager;

import repost.share.instagram.videodownloader.photodownloader.fragment.Search_HistoryFragment;

public class DownloadPresenter {
    /**
     * After construction this always holds an app.download.task3.DownloadPresenter, and every load
     * method relies on that through a downcast. Assigning another PresenterContract implementation
     * to this public field makes those casts throw ClassCastException.
     */
    public PresenterContract presenter;

    /**
     * The constructors differ only in the view type, which picks the matching task3
     * DownloadPresenter constructor overload at compile time.
     */
    public DownloadPresenter(Activity activity, DownloadPageView downloadPageView) {
        presenter = new app.download.task3.DownloadPresenter(activity, downloadPageView);
    }

    public DownloadPresenter(Activity activity, DownloadListView downloadListView) {
        presenter = new app.download.task3.DownloadPresenter(activity, downloadListView);
    }

    public DownloadPresenter(Activity activity, DownloadedUserPageView downloadPageView) {
        presenter = new app.download.task3.DownloadPresenter(activity, downloadPageView);
    }

    public DownloadPresenter(Activity activity, DownloadedObjectPageView downloadPageView) {
        presenter = new app.download.task3.DownloadPresenter(activity, downloadPageView);
    }

    public DownloadPresenter(Activity activity, LoginUserPageView loginUserView) {
        presenter = new app.download.task3.DownloadPresenter(activity, loginUserView);
    }

    public DownloadPresenter(Activity activity, SearchHistoryPageView historyPageView) {
        presenter = new app.download.task3.DownloadPresenter(activity, historyPageView);
    }

    public void loadObjects(boolean isImage, int pageNo, FilterContentModel tempFilterModel) {
        app.download.task3.DownloadPresenter downloadPresenter = (app.download.task3.DownloadPresenter) presenter;
        // showLoading runs on the calling thread before the task is queued, so the loading state
        // is set before the task can start.
        downloadPresenter.favoriteTagsView.showLoading();
        // The arguments go in as (presenter, pageSize, filter, isImage, pageNo), with 40 items per
        // page.
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DownloadModelQueryTask(downloadPresenter, 40, tempFilterModel, isImage, pageNo));
    }

    public void loadUsers(boolean isImage, int pageNo, FilterContentModel tempFilterModel) {
        app.download.task3.DownloadPresenter downloadPresenter = (app.download.task3.DownloadPresenter) presenter;
        downloadPresenter.favoriteUsersView.showLoading();
        // DownloadObjectQueryTask takes (presenter, pageNo, pageSize, isImage, filter), which is a
        // different order from DownloadModelQueryTask in loadObjects, so keep the two apart when
        // editing.
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DownloadObjectQueryTask(downloadPresenter, pageNo, 40, isImage, tempFilterModel));
    }

    public void loadHistory(int pageNo) {
        // The next line throws ClassCastException unless historyPageView is a
        // Search_HistoryFragment.HistoryPageListener.
        app.download.task3.DownloadPresenter downloadPresenter = (app.download.task3.DownloadPresenter) presenter;
        ((Search_HistoryFragment.HistoryPageListener) downloadPresenter.searchHistoryView).showLoading();
        // SearchHistoryCountTask takes (presenter, pageNo, pageSize), with the page size fixed at
        // 40 as in the other loads.
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new SearchHistoryCountTask(downloadPresenter, pageNo, 40));
    }
}
