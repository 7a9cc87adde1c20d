/*
 * Posted by SuggestResponseHandler.onFailure on the UI thread to report a failed request as code
 * 333 with the IOException's message, which may be null.
 */
package app.search.task;

import java.io.IOException;

import app.search.suggest.SearchSuggestListener;
import repost.share.instagram.videodownloader.photodownloader.fragment.Search_HistoryFragment;

public final class IoErrorTask implements Runnable {
    /**
     * Holds the handler rather than the session, so the listener is reached through
     * handler.session at run time.
     */
    public final SuggestResponseHandler owner;
    public final IOException error;

    @Override
    public final void run() {
        // The listener must be a Search_HistoryFragment.SuggestListener, or the cast throws
        // ClassCastException.
        SearchSuggestListener listener = owner.session.listener;
        String message = error.getMessage();
        ((Search_HistoryFragment.SuggestListener) listener).showError(333, message);
    }

    public IoErrorTask(SuggestResponseHandler suggestResponseHandler, IOException iOException) {
        this.owner = suggestResponseHandler;
        this.error = iOException;
    }
}
