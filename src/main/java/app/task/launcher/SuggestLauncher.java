/*
 * Wraps a FeedPresenter built from an activity, one of four listener types and a fixed base
 * address; search then creates a task bound to that presenter.
 */
package app.task.launcher;

import android.app.Activity;

import app.download.util.SessionManager;
import app.feed.listener.FeedTagListener;
import app.feed.listener.IgtvListener;
import app.feed.listener.SavedListener;
import app.listener2.UserInfoCallback;
import app.task.FeedPresenter;
import app.task.FetchProfileTask;

public class SuggestLauncher {

    /**
     * One presenter per launcher, shared by every FetchProfileTask that search creates.
     */
    public FeedPresenter session;

    /**
     * The constructors differ only in listener type, which selects the matching FeedPresenter
     * constructor overload; the base address is the same in each.
     */
    public SuggestLauncher(Activity activity, SavedListener listener) {
        session = new FeedPresenter(activity, listener, "https://i.instagram.com/");
    }

    public SuggestLauncher(Activity activity, IgtvListener listener) {
        session = new FeedPresenter(activity, listener, "https://i.instagram.com/");
    }

    public SuggestLauncher(Activity activity, FeedTagListener listener) {
        session = new FeedPresenter(activity, listener, "https://i.instagram.com/");
    }

    public SuggestLauncher(Activity activity, UserInfoCallback listener) {
        session = new FeedPresenter(activity, listener, "https://i.instagram.com/");
    }

    /**
     * Runs FetchProfileTask through SessionManager.fetchCookies; the query is passed through unchecked.
     */
    public void search(String query) {
        SessionManager.SessionManagerHolder.instance.fetchCookies(new FetchProfileTask(session, query));
    }
}
