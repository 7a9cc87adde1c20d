/*
 * Orders DownloadModel instances by add time, oldest first, as a shared stateless comparator.
 */
package app.download.manager;

import com.android.model.DownloadModel;

import java.util.Comparator;

public final class DownloadTimeComparator implements Comparator {
    public static final DownloadTimeComparator INSTANCE = new DownloadTimeComparator();

    @Override
    public final int compare(Object x, Object y) {
        // The raw Comparator casts both arguments, so any non-DownloadModel element throws
        // ClassCastException.
        DownloadModel first = (DownloadModel) x;
        DownloadModel second = (DownloadModel) y;
        // Equal add times return 0.
        return Long.compare(first.getAddTime(), second.getAddTime());
    }
}
