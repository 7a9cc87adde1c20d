/*
 * Opens UserProfileActivity with only a username and checks that the account is looked up. userId
 * becomes 1001, the header shows the username and full name, the highlights adapter holds two
 * titled items in order, and the pager has four pages. Readiness depends on two separately set
 * objects, highlightsAdapter and the pager adapter. The test waits on both and then idles the main
 * looper once more before reading views.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.model.instagram.ProfileHeiglightsTagItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppState;

// A user's profile page, signed in, against the local server: opened with only the username (as a
// caption mention does), it looks the account up, shows its header, highlights row and four tabs.
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    @Before
    public void signIn() throws Exception {
        AppState.reset();
        AppState.signIn();
    }

    @Test
    public void aProfileOpenedByUsernameShowsTheAccountItsHighlightsAndItsTabs() throws Exception {
        // No SEND_USER_ID is passed, so the id asserted below can only come from the lookup by
        // username.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra("SEND_USER_USERNAME", "alice.demo");
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, open).setup().get();
        AppState.idleUntil(50, () -> activity.highlightsAdapter != null && activity.viewPager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();

        // userId is set by the activity itself after the lookup, not copied from the intent.
        assertEquals("1001", activity.userId);
        assertEquals("alice.demo", activity.usernameView.getText().toString());
        assertEquals("Alice Demo", activity.fullNameView.getText().toString());
        // Highlights keep the server's order: the first title before the second.
        assertEquals(2, activity.highlightsAdapter.data.size());
        assertEquals("Trips", ((ProfileHeiglightsTagItemModel) activity.highlightsAdapter.data.get(0)).getNode().getTitle());
        assertEquals("Food", ((ProfileHeiglightsTagItemModel) activity.highlightsAdapter.data.get(1)).getNode().getTitle());
        // Four pages; other tests open posts, reels and stories with SEND_SHOW_POSITION 0, 1 and
        // 2.
        assertEquals(4, activity.viewPager.getAdapter().getCount());
        // The favourite button is visible once the signed-in profile has loaded.
        assertEquals(View.VISIBLE, activity.favoriteButton.getVisibility());
    }
}
