/*
 * OK-button handler of the dialog from showPermissionRationale: it opens the system app-details
 * settings page for this app's package, where permissions can be changed by hand, then dismisses
 * the dialog.
 */
package app.ui.action;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.common.util.AppHelper;
import app.media.task.ActivityUtils;
import app.ui.dialog.TipsDialog;

public final class OpenSettingsListener implements View.OnClickListener {
    public final TipsDialog dialog;
    public OpenSettingsListener(TipsDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View it) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: scheme with the app's own package name is the URI form the app-details
        // settings screen takes.
        Uri uri = Uri.fromParts("package", AppHelper.getAppPackageName(), null);
        intent.setData(uri);
        ActivityUtils.startActivitySafely(intent);
        dialog.dismiss();
    }
}
