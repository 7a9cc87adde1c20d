/*
 * Compares an item post's display resources for sorting by returning the second size minus the
 * first, cast to int; for sizes 100 and 300 the result is 200, so 300 sorts first.
 */
package app.download.sorting;

import com.android.model.instagram.ItemPostModel;

import java.util.Comparator;

// Orders resources by size, largest first.
public final class ItemPostResourceComparator implements Comparator {
    public static final ItemPostResourceComparator INSTANCE = new ItemPostResourceComparator();

    public ItemPostResourceComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return (int) (((ItemPostModel.NodeBean.DisplayResourcesBean) obj2).getSize() - ((ItemPostModel.NodeBean.DisplayResourcesBean) obj).getSize());
    }
}
