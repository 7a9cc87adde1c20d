/*
 * UI-thread runnable that hands the processed object list to the owner's userListListener, which
 * must have been set through its constructor.
 */
package app.download.task2;

import java.util.List;

public final class NotifyUserList implements Runnable {
    public final DownloadManager owner;
    public final List items;

    public NotifyUserList(DownloadManager owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        owner.userListListener.onSuccess(items);
    }
}
