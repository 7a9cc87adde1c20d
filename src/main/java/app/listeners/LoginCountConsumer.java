/*
 * RxJava consumer for MainActivity that watches LoginUserModel events. When the reported total
 * count is 0, it clears the activity's login user, empties the header and reapplies VIP visibility
 * from BillingManager.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import app.purchase.dialog.BillingManager;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class LoginCountConsumer implements io.reactivex.functions.Consumer {

    public final MainActivity activity;

    public LoginCountConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = activity;
        LoginUserModel loginUserModel = (LoginUserModel) obj;
        MainActivity mainActivity2 = mainActivity;
        int allCount = loginUserModel.getAllCount();
        // A count of -1, or any count other than 0, leaves the activity untouched; only exactly 0
        // resets it.
        if (allCount != -1) {
            if (allCount == 0) {
                mainActivity2.loginUser = null;
                mainActivity2.updateHeader(null);
                mainActivity2.updateVipVisibility(BillingManager.Holder.INSTANCE.isVip);
            }
        }
    }
}
