/*
 * Ad callback that sends the stored list to DownloadDialogHelper.checkUrls once the ad flow
 * completes. The list is raw-typed, so its elements are whatever the caller put in.
 */
package app.ui.action;

import java.util.List;

import app.ads.RewardAdManager;
import app.download.manager.DownloadDialogHelper;

/** 列表下载回调（广告完成后执行） */
public final class ListDownloadAction implements RewardAdManager.AdCallback {
    public final List fromStore;

    public ListDownloadAction(List fromStore) {
        this.fromStore = fromStore;
    }

    @Override
    public void onComplete() {
        List fromStore = this.fromStore;
        DownloadDialogHelper.Holder.INSTANCE.checkUrls(fromStore);
    }
}
