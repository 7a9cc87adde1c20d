/*
 * On a click, opens the stories filter dialog, seeded with a deep copy of the activity's filter
 * and with its sort tag preselected. Both dialog buttons are rewired. cancelView gets the OK label
 * and forwards to a StoriesDialogListener through FilterApplyClickListener. okView gets the Cancel
 * label and dismisses the dialog. Nothing happens once the activity is no longer alive.
 */
package app.listeners;

import android.view.View;

import com.android.model.FilterContentModel;
import com.android.model.FilterContentSortTypeModel;

import java.util.List;

import app.dialog.FilterApplyClickListener;
import app.dialog.FilterContentDialog;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class StoriesFilterClickListener implements View.OnClickListener {
    private final SlidMenu_StoriesActivity activity;

    public StoriesFilterClickListener(SlidMenu_StoriesActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        SlidMenu_StoriesActivity act = this.activity;
        
        boolean isAvailable = ActivityUtils.isActivityAlive(act);
        if (isAvailable) {
            FilterContentDialog dialog = new FilterContentDialog(act);
            FilterContentModel savedFilter = act.filterModel;
            
            // With no saved filter, the dialog keeps its own filterModel and no sort tag is
            // preselected.
            if (savedFilter != null) {
                // The dialog gets the result of CopyUtils.deepCopy. The preselected sort type below is
                // still read from the saved filter itself.
                FilterContentModel cloned = app.util.CopyUtils.deepCopy(savedFilter);
                dialog.filterModel = cloned;
                // Preselection runs only when the dialog has sort types. The first type whose name
                // equals the saved sort type is selected; with no match, the adapter is left as
                // the dialog set it up.
                if (dialog.sortTypes != null && dialog.sortTypes.size() > 0) {
                    com.zhy.view.flowlayout.TagAdapter mSortAdapter = dialog.sortAdapter;
                    List<FilterContentSortTypeModel> sortTypes = dialog.sortTypes;
                    String selSortType = savedFilter.getSortType();
                    
                    for (int i = 0; i < sortTypes.size(); i++) {
                        FilterContentSortTypeModel sortType = sortTypes.get(i);
                        // equals is called on the list entry, so an entry with a null sort type
                        // would throw, while a null saved sort type simply matches nothing.
                        if (sortType.getSortType().equals(selSortType)) {
                            mSortAdapter.setSelectedList(i);
                            break;
                        }
                    }
                }
            }
            
            // The listener gets both the activity and this dialog, so on apply it can reach the
            // copied filter stored in dialog.filterModel.
            StoriesDialogListener listener = new StoriesDialogListener(act, dialog);
            ResourceHelper resHelper = ResourceHelper.InstanceHolder.INSTANCE;
            
            String yesStr = resHelper.getString(android.R.string.ok);
            dialog.cancelView.setVisibility(View.VISIBLE);
            dialog.cancelView.setText(yesStr);
            FilterApplyClickListener applyClick = new FilterApplyClickListener(dialog, listener);
            dialog.cancelView.setOnClickListener(applyClick);
            
            StoriesDialogDismissClickListener dismissClick = new StoriesDialogDismissClickListener(dialog);
            String noStr = resHelper.getString(android.R.string.cancel);
            dialog.okView.setVisibility(View.VISIBLE);
            dialog.okView.setText(noStr);
            dialog.okView.setOnClickListener(dismissClick);
            
            // All text and listeners are set before show, so both buttons are live when the dialog
            // first appears.
            dialog.show();
        }
    }
}
