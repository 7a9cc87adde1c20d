/*
 * Compares story video resources by subtracting the first size from the second and casting to int;
 * equal sizes give 0, so they are left as equals.
 */
package app.download.sorting;

import com.android.model.instagram.StoriesItemModel;

import java.util.Comparator;

// Orders resources by size, largest first.
public final class StoriesVideoComparator implements Comparator {
    public static final StoriesVideoComparator INSTANCE = new StoriesVideoComparator();

    public StoriesVideoComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return (int) (((StoriesItemModel.VideoResourcesBean) obj2).getSize() - ((StoriesItemModel.VideoResourcesBean) obj).getSize());
    }
}
