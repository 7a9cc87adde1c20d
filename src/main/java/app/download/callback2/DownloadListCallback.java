/*
 * Narrows the generic NetCallback so a listener receives a list of DownloadModel results.
 */
package app.download.callback2;

import app.common.util.NetCallback;

import com.android.model.DownloadModel;

import java.util.List;

public interface DownloadListCallback extends NetCallback<List<DownloadModel>> {
}
