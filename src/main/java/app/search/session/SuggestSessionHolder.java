/*
 * Creates a SuggestSession for the given activity and listener and exposes it through a public,
 * reassignable field typed as SearchRequest.
 */
package app.search.session;

import android.app.Activity;

import app.search.suggest.SearchSuggestListener;
import app.search.task.SearchRequest;
import app.search.task.SuggestSession;

public class SuggestSessionHolder {

    public SearchRequest session;

    public SuggestSessionHolder(Activity activity, SearchSuggestListener listener) {
        session = new SuggestSession(activity, listener);
    }
}
