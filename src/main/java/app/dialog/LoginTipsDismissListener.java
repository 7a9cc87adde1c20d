/*
 * Click listener that only dismisses the LoginTipsDialog it was built with.
 */
package app.dialog;

import android.view.View;

public final class LoginTipsDismissListener implements View.OnClickListener {

    public final LoginTipsDialog dialog;

    public LoginTipsDismissListener(final LoginTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        var dialog = this.dialog;

        dialog.dismiss();
    }
}
