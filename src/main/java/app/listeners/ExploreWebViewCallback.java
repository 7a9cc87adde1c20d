/*
 * Connects the web view helper's page-loaded event to the explore screen. Each time a page
 * finishes loading, the web view and its url are handed to updateTitles, so the screen's titles
 * follow the page being shown.
 */
package app.listeners;

import android.webkit.WebView;

import app.ui.action.HomeActivity;
import app.ui.web.WebViewHelper;

import repost.share.instagram.videodownloader.photodownloader.ExploreActivity;

public final class ExploreWebViewCallback implements WebViewHelper.PageListener {
   public final ExploreActivity activity;

   public ExploreWebViewCallback(ExploreActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageLoaded(WebView view, String url) {
      ExploreActivity exploreActivity = this.activity;
      HomeActivity.BadgeParams badge = ExploreActivity.EXPLORE_BADGE;
      exploreActivity.updateTitles(view, url);
   }
}
