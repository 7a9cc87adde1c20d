/*
 * Fixes ResultCallback's result type to DownloadModel, for LinkHandler's MediaDownloader
 * constructor.
 */
package app.listener2;

import app.common.util.ResultCallback;
import com.android.model.DownloadModel;

public interface DownloadCallback extends ResultCallback<DownloadModel> {

}
