/*
 * Cancel handler for the account-expired dialog; it reads activity.accountDialog at click time and
 * dismisses whatever dialog is stored there.
 */
package app.ui.action;

import android.view.View;

public final class ExpiredDialogDismissListener implements View.OnClickListener {
    public final HomeActivity activity;
    public ExpiredDialogDismissListener(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        activity.accountDialog.dismiss();
    }
}
