package app.listeners;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.LoginUserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.config.PrefsStore;
import app.download.manager.DownloadDirectory;
import app.download.util.SessionManager;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

// Job 43, the clipboard check on start: a post link found on the clipboard when the main screen
// starts is checked and downloaded. (The resume-time check, MainActivityPermissionTask, runs from
// MainActivity.onResume, which ends in the signature check and is not reached here.)
@RunWith(RobolectricTestRunner.class)
public class MainUrlCheckRunnableTest {

    static final String POST = "https://www.instagram.com/p/AlicePhoto1/";

    @Before
    public void setUp() throws Exception {
        server.LocalServer.start();
        PrefsStore.Holder.INSTANCE.prefs.edit().clear().commit();
        LitePal.deleteAll(LoginUserModel.class);
        LitePal.deleteAll(DownloadModel.class);
        LitePal.deleteAll(DownloadObjectModel.class);
        SessionManager.SessionManagerHolder.instance.userCache = null;
        SessionManager.SessionManagerHolder.instance.cookieCache = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // The download folder's volume has room (the platform reports none unless told).
        ShadowStatFs.registerStats(DownloadDirectory.Holder.INSTANCE.getDownloadPath(), 1 << 20, 1 << 20, 1 << 20);
    }

    @Test
    public void aPostLinkOnTheClipboardIsDownloadedWhenTheMainScreenStarts() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", POST));

        // Created and shown, never resumed: onResume ends in the signature check.
        Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).visible();
        waitUntil(() -> LitePal.where("url=? and isDownloadFinish=1", POST).count(DownloadModel.class) == 1);

        DownloadObjectModel photo = LitePal.where("isDownloadFinish=1").findFirst(DownloadObjectModel.class);
        assertTrue(new File(photo.getSaveFilePath()).isFile());
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.download_completed)));
    }

    /** The check waits 600 ms after start, then runs on the app's thread pool and the downloader. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
