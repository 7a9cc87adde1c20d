/*
 * Handles each login user emitted through an RxJava stream on the main screen. It stores the user,
 * refreshes the header, and shows or hides VIP items based on the billing manager's isVip flag.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import app.purchase.dialog.BillingManager;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainLoginCallback implements io.reactivex.functions.Consumer {
   public final MainActivity activity;

   public MainLoginCallback(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object result) {
      MainActivity mainActivity = this.activity;
      LoginUserModel user = (LoginUserModel) result;
      // Only the first login, when no user was stored yet, switches to page 1. This check must run
      // before loginUser is overwritten.
      if (mainActivity.loginUser == null) {
         mainActivity.selectPage(1);
      }

      mainActivity.loginUser = user;
      mainActivity.updateHeader(user);
      mainActivity.updateVipVisibility(BillingManager.Holder.INSTANCE.isVip);
   }
}
