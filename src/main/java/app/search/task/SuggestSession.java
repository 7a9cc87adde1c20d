package app.search.task;

import android.app.Activity;

import app.search.suggest.SearchSuggestListener;

import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * activity may be null, which makes the response handler skip its lifecycle check.
 */
public class SuggestSession implements SearchRequest {
    public Activity activity;
    public Call call;
    public SearchSuggestListener listener;
    // Captures the array content inside a callback-wrapped "(...)" response
    public final Pattern jsonpPattern = Pattern.compile("[\\s\\S]*\\(\\[([\\s\\S]*?)\\]\\)");
    // Captures the text between the outermost double quotes
    public final Pattern quotedPattern = Pattern.compile("\"([\\s\\S]*)\"");

    public SuggestSession(Activity activity, SearchSuggestListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
