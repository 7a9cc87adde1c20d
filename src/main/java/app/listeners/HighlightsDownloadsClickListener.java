/*
 * When tapped, asks the shared interstitial manager to show an ad over the highlights screen,
 * passing a HeiglightsDismissListener tied to that screen.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.ads.InterstitialManager;

import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HighlightsDownloadsClickListener implements View.OnClickListener {
   public final HeiglightsActivity activity;

   public HighlightsDownloadsClickListener(HeiglightsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      HeiglightsActivity highlightsActivity = this.activity;
      // Fails at once with a NullPointerException if the listener was built without an activity.
      Objects.requireNonNull(highlightsActivity);
      InterstitialManager.InterstitialHolder.INSTANCE.show(highlightsActivity, new HeiglightsDismissListener(highlightsActivity));
   }
}
