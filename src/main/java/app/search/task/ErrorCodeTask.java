/*
 * Unlike the sibling error tasks, which send 333, this one sends 420. The listener is read from
 * the owning session when the task runs, so a listener assigned to the session after construction
 * is the one called.
 */
package app.search.task;

import app.common.util.AppHelper;
import app.search.suggest.SearchSuggestListener;
import repost.share.instagram.videodownloader.photodownloader.fragment.Search_HistoryFragment;

/**
 * Reports code 420 with the no-network text; needs a SuggestListener listener.
 */
public final class ErrorCodeTask implements Runnable {
    public final SuggestSession owner;

    @Override
    public final void run() {
        SearchSuggestListener listener = owner.listener;
        String message = AppHelper.getNoNetworkText();
        ((Search_HistoryFragment.SuggestListener) listener).showError(420, message);
    }

    public ErrorCodeTask(SuggestSession suggestSession) {
        this.owner = suggestSession;
    }
}
