/*
 * Click handler that dismisses the TipsDialog passed to its constructor when the view it is
 * attached to is tapped.
 */
package app.listeners;

import android.view.View;

import app.ui.dialog.TipsDialog;
import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;

public final class DialogDismissClickListener2 implements View.OnClickListener {
    public final TipsDialog dialog;
    public DialogDismissClickListener2(TipsDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) {
        int state = HistoryActivity.DEFAULT_TAB;
        this.dialog.dismiss();
    }
}
