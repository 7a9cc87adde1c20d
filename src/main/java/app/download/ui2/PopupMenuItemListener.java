/*
 * Handles a tap in the attach-list popup for one DownloadModel by switching on the tapped item's
 * string resource id. The actions are copy all, copy link with a toast, copy tag, download,
 * repost, share and opening the URL on Instagram. Each action that needs an activity uses the
 * DownloadFeedAdapter's activityHost.
 */
package app.download.ui2;

import com.android.model.DownloadModel;
import com.vallavik.core.common.base.popupmenu.NewAttachListPopupView;

import app.common.util.AppHelper;
import app.download.util.InstagramHelper;
import app.media.task.ActivityUtils;
import app.ui.action.BasePermissionActivity;
import app.ui.action.DownloadConfirmAction;
import app.ui.activity.BaseActivity;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class PopupMenuItemListener implements NewAttachListPopupView.OnItemClickListener {
    public final DownloadFeedAdapter host;
    public final DownloadModel downloadModel;

    public PopupMenuItemListener(DownloadFeedAdapter instance, DownloadModel downloadModel) {
        this.host = instance;
        this.downloadModel = downloadModel;
    }

    @Override
    public final void onItemClick(int i, NewAttachListPopupView.MenuItem2 menuItem2) {
        DownloadFeedAdapter host = this.host;
        DownloadModel downloadModel = this.downloadModel;
        // Dispatch goes by textRes rather than the position i, so reordering menu entries does not
        // change what each one does; unknown ids fall to the empty default.
        switch (menuItem2.textRes) {
            case R.string.copy_all:
                downloadModel.copyAll();
                break;
            case R.string.copy_link:
                // The success toast is requested before the link reaches the clipboard.
                AppHelper.showToastRes(R.string.copy_success);
                AppHelper.copyToClipboard(downloadModel.getUrl());
                break;
            case R.string.copy_tag:
                downloadModel.copyTag();
                break;
            case R.string.download:
                // Download proceeds only from a valid MainActivity. Other hosts, or an invalid
                // activity, drop the tap. The DownloadConfirmAction is handed to checkPermissionThen
                // rather than run directly.
                if (ActivityUtils.isActivityAlive(host.activityHost)) {
                    // activityHost is read only after the liveness check and must be a
                    // MainActivity to reach the permission flow.
                    BaseActivity activity = host.activityHost;
                    if (activity instanceof MainActivity) {
                        BasePermissionActivity mainActivity = (MainActivity) activity;
                        mainActivity.checkPermissionThen(new DownloadConfirmAction(mainActivity, downloadModel));
                    }
                }
                break;
            case R.string.repost:
                // Repost, share and open all pass the host activity, so they act in the screen
                // that owns the adapter.
                InstagramHelper.repostFirstItem(host.activityHost, downloadModel);
                break;
            case R.string.share:
                InstagramHelper.shareDownloadModel(host.activityHost, downloadModel);
                break;
            case R.string.view_on_instagram:
                // The copy_link and view_on_instagram entries both use the model's getUrl value.
                InstagramHelper.openInstagramUrl(host.activityHost, downloadModel.getUrl());
                break;
            default:
                break;
        }
    }
}
