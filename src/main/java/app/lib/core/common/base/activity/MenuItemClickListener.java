package app.lib.core.common.base.activity;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.vallavik.core.common.base.activity.WebViewActivity;

/**
 * Toolbar menu of the page screen. The menu it inflates holds no item this screen acts on, so a
 * tap is left unhandled.
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final WebViewActivity activity;

    public MenuItemClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
