package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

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

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.config.PrefsStore;
import app.download.manager.DownloadDirectory;
import app.download.util.SessionManager;
import server.MediaFiles;

// Job 24, the profile picture viewer: the account's HD picture is looked up by username (signed in),
// shown, and saved as a one-item photo download from the toolbar menu.
@RunWith(RobolectricTestRunner.class)
public class AccountIconActivityTest {

    static final String PICTURE = "https://scontent.cdninstagram.com/v/u1001_320x320.jpg";

    @Before
    public void setUp() throws Exception {
        server.LocalServer.start();
        PrefsStore.Holder.INSTANCE.prefs.edit().clear().commit();
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // The download folder's volume has room (the platform reports none unless told).
        ShadowStatFs.registerStats(DownloadDirectory.Holder.INSTANCE.getDownloadPath(), 1 << 20, 1 << 20, 1 << 20);
    }

    @Test
    public void showsTheHdPictureAndSavesItFromTheMenu() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountIconActivity.class)
                .putExtra("SEND_USER_USERNAME", "alice.demo");
        AccountIconActivity screen = Robolectric.buildActivity(AccountIconActivity.class, intent).setup().get();
        waitUntil(() -> screen.downloadObject != null);

        DownloadObjectModel picture = screen.downloadObject;
        assertEquals("alice.demo_1001_header", picture.getDownloadObjectId());
        assertEquals(PICTURE, picture.getLink());
        assertFalse(picture.isVideo());
        Menu menu = screen.toolbar.getMenu();
        waitUntil(() -> menu.findItem(R.id.menu_download).isVisible());
        assertFalse(menu.findItem(R.id.menu_share).isVisible());

        menu.performIdentifierAction(R.id.menu_download, 0);
        File saved = new File(picture.getSaveFilePath());
        waitUntil(() -> saved.isFile() && LitePal.where("downloadObjectId=? and isDownloadFinish=1",
                picture.getDownloadObjectId()).count(DownloadObjectModel.class) == 1);

        assertArrayEquals(MediaFiles.png("u1001", 320, 320), Files.readAllBytes(saved.toPath()));
        waitUntil(() -> menu.findItem(R.id.menu_share).isVisible());
        assertTrue(menu.findItem(R.id.menu_downloaded).isVisible());
        assertFalse(menu.findItem(R.id.menu_download).isVisible());
    }

    /** The viewer demo_viewer, saved and selected as the login screen leaves it. */
    static void signIn() {
        LitePal.deleteAll(LoginUserModel.class);
        LoginUserModel user = new LoginUserModel();
        user.setAutherId("1000");
        user.setAutherUserName("demo_viewer");
        user.setCookies("{\"sessionid\":\"s1000\",\"csrftoken\":\"t1000\",\"ds_user_id\":\"1000\"}");
        user.setSelected(true);
        user.save();
        SessionManager.SessionManagerHolder.instance.userCache = null;
        SessionManager.SessionManagerHolder.instance.cookieCache = null;
    }

    /** Requests and downloads run on worker threads and answer on the main looper. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
