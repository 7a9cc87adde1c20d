/*
 * Fixes ResultCallback's result type to TopSearchModel without adding methods.
 */
package app.listener2;

import app.common.util.ResultCallback;
import com.android.model.instagram.TopSearchModel;

public interface TopSearchCallback extends ResultCallback<TopSearchModel> {


}
