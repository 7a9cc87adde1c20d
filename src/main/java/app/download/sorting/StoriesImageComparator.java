/*
 * Compares story image resources by returning the second size minus the first as an int; for sizes
 * 400 and 100 it gives -300, so 400 stays ahead.
 */
package app.download.sorting;

import com.android.model.instagram.StoriesItemModel;

import java.util.Comparator;

// Orders resources by size, largest first.
public final class StoriesImageComparator implements Comparator {
    public static final StoriesImageComparator INSTANCE = new StoriesImageComparator();

    public StoriesImageComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return (int) (((StoriesItemModel.DisplayResourcesBean) obj2).getSize() - ((StoriesItemModel.DisplayResourcesBean) obj).getSize());
    }
}
