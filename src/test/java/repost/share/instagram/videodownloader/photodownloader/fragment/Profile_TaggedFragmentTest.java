package repost.share.instagram.videodownloader.photodownloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.model.LoginUserModel;
import com.android.model.instagram.NodePostModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import app.config.PrefsStore;
import app.download.util.SessionManager;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

// Job 23, the profile's tagged tab: posts of others that tag the user come from the graphql tagged
// query (signed in), and a tap opens the post in the viewer.
@RunWith(RobolectricTestRunner.class)
public class Profile_TaggedFragmentTest {

    @Before
    public void setUp() throws Exception {
        server.LocalServer.start();
        PrefsStore.Holder.INSTANCE.prefs.edit().clear().commit();
        signIn();
    }

    @Test
    public void listsThePostsThatTagTheUserAndATapOpensThePostInTheViewer() throws Exception {
        UserProfileActivity profile = openAlice(3);
        Profile_TaggedFragment tab = profile.taggedFragment;
        waitUntil(() -> tab.adapter.getData().size() == 1);

        NodePostModel post = (NodePostModel) tab.adapter.getData().get(0);
        assertEquals("BobPhoto006", post.getNode().getShortcode());
        assertEquals("bob.demo", post.getNode().getOwner().getUsername());

        tab.recyclerView.getChildAt(0).performClick();
        ShadowActivity.IntentForResult show = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(30, show.requestCode);
        assertEquals(ShowActivity.class.getName(), show.intent.getComponent().getClassName());
        assertEquals("https://www.instagram.com/p/BobPhoto006/", show.intent.getStringExtra("SEND_URL"));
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
