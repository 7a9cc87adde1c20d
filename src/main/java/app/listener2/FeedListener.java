/*
 * Receives one FeedModel page, the next page URL and a cache flag.
 */
package app.listener2;

import com.android.model.instagram.FeedModel;

public interface FeedListener extends app.common.util.BaseCallback {

    void onFeedLoaded(FeedModel model, String nextPageUrl, boolean fromCache);
}
