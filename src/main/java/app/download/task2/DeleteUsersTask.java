/*
 * Runnable that marks each listed download user as deleted under the owner's lock, then passes the
 * list to the recent-user listener on the UI thread.
 */
package app.download.task2;

import com.android.model.DownloadUserModel;

import java.util.List;

import app.ui.util.ResourceHelper;

public final class DeleteUsersTask implements Runnable {
    public final DownloadManager owner;
    public final List users;

    public DeleteUsersTask(DownloadManager owner, List users) {
        this.owner = owner;
        this.users = users;
    }

    @Override
    public final void run() {
        synchronized (owner) {
            for (Object obj : users) {
                // deleteUser only flags and updates the row; errors, including a wrong element
                // type, are logged per item.
                try {
                    owner.deleteUser(((DownloadUserModel) obj));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new NotifyRecentUsers(owner, users));
        }
    }
}
