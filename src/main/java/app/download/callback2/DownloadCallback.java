/*
 * Narrows the generic NetCallback so a listener receives a single DownloadModel result.
 */
package app.download.callback2;

import app.common.util.NetCallback;

import com.android.model.DownloadModel;

public interface DownloadCallback extends NetCallback<DownloadModel> {
}
