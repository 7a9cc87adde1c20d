package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.android.model.FavoriteTagModel;
import com.android.model.FavoriteUserModel;
import com.android.model.LoginUserModel;
import com.android.model.SearchHistoryModel;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.PrefsStore;
import app.download.util.SessionManager;

// Search, signed in, against the local server: a typed query, sent with the keyboard's search
// key, lists the matching accounts and hashtags and is kept in the search history.
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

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
    public void aSearchListsTheMatchingAccountsAndHashtags() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.queryEditText.setText("c");
        activity.queryEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 400 && (activity.searchFragment.tagFragment.adapter == null
                || activity.searchFragment.tagFragment.adapter.getData().isEmpty()
                || LitePal.count(SearchHistoryModel.class) == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.viewPager.getCurrentItem());
        List<FavoriteUserModel> users = activity.searchFragment.userFragment.adapter.getData();
        assertEquals(2, users.size());
        assertEquals("alice.demo", users.get(0).getAutherUserName());
        assertEquals("1001", users.get(0).getAutherId());
        assertEquals("carol.private", users.get(1).getAutherUserName());
        List<FavoriteTagModel> tags = activity.searchFragment.tagFragment.adapter.getData();
        assertEquals(1, tags.size());
        assertEquals("citywalk", tags.get(0).getTagName());
        assertEquals("3 posts", tags.get(0).getSubTitle());
        assertEquals(1, LitePal.where("title=?", "c").count(SearchHistoryModel.class));
    }
}
