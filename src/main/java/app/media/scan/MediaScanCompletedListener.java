/*
 * Single shared completion listener that FileUtils.scanMedia passes to
 * MediaScannerConnection.scanFile; its callback only reads FileUtils.defaultFlag into a local.
 */
package app.media.scan;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanCompletedListener instance = new MediaScanCompletedListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        int defaultFlag = FileUtils.defaultFlag;
    }

}
