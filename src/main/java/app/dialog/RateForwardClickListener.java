/*
 * Passes a click, with its view, on to the RateDialog's submitListener, and does nothing when that
 * listener is null; it is used as the feedback dialog's external listener.
 */
package app.dialog;

import android.view.View;

public final class RateForwardClickListener implements View.OnClickListener {

    public final RateDialog dialog;

    public RateForwardClickListener(final RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        var dialog = this.dialog;

        View.OnClickListener submitListener = dialog.submitListener;
        if(submitListener != null){
            submitListener.onClick(view);
        }
    }
}
