/*
 * Takes a LoginUserModel emitted to an RxJava consumer and removes that user from the dialog's
 * user adapter. When the adapter becomes empty, the dialog goes back to page 1 and loads it again.
 * A null user is ignored.
 */
package app.dialog;

import com.android.model.LoginUserModel;

import java.util.List;
import java.util.Objects;

import app.thread.ThreadPoolManager;

public final class SelectUserConsumer implements io.reactivex.functions.Consumer {
    public final UserManagerDialog owner;

    public SelectUserConsumer(UserManagerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        UserManagerDialog dialog = this.owner;
        LoginUserModel model = (LoginUserModel) o;
        Objects.requireNonNull(dialog);
        if (model != null) {
            try {
                com.chad.library.adapter.base.BaseQuickAdapter adapter = dialog.userAdapter;
                if (adapter != null) {
                    // getItemPosition gives -1 when the user is not in the adapter, and then
                    // nothing changes.
                    int index = adapter.getItemPosition(model);
                    if (index != -1) {
                        com.chad.library.adapter.base.BaseQuickAdapter adapter1 = dialog.userAdapter;
                        if (adapter1 != null) {
                            adapter1.removeAt(index);
                            // The data is read after removeAt, so index 0 is the first user that
                            // remains.
                            List<LoginUserModel> items = dialog.userAdapter.getData();
                            // The removed user was selected: select the first remaining one instead.
                            if (items.size() > 0 && model.isSelected()) {
                                LoginUserModel first = items.get(0);
                                first.setSelected(true);
                                // The request for the new selection runs on the fixed thread pool,
                                // not on the calling thread.
                                ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new UserRequestTask(dialog, first));
                                dialog.userAdapter.notifyItemChanged(0);
                            }
                            // Checked after any reselection, so removing the last user starts a
                            // reload from the first page.
                            if (dialog.userAdapter.getItemCount() == 0) {
                                dialog.pageIndex = 1;
                                dialog.loadPage();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
