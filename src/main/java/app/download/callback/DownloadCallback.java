/*
 * Callback for download model updates and for the added, result (with code and message) and failed
 * outcomes of adding a download link.
 */
package app.download.callback;

import com.android.model.AddDownloadLinkModel;
import com.android.model.DownloadModel;

import app.common.util.Marker;

public interface DownloadCallback extends Marker {

    void onDownloadUpdated(DownloadModel downloadModel, boolean updateModel);

    void onLinkAdded(AddDownloadLinkModel addDownloadLinkModel);

    void onLinkResult(int resultCode, String errorMessage, AddDownloadLinkModel addDownloadLinkModel);

    void onLinkFailed(AddDownloadLinkModel addDownloadLinkModel);
}
