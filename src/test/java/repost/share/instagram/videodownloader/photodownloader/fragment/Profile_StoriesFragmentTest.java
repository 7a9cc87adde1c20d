package repost.share.instagram.videodownloader.photodownloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.model.DownloadObjectModel;
import com.android.model.LoginUserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.config.PrefsStore;
import app.download.util.DownloadCache;
import app.download.util.SessionManager;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

// Job 22, the profile's stories tab: the user's current stories come from the graphql reel query
// (signed in), and a tap opens them in the viewer through the shared cache.
@RunWith(RobolectricTestRunner.class)
public class Profile_StoriesFragmentTest {

    @Before
    public void setUp() throws Exception {
        server.LocalServer.start();
        PrefsStore.Holder.INSTANCE.prefs.edit().clear().commit();
        signIn();
    }

    @Test
    public void listsTheUsersCurrentStoriesOldestFirstAndATapOpensThemInTheViewer() throws Exception {
        UserProfileActivity profile = openAlice(2);
        Profile_StoriesFragment tab = profile.storiesFragment;
        waitUntil(() -> tab.adapter.getData().size() == 2);

        DownloadObjectModel video = (DownloadObjectModel) tab.adapter.getData().get(0);
        DownloadObjectModel photo = (DownloadObjectModel) tab.adapter.getData().get(1);
        assertTrue(video.isVideo());
        assertEquals("https://scontent.cdninstagram.com/v/32000000000000012_720x1280.mp4", video.getLink());
        assertFalse(photo.isVideo());
        assertEquals("https://scontent.cdninstagram.com/v/32000000000000011_720x1280.jpg", photo.getLink());

        tab.recyclerView.getChildAt(1).performClick();
        ShadowActivity.IntentForResult show = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(30, show.requestCode);
        assertEquals(ShowActivity.class.getName(), show.intent.getComponent().getClassName());
        assertEquals(1, show.intent.getIntExtra("SEND_SHOW_POSITION", -1));
        assertFalse(show.intent.hasExtra("SEND_URL"));
        assertEquals(Arrays.asList(video, photo), DownloadCache.Holder.INSTANCE.downloadItems);
    }

    static UserProfileActivity openAlice(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra("SEND_USER_ID", "1001")
                .putExtra("SEND_USER_USERNAME", "alice.demo")
                .putExtra("SEND_USER_NAME", "Alice Demo")
                .putExtra("SEND_USER_ICON_URL", "https://scontent.cdninstagram.com/v/u1001_150x150.jpg")
                .putExtra("SEND_SHOW_POSITION", tab);
        return Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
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

    /** Requests run on the app's thread pool and answer on the main looper. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
