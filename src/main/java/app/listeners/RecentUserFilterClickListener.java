/*
 * Builds and shows the sort dialog for the recent-user screen. When the activity already has a
 * filter model, the dialog gets a copy of it and the chip for the current sort type is
 * preselected. OK applies the choice through RecentUserDialogCallback, and Cancel only dismisses
 * the dialog. Nothing is shown once the activity is no longer alive.
 */
package app.listeners;

import android.view.View;

import com.android.model.FilterContentModel;
import com.android.model.FilterContentSortTypeModel;

import java.util.Iterator;
import java.util.List;

import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;
import app.dialog.ApplyFilterClickListener;
import app.dialog.UserSortDialog;
import repost.share.instagram.videodownloader.photodownloader.RecentUserActivity;

public final class RecentUserFilterClickListener implements View.OnClickListener {
    public final RecentUserActivity activity;
    public RecentUserFilterClickListener(RecentUserActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        RecentUserActivity act = this.activity;
        if (!ActivityUtils.isActivityAlive(act)) return;
        UserSortDialog dialog = new UserSortDialog(act);
        FilterContentModel model = act.filterModel;
        if (model != null) {
            // The dialog works on the result of CopyUtils.deepCopy, not on act.filterModel itself,
            // which is still the source of the current sort type below.
            FilterContentModel copy = app.util.CopyUtils.deepCopy(model);
            dialog.filterContent = copy;
            List sortTypes = dialog.sortTypes;
            // With no sort types there is nothing to preselect, so the loop is skipped; a null
            // filter model skips it as well.
            if (sortTypes != null && sortTypes.size() > 0) {
                com.zhy.view.flowlayout.TagAdapter adapter = dialog.adapter;
                List selectedSortType = dialog.sortTypes;
                String sortType = model.getSortType();
                // index tracks chip positions. For sort types [A, B, C] with current B, index
                // reaches 1 and chip 1 is selected; if nothing matches, no chip is selected.
                int index = 0;
                com.zhy.view.flowlayout.TagAdapter adapter2 = adapter;
                Iterator it = selectedSortType.iterator();
                // preselect the current sort type
                while (it.hasNext()) {
                    FilterContentSortTypeModel sortModel = (FilterContentSortTypeModel) it.next();
                    if (sortModel.getSortType().equals(sortType)) {
                        adapter2.setSelectedList(index);
                        break;
                    }
                    ++index;
                }
            }
        }
        // The OK button goes through ApplyFilterClickListener, which receives both the dialog and
        // this callback.
        RecentUserDialogCallback actApply = new RecentUserDialogCallback(act, dialog);
        ResourceHelper res = ResourceHelper.InstanceHolder.INSTANCE;
        String okStr = res.getString(android.R.string.ok);
        // Both buttons are made visible and given the platform OK and Cancel strings before the
        // dialog is shown.
        dialog.okView.setVisibility(View.VISIBLE);
        dialog.okView.setText(okStr);
        dialog.okView.setOnClickListener(new ApplyFilterClickListener(dialog, actApply));
        DialogDismissClickListener cancelAction = new DialogDismissClickListener(dialog);
        String cancelStr = res.getString(android.R.string.cancel);
        dialog.cancelView.setVisibility(View.VISIBLE);
        dialog.cancelView.setText(cancelStr);
        dialog.cancelView.setOnClickListener(cancelAction);
        dialog.show();
    }
}
