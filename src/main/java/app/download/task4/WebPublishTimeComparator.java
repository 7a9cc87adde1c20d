/*
 * Ascending publish-time comparator used by ProcessWebStoriesTask, with the same ordering as
 * PublishTimeComparator.
 */
package app.download.task4;

import com.android.model.DownloadObjectModel;

import java.util.Comparator;

public final class WebPublishTimeComparator implements Comparator {

    public static final WebPublishTimeComparator INSTANCE = new WebPublishTimeComparator();

    @Override
    public final int compare(Object first, Object second) {
        DownloadObjectModel firstModel = ((DownloadObjectModel) first);
        DownloadObjectModel secondModel = ((DownloadObjectModel) second);

        // Long.compare keeps large times from overflowing, and elements that are not
        // DownloadObjectModel throw ClassCastException.
        return Long.compare(firstModel.getPublishTime(), secondModel.getPublishTime());
    }
}
