/*
 * Wraps a selection callback and its item list in a Runnable whose run() hands that list to
 * onSelectionChanged.
 */
package app.download.ui2;

import java.util.List;

/**
 * 回调执行任务
 */
public final class CallbackRunnable implements Runnable {
    public final DownloadObjectAdapter.SelectionCallback callback;
    public final List items;

    public CallbackRunnable(DownloadObjectAdapter.SelectionCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void run() {
        DownloadObjectAdapter.SelectionCallback callback = this.callback;
        List items = this.items;
        // Any Exception from the callback, including a NullPointerException when callback is null,
        // is printed instead of leaving run().
        try {
            callback.onSelectionChanged(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
