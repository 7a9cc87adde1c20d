/*
 * Holds the activity and a single result view for the task classes, which read these public fields
 * directly and lock on this instance. Each constructor sets the activity and exactly one view and
 * leaves the other views null. A presenter must therefore be built with the view that its posting
 * task reports to.
 */
package app.download.task3;

import android.app.Activity;

import app.download.view.DownloadListView;
import app.download.view.DownloadPageView;
import app.download.view.DownloadedObjectPageView;
import app.download.view.DownloadedUserPageView;
import app.download.view.LoginUserPageView;
import app.download.view.SearchHistoryPageView;

public class DownloadPresenter implements PresenterContract{

    public DownloadPageView favoriteTagsView;
    public DownloadedObjectPageView favoriteUsersView;
    /**
     * The page tasks treat a null activity as alive and still deliver results.
     */
    public Activity activity;
    public DownloadListView downloadsView;
    public DownloadedUserPageView recentUserView;
    public LoginUserPageView loginUserView;
    public SearchHistoryPageView searchHistoryView;

    /**
     * DownloadPageTask reports through the favoriteTagsView set here.
     */
    public DownloadPresenter(Activity activity, DownloadPageView listView) {
        this.favoriteTagsView = listView;
        this.activity = activity;
    }

    /**
     * DownloadedObjectPageTask reports through the favoriteUsersView set here.
     */
    public DownloadPresenter(Activity activity, DownloadedObjectPageView listView) {
        this.favoriteUsersView = listView;
        this.activity = activity;
    }

    public DownloadPresenter(Activity activity, DownloadListView listView) {
        this.downloadsView = listView;
        this.activity = activity;
    }

    public DownloadPresenter(Activity activity, DownloadedUserPageView listView) {
        this.recentUserView = listView;
        this.activity = activity;
    }

    public DownloadPresenter(Activity activity, LoginUserPageView listView) {
        this.loginUserView = listView;
        this.activity = activity;
    }

    public DownloadPresenter(Activity activity, SearchHistoryPageView listView) {
        this.searchHistoryView = listView;
        this.activity = activity;
    }
}
