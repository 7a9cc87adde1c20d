/*
 * Billing callback for the main screen. updateHeaderVisibility hides the VIP menu layout and the
 * VIP flag view when visible is false. applyDisplayMode passes the VIP state on to the activity's
 * updateVipVisibility.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.purchase.dialog.BillingListener;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public class MainViewCallback implements BillingListener {
   public final MainActivity activity;

   public MainViewCallback(MainActivity activity) {
      this.activity = activity;
   }

   /**
    * A true argument does nothing here; bringing the views back is left to updateVipVisibility.
    */
   public void updateHeaderVisibility(boolean visible) {
      if (!visible) {
         View menuLayout = this.activity.vipMenuLayout;
         MainActivity mainActivity = this.activity;
         Objects.requireNonNull(mainActivity);
         if (menuLayout != null) {
            // GONE takes the view out of the layout. A null view is skipped.
            menuLayout.setVisibility(View.GONE);
         }

         View flagView = this.activity.vipFlagView;
         MainActivity mainActivity2 = this.activity;
         Objects.requireNonNull(mainActivity2);
         if (flagView != null) {
            flagView.setVisibility(View.GONE);
         }
      }

   }

   public void applyDisplayMode(boolean isVip) {
      MainActivity mainActivity = this.activity;
      int count = MainActivity.REQUEST_NONE;
      mainActivity.updateVipVisibility(isVip);
   }
}
