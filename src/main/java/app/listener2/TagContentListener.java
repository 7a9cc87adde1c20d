/*
 * Receives a TagContentModel page, the next page URL and whether it was read from cache.
 */
package app.listener2;

import com.android.model.instagram.TagContentModel;

public interface TagContentListener extends app.common.util.BaseCallback {

    void onTagContentLoaded(TagContentModel model, String nextPageUrl, boolean fromCache);
}
