/*
 * Checks the following list from load to tap. After sign-in the activity fills its adapter with
 * two accounts, and the test reads the rendered row text through the text helper. It then taps the
 * second row and inspects the intent that the shadow activity recorded.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppState;

// The accounts the signed-in viewer follows, from the graphql following query for the
// session's account id (local stand-in server: demo_viewer follows alice.demo and bob.demo); a row
// opens that profile.
@RunWith(RobolectricTestRunner.class)
public class SlidMenu_FollowsActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        AppState.signIn();
    }

    @Test
    public void listsTheAccountsTheViewerFollowsAndOpensOne() throws Exception {
        SlidMenu_FollowsActivity activity = Robolectric.buildActivity(SlidMenu_FollowsActivity.class).setup().get();
        // The wait needs at least two entries, and the exact count is asserted next, so an extra
        // account fails there instead of passing silently.
        AppState.idleUntil(() -> activity.adapter.getData().size() >= 2);

        assertEquals(2, activity.adapter.getData().size());
        assertEquals("alice.demo", text(activity, 0, R.id.tv_user_name));
        assertEquals("Alice Demo", text(activity, 0, R.id.tv_user_username));
        assertEquals("bob.demo", text(activity, 1, R.id.tv_user_name));

        // Row 1 is the second followed account; its id, username and full name go to the profile
        // screen as the three SEND_USER_* extras.
        activity.followsList.getChildAt(1).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1002", profile.getStringExtra("SEND_USER_ID"));
        assertEquals("bob.demo", profile.getStringExtra("SEND_USER_USERNAME"));
        assertEquals("Bob Demo", profile.getStringExtra("SEND_USER_NAME"));
    }

    /**
     * Reads a view's text inside one laid-out row of followsList; getChildAt returns null for a
     * row past the end, so the call then throws instead of returning a string.
     */
    static String text(SlidMenu_FollowsActivity activity, int row, int id) {
        return ((TextView) activity.followsList.getChildAt(row).findViewById(id)).getText().toString();
    }
}
