/*
 * On click, shows the shared interstitial ad from the explore screen and passes an
 * ExploreDismissListener for the same activity, which handles what happens after the ad.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.ads.InterstitialManager;
import repost.share.instagram.videodownloader.photodownloader.ExploreActivity;

public final class ExploreDialogClickListener implements View.OnClickListener {
    public final ExploreActivity exploreActivity;

    public ExploreDialogClickListener(ExploreActivity exploreActivity) {
        this.exploreActivity = exploreActivity;
    }

    @Override
    public final void onClick(View view) {
        ExploreActivity exploreActivity = this.exploreActivity;
        // A null activity throws here, so a bad construction fails before the ad manager sees it.
        Objects.requireNonNull(exploreActivity);
        InterstitialManager.InterstitialHolder.INSTANCE.show(exploreActivity, new ExploreDismissListener(exploreActivity));
    }
}
