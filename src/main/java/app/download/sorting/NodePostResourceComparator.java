/*
 * Compares a node post's DisplayResources by subtracting the first size from the second and
 * casting to int; for sizes 50 and 80 it gives 30, so 80 comes first.
 */
package app.download.sorting;

import com.android.model.instagram.NodePostModel;

import java.util.Comparator;

// Orders resources by size, largest first.
public final class NodePostResourceComparator implements Comparator {
    public static final NodePostResourceComparator INSTANCE = new NodePostResourceComparator();

    public NodePostResourceComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return (int) (((NodePostModel.DisplayResources) obj2).getSize() - ((NodePostModel.DisplayResources) obj).getSize());
    }
}
