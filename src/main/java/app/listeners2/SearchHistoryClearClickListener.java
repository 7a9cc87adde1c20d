/*
 * On click, asks for confirmation before clearing search history. While the activity is alive, it
 * shows a TipsDialog whose delete button runs HistoryDeleteClickListener and whose cancel button
 * runs DismissSearchDialogClickListener, then hides the keyboard.
 */
package app.listeners2;

import android.view.View;

import app.common.util.AppHelper;
import app.media.task.ActivityUtils;
import app.ui.dialog.TipsDialog;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.fragment.Search_HistoryFragment;

public final class SearchHistoryClearClickListener implements View.OnClickListener {
    public final Search_HistoryFragment fragment;
    public SearchHistoryClearClickListener(Search_HistoryFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void onClick(View view) {
        // When the activity is not alive, no dialog is shown and the keyboard is left as it is.
        if (ActivityUtils.isActivityAlive(fragment.getActivity()) == true) {
            TipsDialog dialog = new TipsDialog(fragment.getActivity());
            dialog.setTitle(R.string.clear_search_history);
            dialog.setDescriptionRes(R.string.clear_search_history_desc);
            dialog.setOkButton(R.string.delete, new HistoryDeleteClickListener(fragment,dialog));
            dialog.setCancelButton(android.R.string.cancel, new DismissSearchDialogClickListener(dialog));
            dialog.show();
            AppHelper.hideKeyboard(fragment.getActivity());
        }
    }
}
