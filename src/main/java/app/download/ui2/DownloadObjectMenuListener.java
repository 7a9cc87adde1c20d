/*
 * Turns a tap on a history row's popup menu into the matching action. The branch is chosen by the
 * tapped entry's string resource id. Actions use the history adapter's dialog helper, activity and
 * pending-model slot, applied to the one DownloadObjectModel the listener was built for.
 */
package app.download.ui2;

import app.common.util.AppHelper;
import app.download.remove.DownloadRemover;
import app.download.util.InstagramHelper;

import com.android.model.DownloadObjectModel;
import com.vallavik.core.common.base.popupmenu.NewAttachListPopupView;

import repost.share.instagram.videodownloader.photodownloader.R;

public final class DownloadObjectMenuListener implements NewAttachListPopupView.OnItemClickListener {
    public final HistoryAdapter presenter;
    public final DownloadObjectModel model;

    public DownloadObjectMenuListener(HistoryAdapter historyAdapter, DownloadObjectModel downloadObjectModel) {
        this.presenter = historyAdapter;
        this.model = downloadObjectModel;
    }

    @Override
    public final void onItemClick(int i, NewAttachListPopupView.MenuItem2 menuItem2) {
        HistoryAdapter historyAdapter = this.presenter;
        DownloadObjectModel downloadObjectModel = this.model;
        // Only textRes is inspected; the position argument is unused, and an unknown id falls to
        // the default branch and does nothing.
        switch (menuItem2.textRes) {
            case R.string.copy_all:
                downloadObjectModel.copyAll();
                return;
            case R.string.copy_link:
                AppHelper.showToastRes(R.string.copy_success);
                AppHelper.copyToClipboard(downloadObjectModel.getUrl());
                return;
            case R.string.copy_tag:
                downloadObjectModel.copyTag();
                return;
            case R.string.delete:
                // Delete goes straight to removeObject on the adapter's helper, with the same
                // model passed to every action.
                historyAdapter.dialogHelper.removeObject(downloadObjectModel);
                return;
            case R.string.redownload:
                // Redownload first records the model as pending, then asks for its removal; when
                // dialogHelper is null only the pending slot is set.
                historyAdapter.pendingModel = downloadObjectModel;
                DownloadRemover downloadRemover = historyAdapter.dialogHelper;
                if (downloadRemover != null) {
                    downloadRemover.removeObject(downloadObjectModel);
                    return;
                }
                return;
            case R.string.repost:
                InstagramHelper.repostItem(historyAdapter.activity, downloadObjectModel);
                return;
            case R.string.share:
                InstagramHelper.shareItem(historyAdapter.activity, downloadObjectModel);
                return;
            case R.string.view_on_instagram:
                InstagramHelper.openInstagramUrl(historyAdapter.activity, downloadObjectModel.getUrl());
                return;
            default:
                return;
        }
    }
}
