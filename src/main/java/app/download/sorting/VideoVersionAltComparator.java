/*
 * Compares video versions of a post by returning the second size minus the first, cast to int; for
 * sizes 720 and 1080 it gives 360, so 1080 sorts first.
 */
package app.download.sorting;

import com.android.model.instagram.V2_ItemPostSubModel;

import java.util.Comparator;

// Orders video versions by size, largest first.
public final class VideoVersionAltComparator implements Comparator {
    public static final VideoVersionAltComparator INSTANCE = new VideoVersionAltComparator();

    public VideoVersionAltComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return (int) (((V2_ItemPostSubModel.VideoVersionsBean) obj2).getSize() - ((V2_ItemPostSubModel.VideoVersionsBean) obj).getSize());
    }
}
