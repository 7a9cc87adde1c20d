/*
 * Fixes ResultCallback's result type to ProfileHeiglightsTagModel, adding no methods of its own.
 */
package app.listener2;

import app.common.util.ResultCallback;
import com.android.model.instagram.ProfileHeiglightsTagModel;

public interface HighlightsCallback extends ResultCallback<ProfileHeiglightsTagModel> {

}
