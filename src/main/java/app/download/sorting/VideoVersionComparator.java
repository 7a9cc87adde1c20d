/*
 * Compares video versions by subtracting the first size from the second as an int; for sizes 500
 * and 200 the result is -300, so 500 stays first.
 */
package app.download.sorting;

import com.android.model.instagram.V2_ItemPostSubModel;

import java.util.Comparator;

// Orders video versions by size, largest first.
public final class VideoVersionComparator implements Comparator {
    public static final VideoVersionComparator INSTANCE = new VideoVersionComparator();

    public VideoVersionComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return (int) (((V2_ItemPostSubModel.VideoVersionsBean) obj2).getSize() - ((V2_ItemPostSubModel.VideoVersionsBean) obj).getSize());
    }
}
