package app.feed.listener;

import app.listener2.BaseListener;
import com.android.model.instagram.V2_FeedStoryTagModel;

/**
 * Callback for a loaded V2_FeedStoryTagModel, with its fromCache flag.
 */
public interface FeedTagListener extends BaseListener {
    void onFeedTagLoaded(V2_FeedStoryTagModel feedTag, boolean fromCache);
}
