/*
 * Applies the sort picked in a FilterContentDialog to a SlidMenu_StoriesActivity. The dialog's
 * filter model is stored on the activity, the activity re-sorts and shows its content, and then
 * the callback's dialog is dismissed. No exception is caught here, so a throw from
 * applySortAndShow skips the dismiss.
 */
package app.dialog;

import android.view.View;

import com.android.model.FilterContentModel;

import app.ui.BaseDialog;
import app.listeners.StoriesDialogListener;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class FilterApplyClickListener implements View.OnClickListener {
    public final FilterContentDialog dialog;
    public final FilterContentDialog.SortTarget target;

    public FilterApplyClickListener(FilterContentDialog dialog, FilterContentDialog.SortTarget holder) {
        this.dialog = dialog;
        this.target = holder;
    }

    @Override
    public final void onClick(View view) {
        FilterContentDialog dialog = this.dialog;
        FilterContentDialog.SortTarget holder = this.target;
        FilterContentModel filterContent = dialog.filterModel;
        // Only a StoriesDialogListener works as the target; any other SortTarget fails this cast.
        StoriesDialogListener callback = (StoriesDialogListener) holder;
        final SlidMenu_StoriesActivity activity = callback.activity;
        BaseDialog baseDialog = callback.dialog;
        activity.filterModel = filterContent;
        activity.applySortAndShow();
        baseDialog.dismiss();
    }
}
