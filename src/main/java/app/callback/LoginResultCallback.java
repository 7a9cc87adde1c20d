package app.callback;

import com.android.model.LoginUserModel;

/**
 * Callback interface for login results
 */
public interface LoginResultCallback {
    /**
     * Same result method as LoginCallback, without the onStart hook.
     */
    void onLogin(LoginUserModel model);
}
