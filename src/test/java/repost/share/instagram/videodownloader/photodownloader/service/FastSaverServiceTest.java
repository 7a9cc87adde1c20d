/*
 * Starts FastSaverService through a Robolectric ServiceController and follows one full cycle. On
 * start, the event bus sees 602 and a foreground notification with id 1004 opens StartupActivity
 * at main position 0. A link set on the clipboard while AppForeground reports background becomes a
 * finished DownloadModel row and a toast. Sending the notification's first action stops the
 * service and clears IS_AUTO_DOWNLOAD. The test relies on setUp's order and on tearDown disposing
 * the bus subscriptions and restoring the foreground flag.
 */
package repost.share.instagram.videodownloader.photodownloader.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppState.waitUntil;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.model.DownloadModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import app.config.PrefsStore;
import app.download.util.ServiceIntents;
import app.event.EventBus;
import com.vallavik.core.common.base.AppForeground;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.StartupActivity;

import testsupport.AppState;

// The clipboard-watching service: it runs in the foreground with its notification, a post
// link copied while the app is in the background is downloaded, and the notification's stop action
// ends it and turns auto-download off.
@RunWith(RobolectricTestRunner.class)
public class FastSaverServiceTest {

    /**
     * Collects the event-bus subscriptions so tearDown can dispose them and they do not keep
     * recording into later tests.
     */
    final CompositeDisposable subscriptions = new CompositeDisposable();

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // Set after reset, which clears all prefs; the end of the test checks that the stop action
        // turns this flag off.
        PrefsStore.Holder.INSTANCE.putBoolean("IS_AUTO_DOWNLOAD", true);
        AppState.signOut();
        // Empties the download table so the later count of finished rows for the link can only
        // come from this test.
        LitePal.deleteAll(DownloadModel.class);
        // Without this, ShadowStatFs reports no free space on the download volume.
        AppState.roomForDownloads();
    }

    @Test
    public void watchesTheClipboardInTheBackgroundUntilItsNotificationStopsIt() throws Exception {
        List<String> events = new ArrayList<>();
        // Events are appended in arrival order, so the final list checks both which events came
        // and their order.
        subscriptions.add(EventBus.SingletonHolder.instance.observe(602, String.class).subscribe(e -> events.add("602")));
        subscriptions.add(EventBus.SingletonHolder.instance.observe(601, String.class).subscribe(e -> events.add("601")));

        // create then startCommand(0, 1) runs onCreate and onStartCommand with flags 0 and start
        // id 1 on the main thread.
        ServiceController<FastSaverService> controller = Robolectric.buildService(FastSaverService.class, ServiceIntents.serviceIntent)
                .create().startCommand(0, 1);
        FastSaverService service = controller.get();
        // Right after start, only 602 may have been posted; 601 must not appear until the service
        // is stopped and destroyed.
        assertEquals(Collections.singletonList("602"), events);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(1004, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("CHANNEL_AUTO_DOWNLOAD_ID", notification.getChannelId());
        // getSavedIntent reads the Intent wrapped in the notification's content PendingIntent.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartupActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(0, open.getIntExtra("SEND_SHOW_MAIN_POSITION", -1));

        AppForeground.InstanceHolder.instance.inBackground = true;
        clipboard().setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/AlicePhoto1/"));
        // Waits until exactly one row for the copied URL has isDownloadFinish=1, meaning the
        // download completed and was recorded.
        waitUntil(() -> LitePal.where("url=? and isDownloadFinish=1", "https://www.instagram.com/p/AlicePhoto1/").count(DownloadModel.class) == 1);
        assertTrue(ShadowToast.showedToast(service.getString(R.string.file_downloading)));

        // The system lists the service as running (the platform lists none unless told).
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(service, FastSaverService.class);
        shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // send() only queues the action's intent; idling the main looper afterwards lets it be
        // delivered before the checks.
        PendingIntent stop = notification.actions[0].actionIntent;
        stop.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The stop action must end the service through stopService, which the application shadow
        // records as the next stopped service.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(FastSaverService.class.getName(), stopped.getComponent().getClassName());
        // The default true means the assertion also fails if the key were removed rather than
        // stored as false.
        assertFalse(PrefsStore.Holder.INSTANCE.getBoolean("IS_AUTO_DOWNLOAD", true));
        controller.destroy();
        // After destroy, the list must hold exactly 602 then 601, with no repeated start event.
        assertEquals(Arrays.asList("602", "601"), events);
    }

    @After
    public void tearDown() {
        // Disposing unsubscribes from the singleton event bus, which outlives this test.
        subscriptions.dispose();
        // AppForeground is a shared singleton, so the background flag is reset for the tests that
        // follow.
        AppForeground.InstanceHolder.instance.inBackground = false;
    }

    /**
     * Uses the application's clipboard, the same system service the running service reads.
     */
    static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
