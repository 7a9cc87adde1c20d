/*
 * Click handler that hides the soft keyboard and then goes back from SearchActivity.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.common.util.AppHelper;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;

public final class SearchBackClickListener implements View.OnClickListener {

  public final SearchActivity activity;

  public SearchBackClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    ComponentActivity activity = this.activity;
    // The keyboard is hidden before onBackPressed, while the search screen is still the current
    // activity.
    AppHelper.hideKeyboard(activity);
    activity.onBackPressed();
  }
}
