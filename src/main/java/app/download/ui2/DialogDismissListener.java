/*
 * Click listener that dismisses the TipsDialog given at construction, whichever view was clicked.
 */
package app.download.ui2;

import android.view.View;

import app.ui.dialog.TipsDialog;

/**
 * 关闭对话框的监听器
 */
public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Dialog to close, held for the listener's lifetime.
     */
    public final TipsDialog dialog;

    public DialogDismissListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss(); // 关闭对话框
    }
}
