/*
 * Fixes ResultCallback to UserInfoModel; UserProfileCallback delivers profile results through it.
 */
package app.listener2;

import app.common.util.ResultCallback;
import com.android.model.instagram.UserInfoModel;

public interface UserInfoCallback extends ResultCallback<UserInfoModel> {
}
