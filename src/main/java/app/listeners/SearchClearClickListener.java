/*
 * Each click empties the search field and shows the keyboard on it, so a new query can be typed
 * straight away; the activity's stored query text is not set here.
 */
package app.listeners;

import android.view.View;

import app.common.util.AppHelper;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;

public final class SearchClearClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchClearClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.queryEditText.setText("");
        AppHelper.showKeyboard(this.activity.queryEditText);
    }
}
