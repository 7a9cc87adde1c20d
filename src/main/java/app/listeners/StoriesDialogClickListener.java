/*
 * On click, shows the shared interstitial ad from the stories screen and passes a
 * StoriesDismissListener for the same activity, which handles what follows the ad.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.ads.InterstitialManager;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class StoriesDialogClickListener implements View.OnClickListener {
    public final SlidMenu_StoriesActivity storiesActivity;

    public StoriesDialogClickListener(SlidMenu_StoriesActivity storiesActivity) {
        this.storiesActivity = storiesActivity;
    }

    @Override
    public final void onClick(View view) {
        SlidMenu_StoriesActivity storiesActivity = this.storiesActivity;
        // A null activity throws here, before the ad manager is called.
        Objects.requireNonNull(storiesActivity);
        InterstitialManager.InterstitialHolder.INSTANCE.show(storiesActivity, new StoriesDismissListener(storiesActivity));
    }
}
