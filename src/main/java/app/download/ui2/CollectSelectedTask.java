/*
 * Collects the adapter's items that are selected and not yet downloaded, then hands the list to
 * the selection callback on the UI thread through CallbackRunnable. The scan holds the adapter's
 * monitor, so code synchronized on the same adapter cannot run alongside it.
 */
package app.download.ui2;

import com.android.model.DownloadObjectModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.download.util.InstagramHelper;
import app.ui.util.ResourceHelper;

public final class CollectSelectedTask implements Runnable {
    public final DownloadObjectAdapter adapter;
    public final DownloadObjectAdapter.SelectionCallback callback;

    public CollectSelectedTask(DownloadObjectAdapter adapter, DownloadObjectAdapter.SelectionCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void run() {
        com.chad.library.adapter.base.BaseQuickAdapter adapter = this.adapter;
        DownloadObjectAdapter.SelectionCallback callback = this.callback;
        synchronized (adapter) {
            ArrayList list;
            try {
                list = new ArrayList<>();
                List items = adapter.getData();
                if (items.size() > 0) {
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        DownloadObjectModel model = (DownloadObjectModel) it.next();
                        // An item is kept only when it is selected and InstagramHelper does not
                        // report its object id as downloaded. For example, three selected items
                        // with one downloaded give a list of two.
                        if (model.isSelected() && !InstagramHelper.isObjectDownloaded(model.getDownloadObjectId())) {
                            list.add(model);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure during the scan, such as an item that is not a DownloadObjectModel,
                // sends null to the callback instead of a partial list.
                list = null;
            }
            // The post happens while the lock is still held, but the callback itself runs later on
            // the UI thread.
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new CallbackRunnable(callback, list));
        }
    }
}
