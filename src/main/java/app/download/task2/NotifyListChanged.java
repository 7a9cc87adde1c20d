/*
 * UI-thread runnable that hands the list to the owner's listListener, which is null unless the
 * owner was built with a DownloadListCallback.
 */
package app.download.task2;

import java.util.List;

public final class NotifyListChanged implements Runnable {
    public final DownloadManager owner;
    public final List items;

    public NotifyListChanged(DownloadManager owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        owner.listListener.onSuccess(items);
    }
}
