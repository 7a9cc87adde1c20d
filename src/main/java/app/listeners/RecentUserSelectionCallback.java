/*
 * Recomputes which users are selected in the recent-user list, stores them on the activity and
 * updates the selection count shown in its title.
 */
package app.listeners;

import com.android.model.DownloadUserModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.media.task.ActivityUtils;
import app.ui.action.SimpleAction;
import repost.share.instagram.videodownloader.photodownloader.RecentUserActivity;

public final class RecentUserSelectionCallback implements SimpleAction {
    public final RecentUserActivity activity;
    public RecentUserSelectionCallback(RecentUserActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        RecentUserActivity act = this.activity;
        // selectedUsers stays null when there is no adapter. It is an empty list when the adapter
        // has no data or no user is selected.
        ArrayList selectedList = null;
        if (act.userAdapter != null) {
            selectedList = new ArrayList();
            List data = act.userAdapter.getData();
            if (data.size() > 0) {
                Iterator it = data.iterator();
                while (it.hasNext()) {
                    DownloadUserModel item = (DownloadUserModel) it.next();
                    if (item.isSelected()) {
                        selectedList.add(item);
                    }
                }
            }
        }
        act.selectedUsers = selectedList;
        // Example: with 5 users and 2 selected, the list holds 2 and the count is 2. A null list
        // counts as 0.
        int count = selectedList != null ? selectedList.size() : 0;
        // The title is only updated while the activity is alive, but selectedUsers is assigned in
        // every case.
        if (ActivityUtils.isActivityAlive(act)) {
            String selectedText = act.formatNumber(count);
            act.getController().setSelectedTitle(selectedText);
        }
    }
}
