/*
 * Listener with a no-argument onStart and an onLogin that receives a LoginUserModel.
 */
package app.callback;

import com.android.model.LoginUserModel;

/**
 * Login callback interface.
 */
public interface LoginCallback {
    void onStart();

    void onLogin(LoginUserModel model);
}
