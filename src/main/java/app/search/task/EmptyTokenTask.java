/*
 * Reports code 333 with AppHelper's generic error text on the UI thread; SuggestResponseHandler
 * posts it when the rebuilt JSON parses to a null model. The listener must be a
 * Search_HistoryFragment.SuggestListener.
 */
package app.search.task;

import app.common.util.AppHelper;
import app.search.suggest.SearchSuggestListener;
import repost.share.instagram.videodownloader.photodownloader.fragment.Search_HistoryFragment;

public final class EmptyTokenTask implements Runnable {
    public final SuggestSession owner;

    @Override
    public final void run() {
        SearchSuggestListener listener = owner.listener;
        String message = AppHelper.getErrorText();
        ((Search_HistoryFragment.SuggestListener) listener).showError(333, message);
    }

    public EmptyTokenTask(SuggestSession suggestSession) {
        this.owner = suggestSession;
    }
}
