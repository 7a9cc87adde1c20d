/*
 * Receives one ProfilePostPageModel page, the URL for the following page, and whether it came from
 * cache.
 */
package app.listener2;

import com.android.model.instagram.ProfilePostPageModel;

public interface ProfilePostListener extends app.common.util.BaseCallback {

    void onProfilePostLoaded(ProfilePostPageModel model, String nextPageUrl, boolean fromCache);
}
