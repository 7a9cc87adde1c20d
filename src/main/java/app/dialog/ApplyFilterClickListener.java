/*
 * Applies the filter picked in a UserSortDialog to a RecentUserActivity. It copies the dialog's
 * filter model onto the activity, restarts paging from page 1 with no loaded page, and reloads the
 * users. Any exception from that reload is shown as a toast, and the callback's dialog is
 * dismissed either way.
 */
package app.dialog;

import android.view.View;

import com.android.model.FilterContentModel;

import app.common.util.AppHelper;
import app.listeners.RecentUserDialogCallback;
import app.ui.BaseDialog;
import repost.share.instagram.videodownloader.photodownloader.RecentUserActivity;

public final class ApplyFilterClickListener implements View.OnClickListener {
    public final UserSortDialog dialog;
    public final UserSortDialog.UserSortListener listener;

    public ApplyFilterClickListener(UserSortDialog dialog, UserSortDialog.UserSortListener holder) {
        this.dialog = dialog;
        this.listener = holder;
    }

    @Override
    public final void onClick(View view) {
        UserSortDialog dialog = this.dialog;
        UserSortDialog.UserSortListener holder = this.listener;

        FilterContentModel filterContent = dialog.filterContent;
        // The listener must be a RecentUserDialogCallback; any other UserSortListener makes this
        // cast throw.
        RecentUserDialogCallback callback = (RecentUserDialogCallback) holder;
        final RecentUserActivity activity = callback.activity;
        BaseDialog baseDialog = callback.dialog;
        activity.filterModel = filterContent;
        try {
            // Clearing pageModel and setting pageNumber to 1 before loading makes the reload start
            // from the first page instead of continuing.
            activity.pageNumber = 1;
            activity.pageModel = null;
            activity.resetPaging();
            activity.loadUsers();
        } catch (Exception exception) {
            AppHelper.showToast(exception.getMessage());
        }
        baseDialog.dismiss();
    }
}
