/*
 * Result view typed to DownloadPageModel; it adds nothing to ResultView.
 */
package app.download.view;

import com.android.model.DownloadPageModel;

import app.common.util.ResultView;

public interface DownloadPageView extends ResultView<DownloadPageModel> {

}
