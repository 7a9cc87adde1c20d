package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.download.util.NotificationHelper;

// Process start. The application creates the three notification channels (finished
// downloads loud, the download service and auto-download quiet) and hands itself to the download
// library.
@RunWith(RobolectricTestRunner.class)
public class IsProAppTest {

    @Test
    public void startCreatesTheThreeChannelsAndSetsUpTheDownloadLibrary() {
        IsProApp app = (IsProApp) RuntimeEnvironment.getApplication();
        assertSame(app, FileDownloadHelper.getAppContext());

        // NotificationHelper keeps the manager of the first application this JVM made, and
        // createChannel leaves an existing channel alone: empty that manager and start again.
        NotificationManager manager = NotificationHelper.InstanceHolder.instance.notificationManager;
        for (String id : new String[] {"CHANNEL_DOWNLOAD_FINISH_ID", "CHANNEL_DOWNLOAD_SERVER_ID", "CHANNEL_AUTO_DOWNLOAD_ID"}) {
            manager.deleteNotificationChannel(id);
        }
        app.onCreate();

        assertChannel(manager, "CHANNEL_DOWNLOAD_FINISH_ID", app.getString(R.string.download_completed), NotificationManager.IMPORTANCE_HIGH);
        assertChannel(manager, "CHANNEL_DOWNLOAD_SERVER_ID", app.getString(R.string.download_server), NotificationManager.IMPORTANCE_LOW);
        assertChannel(manager, "CHANNEL_AUTO_DOWNLOAD_ID", app.getString(R.string.auto_download), NotificationManager.IMPORTANCE_LOW);
    }

    static void assertChannel(NotificationManager manager, String id, String name, int importance) {
        NotificationChannel channel = manager.getNotificationChannel(id);
        assertTrue(id + " missing", channel != null);
        assertEquals(name, channel.getName().toString());
        assertEquals(importance, channel.getImportance());
    }
}
