/*
 * Handles a newly emitted login user for the main screen: it stores the user, refreshes the
 * header, restarts the cookie fetch for the web session and updates the VIP views from the billing
 * singleton's current flag.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import app.download.util.InstagramWebBridge;
import app.download.util.SessionManager;
import app.download.util.WebLoginCallback;
import app.purchase.dialog.BillingManager;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainActivityLoginConsumer implements io.reactivex.functions.Consumer {
    public final MainActivity activity;

    public MainActivityLoginConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity activity = this.activity;
        LoginUserModel model = (LoginUserModel) obj;
        // The jump to page 1 happens only when no user was stored before, so switching from one
        // signed-in user to another keeps the current page.
        if (activity.loginUser == null) {
            activity.selectPage(1);
        }
        activity.loginUser = model;
        activity.updateHeader(model);
        InstagramWebBridge webBridge = InstagramWebBridge.InstanceHolder.instance;
        webBridge.loggedIn = false;
        SessionManager.SessionManagerHolder.instance.fetchCookies(new WebLoginCallback(webBridge, activity));
        activity.updateVipVisibility(BillingManager.Holder.INSTANCE.isVip);
    }
}
