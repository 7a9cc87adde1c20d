/*
 * From the main drawer, shows a share-app tip dialog and then closes the drawer. The dialog's ok
 * button runs ShareTipClickListener and its cancel button dismisses it.
 */
package app.listeners;

import android.view.View;

import app.media.task.ActivityUtils;
import app.ui.dialog.TipsDialog;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class MainShareClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity host = activity;

        // The dialog is built only while the activity is alive, but closeDrawer below runs either
        // way.
        if (ActivityUtils.isActivityAlive(host)) {
            TipsDialog dialog = new TipsDialog(host);
            dialog.setTitle(R.string.share_app);
            dialog.setDescriptionRes(R.string.share_app_desc);
            dialog.setOkButton(R.string.share_now, new ShareTipClickListener(dialog));
            dialog.setCancelButton(R.string.later, new DialogDismissClickListener3(dialog));
            dialog.show();
        }

        host.closeDrawer();
    }
}
