/*
 * Orders story tag items by a sort type string: by latest reel media time, newest or oldest first,
 * or by username, ascending or descending.
 */
package app.listeners;

import com.android.model.instagram.V2_FeedStoryTagItemModel;

import java.util.Comparator;

public final class StoriesTagComparator implements Comparator<V2_FeedStoryTagItemModel> {
    private final String sortType;

    public StoriesTagComparator(String sortType) {
        this.sortType = sortType;
    }

    public int compare(V2_FeedStoryTagItemModel item1, V2_FeedStoryTagItemModel item2) {
        int compareValue = 0;
        // Any other sort type returns 0 for every pair, which leaves the input order under a
        // stable sort; a null sortType throws in the switch.
        switch (this.sortType) {
            case "addTime desc":
                // Swapping the arguments makes the order descending: for times 100 and 200,
                // compare(100, 200) returns 1, so 200 comes first.
                compareValue = Long.compare(item2.getLatestReelMedia(), item1.getLatestReelMedia());
                break;
            case "addTime asc":
                compareValue = Long.compare(item1.getLatestReelMedia(), item2.getLatestReelMedia());
                break;
            case "name asc":
                // String.compareTo is case-sensitive, so uppercase names sort before lowercase
                // ones.
                compareValue = item1.getUser().getUsername().compareTo(item2.getUser().getUsername());
                break;
            case "name desc":
                compareValue = item2.getUser().getUsername().compareTo(item1.getUser().getUsername());
                break;
        }
        return compareValue;
    }
}
