/*
 * Runs on the UI thread after LoadSelectionTask. The listener must be a DownloadModelHolder. Its
 * model is deep-copied, and the copy's item list is replaced with the selected items, so the
 * original model keeps its full list. A null or empty selection instead copies "none" to the
 * clipboard. Any failure, including the cast, is printed and swallowed.
 */
package app.download.ui2;

import com.android.model.DownloadModel;

import java.util.List;

import app.common.util.AppHelper;
import app.dialog.DownloadModelHolder;
import app.download.manager.DownloadManager;

public final class SaveDownloadsTask implements Runnable {
    public final CheckPostAdapter.SelectionListener listener;
    public final List items;

    public SaveDownloadsTask(CheckPostAdapter.SelectionListener listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final void run() {
        CheckPostAdapter.SelectionListener listener = this.listener;
        List items = this.items;
        try {
            DownloadModel source = ((DownloadModelHolder) listener).model;
            if (items != null && items.size() > 0) {
                DownloadModel copy = app.util.CopyUtils.deepCopy(source);
                copy.setDownloadItemModels(items);
                DownloadManager.Holder.INSTANCE.handleSingleDownload(copy);
            } else {
                AppHelper.copyToClipboard("none");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
