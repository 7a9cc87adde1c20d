/*
 * Starts a save for one user name on the main screen. It wraps the name in a DownloadTextAction
 * and hands that to checkPermissionThen, which MainActivity gets as a BasePermissionActivity.
 */
package app.listeners;

import app.ui.action.BasePermissionActivity;
import app.ui.action.DownloadTextAction;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainSaveUserRunnable implements Runnable {
    private final MainActivity activity;
    private final String userName;

    public MainSaveUserRunnable(MainActivity activity, String userName) {
        this.activity = activity;
        this.userName = userName;
    }

    public final void run() {
        BasePermissionActivity act = this.activity;
        String name = this.userName;
        DownloadTextAction action = new DownloadTextAction(act, name);
        act.checkPermissionThen(action);
    }
}
