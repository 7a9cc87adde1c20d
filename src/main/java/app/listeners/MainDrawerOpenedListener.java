/*
 * Drawer-closed callback on the main screen that starts the login flow through
 * InstagramHelper.openLogin, passing false as its second argument.
 */
package app.listeners;

import android.view.View;

import com.vallavik.core.common.view.other.XDrawerLayout;

import java.util.Objects;

import app.download.util.InstagramHelper;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainDrawerOpenedListener implements XDrawerLayout.OnDrawerClosedListener {
    public final MainActivity mainActivity;

    public MainDrawerOpenedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onDrawerClosed(View view) {
        MainActivity mainActivity = this.mainActivity;
        // A null activity throws here, before openLogin receives it.
        Objects.requireNonNull(mainActivity);
        InstagramHelper.openLogin(mainActivity, false);
    }
}
