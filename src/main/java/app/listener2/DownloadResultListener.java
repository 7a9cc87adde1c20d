/*
 * Callback receiving a DownloadModel result plus whether it was served from cache.
 */
package app.listener2;

import com.android.model.DownloadModel;

public interface DownloadResultListener extends app.common.util.BaseCallback {

    void onDownloadResult(DownloadModel model, boolean fromCache);
}
