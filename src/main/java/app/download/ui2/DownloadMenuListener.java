/*
 * Turns a tap on a download row's popup menu into the matching action. The listener keeps the
 * adapter and the model it was built for. The adapter supplies the host activity, the remover
 * helper and the pending-model slot. Copy entries go to the model or the clipboard. Delete and
 * redownload go through the adapter's remover. Download, repost, share and open-on-Instagram are
 * handed to the activity or the Instagram helper.
 */
package app.download.ui2;

import android.app.Activity;

import app.download.remove.DownloadRemover;
import app.download.util.InstagramHelper;
import app.common.util.AppHelper;
import app.media.task.ActivityUtils;
import app.ui.action.BasePermissionActivity;
import app.ui.action.MobileDataDownloadAction;

import com.android.model.DownloadModel;
import com.vallavik.core.common.base.popupmenu.NewAttachListPopupView;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class DownloadMenuListener implements NewAttachListPopupView.OnItemClickListener {
    public final DownloadModelAdapter adapter;
    public final DownloadModel model;

    public DownloadMenuListener(DownloadModelAdapter downloadAdapter2, DownloadModel downloadModel) {
        this.adapter = downloadAdapter2;
        this.model = downloadModel;
    }

    @Override
    public final void onItemClick(int i, NewAttachListPopupView.MenuItem2 menuItem2) {
        DownloadModelAdapter downloadAdapter2 = this.adapter;
        DownloadModel downloadModel = this.model;
        // The branch is picked by the entry's string resource id, not by the index argument, which
        // is never read, so menu entries can be reordered without touching this switch.
        switch (menuItem2.textRes) {
            case R.string.copy_all:
                downloadModel.copyAll();
                return;
            case R.string.copy_link:
                // The success toast is requested before the URL is written to the clipboard, so it
                // does not depend on anything the copy returns.
                AppHelper.showToastRes(R.string.copy_success);
                AppHelper.copyToClipboard(downloadModel.getUrl());
                return;
            case R.string.copy_tag:
                downloadModel.copyTag();
                return;
            case R.string.delete:
                downloadAdapter2.deleteHelper.removeDownload(downloadModel);
                return;
            case R.string.download:
                // Download does nothing when the activity is no longer alive.
                if (ActivityUtils.isActivityAlive(downloadAdapter2.activity)) {
                    Activity activity = downloadAdapter2.activity;
                    // Only MainActivity and DownloadActivity are handled; any other host activity
                    // makes this entry a no-op. Both branches wrap the model in a
                    // MobileDataDownloadAction and hand it to checkPermissionThen, so the download
                    // starts through the activity's permission path rather than here.
                    if (activity instanceof MainActivity) {
                        BasePermissionActivity basePermissionActivity = (MainActivity) activity;
                        basePermissionActivity.checkPermissionThen(new MobileDataDownloadAction(basePermissionActivity, downloadModel));
                        return;
                    } else if (activity instanceof DownloadActivity) {
                        BasePermissionActivity basePermissionActivity2 = (DownloadActivity) activity;
                        basePermissionActivity2.checkPermissionThen(new MobileDataDownloadAction(basePermissionActivity2, downloadModel));
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case R.string.redownload:
                // The model is stored as pending before removal is requested. If deleteHelper is
                // null, the model stays pending and nothing is removed.
                downloadAdapter2.pendingModel = downloadModel;
                DownloadRemover downloadRemover = downloadAdapter2.deleteHelper;
                if (downloadRemover != null) {
                    downloadRemover.removeDownload(downloadModel);
                    return;
                }
                return;
            case R.string.repost:
                InstagramHelper.repostFirstItem(downloadAdapter2.activity, downloadModel);
                return;
            case R.string.share:
                InstagramHelper.shareDownloadModel(downloadAdapter2.activity, downloadModel);
                return;
            case R.string.view_on_instagram:
                InstagramHelper.openInstagramUrl(downloadAdapter2.activity, downloadModel.getUrl());
                return;
            default:
                return;
        }
    }
}
