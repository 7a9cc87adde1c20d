package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.android.model.LoginUserModel;

import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.config.PrefsStore;
import app.download.manager.DownloadDirectory;
import app.download.util.SessionManager;
import app.ui.provider.ActivityProvider;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

/** The setup the tests share: the app's static state, the signed-in viewer, waiting on the main looper. */
public final class AppState {

    public static final String VIEWER_COOKIES = "{\"sessionid\":\"s1000\",\"csrftoken\":\"t1000\",\"ds_user_id\":\"1000\"}";

    /** Starts the local server; clears the settings, the list of live activities and the cached session. */
    public static void reset() {
        try {
            server.LocalServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        PrefsStore.Holder.INSTANCE.prefs.edit().clear().commit();
        ActivityProvider.InstanceHolder.INSTANCE.activities.clear();
        clearSession();
    }

    /** Makes SessionManager read the stored accounts again. */
    public static void clearSession() {
        SessionManager.SessionManagerHolder.instance.userCache = null;
        SessionManager.SessionManagerHolder.instance.cookieCache = null;
    }

    /** No stored account. */
    public static void signOut() {
        LitePal.deleteAll(LoginUserModel.class);
        clearSession();
    }

    /** The viewer demo_viewer, saved and selected as the login screen leaves it (the only stored account). */
    public static LoginUserModel signIn() {
        return signIn(VIEWER_COOKIES);
    }

    public static LoginUserModel signIn(String cookies) {
        LitePal.deleteAll(LoginUserModel.class);
        LoginUserModel viewer = new LoginUserModel();
        viewer.setAutherId("1000");
        viewer.setAutherUserName("demo_viewer");
        viewer.setCookies(cookies);
        viewer.setSelected(true);
        viewer.save();
        clearSession();
        return viewer;
    }

    /** The media permissions that saving and showing files ask for, granted. */
    public static void grantMediaPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** The download folder's volume has room (the platform reports none unless told). */
    public static void roomForDownloads() {
        ShadowStatFs.registerStats(DownloadDirectory.Holder.INSTANCE.getDownloadPath(), 1 << 20, 1 << 20, 1 << 20);
    }

    /** The intent that opens alice.demo's profile, as a row of a user list sends it. */
    public static Intent aliceProfile() {
        return new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra("SEND_USER_ID", "1001")
                .putExtra("SEND_USER_USERNAME", "alice.demo")
                .putExtra("SEND_USER_NAME", "Alice Demo")
                .putExtra("SEND_USER_ICON_URL", "https://scontent.cdninstagram.com/v/u1001_150x150.jpg");
    }

    /**
     * Requests run on the app's thread pool and answer on the main looper: idles it until done holds
     * (about 10 s at most), runs what is left on it, and fails if done does not hold.
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        waitUntil(0, done);
    }

    /** As waitUntil, moving the main looper's clock on by stepMillis each round (for delayed posts). */
    public static void waitUntil(long stepMillis, BooleanSupplier done) throws InterruptedException {
        idleUntil(stepMillis, done);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Idles the main looper until done holds (about 10 s at most), leaving the check to the caller. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        return idleUntil(0, done);
    }

    public static boolean idleUntil(long stepMillis, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            if (stepMillis > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(25);
        }
        return done.getAsBoolean();
    }

    private AppState() {
    }
}
