package app.ui.web;

import android.webkit.WebView;

/**
 * Callbacks of the in-app browser screens.
 */
public class WebViewHelper {

    /**
     * Told when a page has finished loading in the screen's WebView.
     */
    public interface PageListener {
        void onPageLoaded(WebView view, String url);
    }
}
