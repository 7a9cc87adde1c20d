/*
 * Result view typed to LoginUserPageModel; it adds nothing to ResultView.
 */
package app.download.view;

import com.android.model.LoginUserPageModel;

import app.common.util.ResultView;

public interface LoginUserPageView extends ResultView<LoginUserPageModel> {

}
