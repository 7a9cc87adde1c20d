/*
 * Counts each permission check on the main screen. Once media permission is held, it processes a
 * link taken from the clipboard or one already pending, and repeated checks without permission end
 * in a toast.
 */
package app.listeners;

import app.common.util.AppHelper;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class MainActivityPermissionTask implements Runnable {
    public final MainActivity activity;

    public MainActivityPermissionTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        activity.permissionCheckCount++;
        // The link step needs firstLaunch to be true before this run. A run that finds the
        // permission sets it only at the end, so it is a later run that reads the clipboard.
        if (activity.firstLaunch && activity.hasMediaPermission()) {
            // A non-blank clipboard text replaces pendingLink; a blank one leaves any earlier
            // pendingLink in place.
            String clipboardText = AppHelper.getClipboardText();
            if (!AppHelper.isBlank(clipboardText)) {
                activity.pendingLink = clipboardText;
            }
            if (!AppHelper.isBlank(activity.pendingLink)) {
                activity.runWithPermissionV(activity.pendingLink);
            }
        }
        if (activity.hasMediaPermission()) {
            activity.firstLaunch = true;
        } else if (activity.permissionCheckCount >= 2) {
            AppHelper.showToast(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.request_storage_permission_desc));
        }
    }
}
