package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.model.FavoriteUserModel;
import com.android.model.LoginUserModel;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.PrefsStore;
import app.download.util.SessionManager;

// Favourites: the star on a profile adds the account, the favourites screen lists it, and a long
// press then the delete button removes it again.
@RunWith(RobolectricTestRunner.class)
public class SlidMenu_FavoriteActivityTest {

    @Before
    public void signIn() throws Exception {
        PrefsStore.Holder.INSTANCE.prefs.edit().clear().commit();
        server.LocalServer.start();
        LoginUserModel viewer = new LoginUserModel();
        viewer.setAutherId("1000");
        viewer.setAutherUserName("demo_viewer");
        viewer.setCookies("{\"sessionid\":\"s1000\",\"csrftoken\":\"c1000\",\"ds_user_id\":\"1000\"}");
        viewer.setSelected(true);
        viewer.saveOrUpdate("autherId=?", "1000");
        SessionManager.SessionManagerHolder.instance.userCache = null;
        SessionManager.SessionManagerHolder.instance.cookieCache = null;
    }

    @Test
    public void aStarredAccountIsListedAndCanBeRemoved() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra("SEND_USER_ID", "1001")
                .putExtra("SEND_USER_USERNAME", "alice.demo")
                .putExtra("SEND_USER_NAME", "Alice Demo")
                .putExtra("SEND_USER_ICON_URL", "https://scontent.cdninstagram.com/v/u1001_150x150.jpg");
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, open).setup().get();
        profile.favoriteButton.performClick();
        waitUntil(() -> LitePal.count(FavoriteUserModel.class) == 1);

        SlidMenu_FavoriteActivity favorites = Robolectric.buildActivity(SlidMenu_FavoriteActivity.class).setup().get();
        waitUntil(() -> favorites.userFragment.adapter != null && favorites.userFragment.adapter.getData().size() == 1);
        FavoriteUserModel listed = (FavoriteUserModel) favorites.userFragment.adapter.getData().get(0);
        assertEquals("alice.demo", listed.getAutherUserName());
        assertEquals("1001", listed.getAutherId());

        favorites.userFragment.recyclerView.getChildAt(0).performLongClick();
        favorites.bottomChildButton1.performClick();
        waitUntil(() -> favorites.userFragment.adapter.getData().isEmpty());
        assertEquals(0, LitePal.count(FavoriteUserModel.class));
        assertTrue(favorites.userFragment.adapter.getData().isEmpty());
    }

    interface Condition {
        boolean holds();
    }

    /** Saves, deletes and list pages run on the thread pool; their answers come back on the main thread. */
    static void waitUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.holds());
    }
}
