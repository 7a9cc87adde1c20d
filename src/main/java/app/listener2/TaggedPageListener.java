/*
 * Receives a ProfileTaggedPageModel page, the URL for the following page, and whether it came from
 * cache.
 */
package app.listener2;

import com.android.model.instagram.ProfileTaggedPageModel;

public interface TaggedPageListener extends app.common.util.BaseCallback {

    void onTaggedPageLoaded(ProfileTaggedPageModel model, String nextPageUrl, boolean fromCache);
}
