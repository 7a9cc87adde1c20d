/*
 * Result view typed to SearchHistoryPageModel; it adds nothing to ResultView.
 */
package app.download.view;

import com.android.model.SearchHistoryPageModel;

import app.common.util.ResultView;

public interface SearchHistoryPageView extends ResultView<SearchHistoryPageModel> {

}
