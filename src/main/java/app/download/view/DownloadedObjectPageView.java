/*
 * Result view typed to DownloadedObjectPageModel; it adds nothing to ResultView.
 */
package app.download.view;

import com.android.model.DownloadedObjectPageModel;

import app.common.util.ResultView;

public interface DownloadedObjectPageView extends ResultView<DownloadedObjectPageModel> {

}
