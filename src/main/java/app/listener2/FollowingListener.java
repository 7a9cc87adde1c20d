/*
 * Receives a FollowingUserModel page, the next page URL and whether it was cached.
 */
package app.listener2;

import com.android.model.instagram.FollowingUserModel;

public interface FollowingListener extends app.common.util.BaseCallback {

    void onFollowingLoaded(FollowingUserModel model, String nextPageUrl, boolean fromCache);
}
