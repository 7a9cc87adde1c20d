/*
 * Opens a logout confirmation dialog for one logged-in user. OK is handled by
 * LogoutConfirmListener, and Cancel only dismisses the dialog.
 */
package app.download.ui2;

import android.content.Context;
import android.view.View;

import com.android.model.LoginUserModel;

import app.ui.dialog.TipsDialog;
import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class LogoutClickListener implements View.OnClickListener {
    public final LoginUserAdapter adapter;
    public final LoginUserModel user;

    public LogoutClickListener(LoginUserAdapter adapter, LoginUserModel user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        LoginUserAdapter adapter = this.adapter;
        LoginUserModel user = this.user;

        try {
            Context context = adapter.getContext();
            // Nothing is shown when ActivityUtils.isContextAlive rejects the adapter's context.
            if (ActivityUtils.isContextAlive(context)) {
                TipsDialog dialog = new TipsDialog(context, R.style.NoDialogTheme);
                dialog.setTitle(R.string.log_out);
                dialog.setDescriptionRes(R.string.log_out_desc);
                dialog.setOkButton(android.R.string.ok, new LogoutConfirmListener(adapter, user, dialog));
                dialog.setCancelButton(android.R.string.cancel, new DialogDismissListener2(dialog));
                dialog.show();
            }
        } catch (Exception e) {
            // Failures while building or showing the dialog are printed and the click is otherwise
            // ignored.
            e.printStackTrace();
        }
    }
}
