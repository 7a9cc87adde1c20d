/*
 * Click handler on the main screen that shows the disclaimer and then closes the navigation
 * drawer.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainRefreshClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public MainRefreshClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.mainActivity.showDisclaimer();
        this.mainActivity.closeDrawer();
    }
}
