/*
 * Callback that, once it completes, hands the stored download model to the shared
 * DownloadDialogHelper check.
 */
package app.ui.action;

import com.android.model.DownloadModel;

import app.callback.SimpleCallback;
import app.download.manager.DownloadDialogHelper;

/**
 * 下载动作
 * 用于BasePermissionActivity中的下载回调
 */
public final class DownloadConfirmAction implements SimpleCallback {
    public final BasePermissionActivity activity;
    public final DownloadModel model;

    public DownloadConfirmAction(BasePermissionActivity activity, DownloadModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onComplete() {
        DownloadModel model = this.model;
        // Passes true as the second argument, while SingleDownloadAction and the single-item path
        // of downloadSelected pass false for the same check.
        DownloadDialogHelper.Holder.INSTANCE.checkModel(model, true);
    }
}
