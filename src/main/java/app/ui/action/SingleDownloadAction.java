/*
 * Ad callback that checks one stored model with the flag false once the ad completes.
 * downloadSelected uses it for models with two or more items.
 */
package app.ui.action;

import com.android.model.DownloadModel;

import app.ads.RewardAdManager;
import app.download.manager.DownloadDialogHelper;

/** 单个 DownloadModel 的下载回调（广告完成后执行） */
public final class SingleDownloadAction implements RewardAdManager.AdCallback {
    public final DownloadModel model;

    public SingleDownloadAction(DownloadModel model) {
        this.model = model;
    }

    @Override
    public void onComplete() {
        DownloadModel model = this.model;
        DownloadDialogHelper.Holder.INSTANCE.checkModel(model, false);
    }
}
