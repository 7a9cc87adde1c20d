/*
 * Consumer for event 400 that puts a user at the top of UserManagerDialog's list. It ignores null
 * users, a dialog without an adapter, a status layout that is still loading, and users already in
 * the list. Otherwise it clears the previous selection, inserts the user at index 0, and shows and
 * scrolls the list. It then closes the dialog using the same two flags as UserAddedListener.
 */
package app.dialog;

import android.view.View;

import com.android.model.LoginUserModel;

import java.util.Objects;

public final class UserSelectListener implements io.reactivex.functions.Consumer {
    public final UserManagerDialog dialog;

    public UserSelectListener(UserManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object arg) {
        UserManagerDialog dialog = this.dialog;
        LoginUserModel user = (LoginUserModel) arg;
        Objects.requireNonNull(dialog);
        // Null users, a missing adapter and a loading state view all leave the list untouched.
        if (user == null) {
            return;
        }
        if (dialog.userAdapter == null) {
            return;
        }
        if (dialog.stateView.isLoading()) {
            return;
        }
        // getItemPosition returns -1 only for a user not yet in the list; a known user is not
        // inserted again, and the dialog stays open.
        int position = dialog.userAdapter.getItemPosition(user);
        if (position != -1) {
            return;
        }
        // deselect the previously selected user
        if (dialog.userAdapter.selectedPosition != -1) {
            position = dialog.userAdapter.selectedPosition;
            // The previous row's model is marked unselected and that row is redrawn, so only the
            // new user can appear selected.
            LoginUserModel previous = (LoginUserModel) dialog.userAdapter.getItem(position);
            if (previous != null) {
                previous.setSelected(false);
                dialog.userAdapter.notifyItemChanged(dialog.userAdapter.selectedPosition);
            }
        }

        // Inserting at 0 and scrolling to 0 brings the new user into view, and showContent
        // replaces any empty state that was shown before.
        dialog.userAdapter.addData(0, user);
        dialog.recyclerView.setVisibility(View.VISIBLE);
        dialog.stateView.showContent();
        dialog.recyclerView.smoothScrollToPosition(0);
        if (dialog.openMainOnSelect) {
            dialog.openMainActivity();
            dialog.dismiss();
        } else if (dialog.dismissOnSelect) {
            dialog.dismiss();
        }
    }
}
