/*
 * Runnable that passes a CopyLinkAction for the stored URL to the main activity's
 * checkPermissionThen.
 */
package app.listeners;

import app.common.util.AppHelper;
import app.ui.action.BasePermissionActivity;
import app.ui.action.CopyLinkAction;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainUrlCheckRunnable implements Runnable {
    public final MainActivity activity;
    public final String url;
    public MainUrlCheckRunnable(MainActivity activity, String url) { this.activity = activity; this.url = url; }

    @Override
    public final void run() {
        BasePermissionActivity act = this.activity;
        String url = this.url;
        // URLs that AppHelper.isBlank reports as blank are dropped without starting the permission
        // check.
        if (!AppHelper.isBlank(url)) {
            act.checkPermissionThen(new CopyLinkAction(act, url));
        }
    }
}
