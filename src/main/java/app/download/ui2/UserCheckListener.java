package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadUserModel;

import app.ui.action.SimpleAction;

/**
 * Toggles a user's selection on click. It writes the new state to both the DownloadUserModel and
 * the checkbox, then runs the adapter's callback if one is set.
 */
public final class UserCheckListener implements View.OnClickListener {
    public final UserListAdapter adapter;
    public final CheckBox checkBox;
    public final DownloadUserModel userModel;

    public UserCheckListener(UserListAdapter adapter, CheckBox checkBox, DownloadUserModel userModel) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.userModel = userModel;
    }

    @Override public final void onClick(View v) {
        UserListAdapter adapter = this.adapter;
        CheckBox checkBox = this.checkBox;
        DownloadUserModel userModel = this.userModel;
        // The new state is the inverse of the checkbox's current state, rather than a state the
        // click already changed. It is written to both model and checkbox so the two agree.
        boolean selected = !checkBox.isChecked();
        userModel.setSelected(selected);
        checkBox.setChecked(selected);
        SimpleAction selectionListener = adapter.callback;
        if(selectionListener!=null) {
            // The callback runs after both updates, so it sees the user already in the new state.
            selectionListener.run();
        }

    }
}
