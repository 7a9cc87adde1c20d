/*
 * Result view typed to DownloadedUserPageModel; it adds nothing to ResultView.
 */
package app.download.view;

import com.android.model.DownloadedUserPageModel;

import app.common.util.ResultView;

public interface DownloadedUserPageView extends ResultView<DownloadedUserPageModel> {

}
