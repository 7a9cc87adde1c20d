/*
 * Narrows the generic NetCallback so a listener receives a list of DownloadObjectModel results.
 */
package app.download.callback2;

import app.common.util.NetCallback;

import com.android.model.DownloadObjectModel;

import java.util.List;

public interface DownloadObjectListCallback extends NetCallback<List<DownloadObjectModel>> {
}
