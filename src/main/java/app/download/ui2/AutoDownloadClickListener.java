/*
 * Shows an informational dialog about automatic downloading when a view is clicked, but only while
 * the context it was built with is still alive.
 */
package app.download.ui2;

import android.content.Context;
import android.view.View;

import app.media.task.ActivityUtils;
import app.ui.dialog.TipsDialog;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class AutoDownloadClickListener implements View.OnClickListener {
    public final Context context;

    public AutoDownloadClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // A finished or destroyed context gets no dialog, so a late click does nothing.
        if (!ActivityUtils.isContextAlive(context)) return;
        TipsDialog tipsDialog = new TipsDialog(context);
        tipsDialog.setTitle(R.string.auto_download);
        tipsDialog.setDescriptionRes(R.string.auto_download_desc);
        // The OK button's listener is given the dialog itself so it can act on that same instance.
        tipsDialog.setOkButton(R.string.got_it, new DialogDismissListener(tipsDialog));
        tipsDialog.show();
    }
}
