/*
 * On click, shows the shared interstitial ad from the saved-items screen and passes a
 * MySavedDismissListener for the same activity, which handles what follows the ad.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.ads.InterstitialManager;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class MySavedDialogClickListener implements View.OnClickListener {
    public final SlidMenu_MySavedActivity mySavedActivity;

    public MySavedDialogClickListener(SlidMenu_MySavedActivity mySavedActivity) {
        this.mySavedActivity = mySavedActivity;
    }

    @Override
    public final void onClick(View view) {
        SlidMenu_MySavedActivity mySavedActivity = this.mySavedActivity;
        // A null activity throws here, before the ad manager is called.
        Objects.requireNonNull(mySavedActivity);
        InterstitialManager.InterstitialHolder.INSTANCE.show(mySavedActivity, new MySavedDismissListener(mySavedActivity));
    }
}
