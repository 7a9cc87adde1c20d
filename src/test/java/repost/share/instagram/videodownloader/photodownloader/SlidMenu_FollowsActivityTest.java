package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.model.LoginUserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.PrefsStore;
import app.download.util.SessionManager;
import app.ui.provider.ActivityProvider;

// Job 30: the accounts the signed-in viewer follows, from the graphql following query for the
// session's account id (local stand-in server: demo_viewer follows alice.demo and bob.demo); a row
// opens that profile.
@RunWith(RobolectricTestRunner.class)
public class SlidMenu_FollowsActivityTest {

    @Before
    public void setUp() throws Exception {
        server.LocalServer.start();
        PrefsStore.Holder.INSTANCE.prefs.edit().clear().commit();
        ActivityProvider.InstanceHolder.INSTANCE.activities.clear();
        SessionManager.SessionManagerHolder.instance.userCache = null;
        SessionManager.SessionManagerHolder.instance.cookieCache = null;
        LoginUserModel viewer = new LoginUserModel();
        viewer.setAutherId("1000");
        viewer.setAutherUserName("demo_viewer");
        viewer.setCookies("{\"sessionid\":\"s1000\",\"csrftoken\":\"t1000\",\"ds_user_id\":\"1000\"}");
        viewer.setSelected(true);
        viewer.save();
    }

    @Test
    public void listsTheAccountsTheViewerFollowsAndOpensOne() throws Exception {
        SlidMenu_FollowsActivity activity = Robolectric.buildActivity(SlidMenu_FollowsActivity.class).setup().get();
        for (int i = 0; i < 400 && activity.adapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertEquals(2, activity.adapter.getData().size());
        assertEquals("alice.demo", text(activity, 0, R.id.tv_user_name));
        assertEquals("Alice Demo", text(activity, 0, R.id.tv_user_username));
        assertEquals("bob.demo", text(activity, 1, R.id.tv_user_name));

        activity.followsList.getChildAt(1).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1002", profile.getStringExtra("SEND_USER_ID"));
        assertEquals("bob.demo", profile.getStringExtra("SEND_USER_USERNAME"));
        assertEquals("Bob Demo", profile.getStringExtra("SEND_USER_NAME"));
    }

    static String text(SlidMenu_FollowsActivity activity, int row, int id) {
        return ((TextView) activity.followsList.getChildAt(row).findViewById(id)).getText().toString();
    }
}
