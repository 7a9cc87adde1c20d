package app.search.task;

import com.android.model.SearchSuggestModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Search_HistoryFragment;

/**
 * Hands a model with at least one item to the listener; needs a SuggestListener listener.
 */
public final class SuggestResultTask implements Runnable {
    public final SuggestSession owner;
    public final SearchSuggestModel cb;

    @Override
    public final void run() {
        ((Search_HistoryFragment.SuggestListener) owner.listener).onSuccess(cb);
    }

    public SuggestResultTask(SuggestSession suggestSession, SearchSuggestModel searchSuggestModel) {
        this.owner = suggestSession;
        this.cb = searchSuggestModel;
    }
}
