/*
 * Orders story tag items by their latest reel media time, newest first, through a shared singleton
 * instance.
 */
package app.listeners2;

import com.android.model.instagram.V2_FeedStoryTagItemModel;

import java.util.Comparator;

public final class ReelMediaComparator implements Comparator {
    public static final ReelMediaComparator INSTANCE = new ReelMediaComparator();

    // Newest reel media first
    @Override
    public final int compare(Object obj, Object obj2) {
        V2_FeedStoryTagItemModel model = (V2_FeedStoryTagItemModel) obj;
        V2_FeedStoryTagItemModel model2 = (V2_FeedStoryTagItemModel) obj2;
        // The arguments are swapped to give descending order. With times 5 and 9, the result is
        // positive, so the item with 9 sorts first.
        return Long.compare(model2.getLatestReelMedia(), model.getLatestReelMedia());
    }
}
