/*
 * Runs a search when the keyboard's search action is pressed in the search field: it hides the
 * keyboard, moves to the results page, starts the search and saves the query to history on a
 * background pool.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import app.common.util.AppHelper;
import app.thread.ThreadPoolManager;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SearchActivity activity = this.activity;
        boolean handled;
        // 3 is the IME search action
        if (i == 3) {
            boolean emptyQuery = AppHelper.isBlank(activity.queryText);
            handled = true;
            // A blank queryText still consumes the action by returning true, but it hides no
            // keyboard, starts no search and saves no history.
            if (!emptyQuery) {
                AppHelper.hideKeyboard(activity);
                activity.viewPager.setCurrentItem(1);
                activity.searchFragment.search(activity.queryText);
                String query = activity.queryText;
                // The history write is handed to the fixed thread pool, so it runs off the calling
                // thread.
                ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new SearchHistorySaveTask(activity, query));
            }
            if (!AppHelper.isBlank(activity.queryText)) {
                // The cursor is moved to the end of the query; any exception from setSelection is
                // printed and ignored, so the action still counts as handled.
                try {
                    activity.queryEditText.setSelection(activity.queryText.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            handled = false;
        }
        return handled;
    }
}
