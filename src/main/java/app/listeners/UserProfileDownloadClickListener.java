/*
 * On the profile screen's download click, shows an interstitial through the shared manager and
 * leaves the next step to a new UserProfileDismissListener for the same activity.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialManager;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class UserProfileDownloadClickListener implements View.OnClickListener {

    public final UserProfileActivity activity;

    public UserProfileDownloadClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UserProfileActivity host = activity;
        InterstitialManager.InterstitialHolder.INSTANCE.show(host, new UserProfileDismissListener(host));
    }
}
