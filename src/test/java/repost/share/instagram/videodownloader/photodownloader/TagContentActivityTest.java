package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.model.LoginUserModel;
import com.android.model.instagram.NodePostModel;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.PrefsStore;
import app.download.util.SessionManager;

// The hashtag page, signed in, against the local server: the top post first, then the tag's
// posts newest first.
@RunWith(RobolectricTestRunner.class)
public class TagContentActivityTest {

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
    public void theTagPageListsTheTopPostThenTheTaggedPostsNewestFirst() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TagContentActivity.class)
                .putExtra("SEND_TAG_NAME", "sunset");
        TagContentActivity activity = Robolectric.buildActivity(TagContentActivity.class, open).setup().get();
        for (int i = 0; i < 400 && activity.contentModel == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("sunset", activity.usernameView.getText().toString());
        assertEquals(4, activity.adapter.data.size());
        assertEquals("AliceCarou2", ((NodePostModel) activity.adapter.data.get(0)).getNode().getShortcode());
        assertEquals("BobPhoto006", ((NodePostModel) activity.adapter.data.get(1)).getNode().getShortcode());
        assertEquals("AliceCarou2", ((NodePostModel) activity.adapter.data.get(2)).getNode().getShortcode());
        assertEquals("AlicePhoto1", ((NodePostModel) activity.adapter.data.get(3)).getNode().getShortcode());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.favButton.getVisibility());
    }
}
