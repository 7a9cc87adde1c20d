/*
 * Handles a tap on the feedback dialog's cancel view: it runs the dialog's externalClickListener
 * first when one is set, then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

public final class CancelClickListener
        implements View.OnClickListener {

    public final FeedbackDialog dialog;

    public CancelClickListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FeedbackDialog dialog = this.dialog;

        View.OnClickListener externalClickListener = dialog.externalClickListener;
        if (externalClickListener != null) {
            externalClickListener.onClick(view);
        }
        // The dialog is dismissed whether or not an external listener ran.
        dialog.dismiss();
    }

}
