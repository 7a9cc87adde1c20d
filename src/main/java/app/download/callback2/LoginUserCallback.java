/*
 * Narrows the generic NetCallback so a listener receives a single LoginUserModel result.
 */
package app.download.callback2;

import app.common.util.NetCallback;

import com.android.model.LoginUserModel;

public interface LoginUserCallback extends NetCallback<LoginUserModel> {
}
