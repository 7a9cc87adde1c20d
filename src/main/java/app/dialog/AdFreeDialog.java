/*
 * Builds a dialog from the ad-free layout and exposes its watch and cancel text views, so callers
 * can attach their own click handlers.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import app.ui.BaseDialog;
import repost.share.instagram.videodownloader.photodownloader.R;

public class AdFreeDialog extends BaseDialog {
    public TextView watchButton;
    public TextView cancelButton;

    public AdFreeDialog(Context context) {
        super(context, R.style.DefaultDialogTheme);
        // The back key and outside touches do not close this dialog, so it closes only when code
        // dismisses it.
        setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_adfree;
    }

    @Override
    public void initViews() {
        this.watchButton = findViewById(R.id.tv_watch);
        this.cancelButton = findViewById(R.id.tv_cancel);
    }

}
