/*
 * Callback receiving a DownloadModel plus whether it came from cache.
 */
package app.listener2;

import app.common.util.BaseCallback;
import com.android.model.DownloadModel;

public interface DownloadListener extends BaseCallback {


    void onDownloaded(DownloadModel data, boolean fromCache);
}
