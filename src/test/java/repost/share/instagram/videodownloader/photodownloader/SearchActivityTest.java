/*
 * The account is signed in through AppState so the search requests carry the session. A query is
 * typed and fired through onEditorAction with IME_ACTION_SEARCH, just as the keyboard's search key
 * would. The test then waits for three separate results: the tag list built, the tag list filled
 * and a history row saved. After that it checks the pager page, the user list, the tag list and
 * the history table.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.android.model.FavoriteTagModel;
import com.android.model.FavoriteUserModel;
import com.android.model.SearchHistoryModel;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppState;

// Search, signed in, against the local server: a typed query, sent with the keyboard's search
// key, lists the matching accounts and hashtags and is kept in the search history.
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void signIn() throws Exception {
        AppState.reset();
        AppState.signIn();
    }

    @Test
    public void aSearchListsTheMatchingAccountsAndHashtags() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.queryEditText.setText("c");
        activity.queryEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The null check comes first because the tag fragment creates its adapter only when
        // results arrive. The history count is part of the wait because it is saved apart from the
        // lists.
        AppState.idleUntil(50, () -> activity.searchFragment.tagFragment.adapter != null
                && !activity.searchFragment.tagFragment.adapter.getData().isEmpty()
                && LitePal.count(SearchHistoryModel.class) != 0);
        shadowOf(Looper.getMainLooper()).idle();

        // After a search the pager is on its second page, index 1.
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
        // Exactly one history row is titled "c", so a single search stores its query once.
        assertEquals(1, LitePal.where("title=?", "c").count(SearchHistoryModel.class));
    }
}
