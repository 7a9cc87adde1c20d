/*
 * Reports code 333 with the caught exception's message; SuggestResponseHandler posts it to the UI
 * thread when rebuilding or parsing the suggestion JSON throws. getMessage() may return null,
 * which is passed on unchanged.
 */
package app.search.task;

import app.search.suggest.SearchSuggestListener;
import repost.share.instagram.videodownloader.photodownloader.fragment.Search_HistoryFragment;

public final class ExceptionTask implements Runnable {
    public final SuggestSession owner;
    public final Exception error;

    @Override
    public final void run() {
        SearchSuggestListener listener = owner.listener;
        String message = error.getMessage();
        ((Search_HistoryFragment.SuggestListener) listener).showError(333, message);
    }

    public ExceptionTask(SuggestSession suggestSession, Exception exception) {
        this.owner = suggestSession;
        this.error = exception;
    }
}
