package app.lib.core.common.base.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import com.vallavik.core.common.base.activity.WebViewActivity;

import app.ui.web.WebViewHelper;

/**
 * Once a page has loaded, the toolbar shows its title (when it has one) and its address.
 */
public final class ProgressCallback implements WebViewHelper.PageListener {
    public final WebViewActivity activity;

    public ProgressCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
        String title = view.getTitle();
        if (!TextUtils.isEmpty(title)) {
            activity.toolbar.setTitle(title);
        }
        activity.toolbar.setSubtitle(url);
    }
}
