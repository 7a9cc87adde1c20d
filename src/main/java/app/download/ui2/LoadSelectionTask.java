/*
 * Collects the adapter's selected models while holding the adapter's monitor, then posts a
 * SaveDownloadsTask with that list to the UI thread. Because collecting clears the selection
 * flags, two of these tasks on one adapter cannot both take the same models.
 */
package app.download.ui2;

import app.ui.util.ResourceHelper;

public final class LoadSelectionTask implements Runnable {
    public final CheckPostAdapter adapter;
    public final CheckPostAdapter.SelectionListener listener;

    public LoadSelectionTask(CheckPostAdapter adapter, CheckPostAdapter.SelectionListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void run() {
        CheckPostAdapter adapter = this.adapter;
        CheckPostAdapter.SelectionListener listener = this.listener;
        synchronized (adapter) {
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new SaveDownloadsTask(listener, adapter.getSelectedModels()));
        }
    }
}
