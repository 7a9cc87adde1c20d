/*
 * Narrows the generic NetCallback so a listener receives a single DownloadObjectModel result.
 */
package app.download.callback2;

import app.common.util.NetCallback;

import com.android.model.DownloadObjectModel;

public interface DownloadObjectCallback extends NetCallback<DownloadObjectModel> {
}
