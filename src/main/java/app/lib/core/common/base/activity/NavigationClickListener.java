/*
 * Closes the web page screen when the toolbar's navigation arrow is tapped, by finishing the
 * activity this listener was built with.
 */
package app.lib.core.common.base.activity;

import android.view.View;

import com.vallavik.core.common.base.activity.WebViewActivity;

/**
 * The toolbar's back arrow closes the page.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public NavigationClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
