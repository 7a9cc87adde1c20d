/*
 * Copies a user row's checkbox state into its model on tap, then runs the adapter's callback, if
 * one is set, so the host can react to the changed selection.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadUserModel;

import app.ui.action.SimpleAction;

public final class UserCheckClickListener implements View.OnClickListener {
    public final UserListAdapter adapter;
    public final CheckBox checkBox;
    public final DownloadUserModel userModel;

    public UserCheckClickListener(UserListAdapter userListAdapter, CheckBox checkBox, DownloadUserModel downloadUserModel) {
        this.adapter = userListAdapter;
        this.checkBox = checkBox;
        this.userModel = downloadUserModel;
    }

    @Override
    public final void onClick(View view) {
        UserListAdapter userListAdapter = this.adapter;
        CheckBox checkBox = this.checkBox;
        DownloadUserModel downloadUserModel = this.userModel;
        // CheckBox has already toggled when onClick runs, so the model receives the new state.
        downloadUserModel.setSelected(checkBox.isChecked());
        SimpleAction simpleCallback = userListAdapter.callback;
        // With no callback set, the selection is still stored on the model but nothing is
        // notified.
        if (simpleCallback != null) {
            simpleCallback.run();
        }
    }
}
