/*
 * Takes the stories screen through load, re-sort and open. The list first arrives in the order the
 * server gives, newer story first. The first option of FilterContentDialog, followed by its
 * cancelView, reorders the rows by name. Tapping a row's content area then starts
 * UserProfileActivity on the stories page.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.FilterContentDialog;

import testsupport.AppState;

// The story tray of the accounts the signed-in viewer follows (reels_tray on the local
// stand-in server: bob.demo's story is newer than alice.demo's), its sort dialog, and a row that
// opens the profile on its stories tab.
@RunWith(RobolectricTestRunner.class)
public class SlidMenu_StoriesActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        AppState.signIn();
    }

    @Test
    public void listsTheFollowedStoriesNewestFirstSortsByNameAndOpensTheStoriesTab() throws Exception {
        SlidMenu_StoriesActivity activity = Robolectric.buildActivity(SlidMenu_StoriesActivity.class).setup().get();
        AppState.idleUntil(() -> activity.adapter.getData().size() >= 2);
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("bob.demo", name(activity, 0));
        assertEquals("alice.demo", name(activity, 1));

        // The sort button's dialog: "name a-z", then its apply button.
        activity.fabFilter.performClick();
        // getLatestDialog returns whatever was shown last, so the cast fails if the sort button
        // showed anything other than FilterContentDialog.
        FilterContentDialog sort = (FilterContentDialog) ShadowDialog.getLatestDialog();
        sort.sortTypeLayout.getChildAt(0).performClick();
        sort.cancelView.performClick();
        // Idling the main looper runs any work posted when the dialog closes; the rows are re-read
        // only after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("alice.demo", name(activity, 0));
        assertEquals("bob.demo", name(activity, 1));

        // The click goes to rl_content inside the row; after the sort, row 0 is the account with
        // id 1001.
        activity.storiesList.getChildAt(0).findViewById(R.id.rl_content).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1001", profile.getStringExtra("SEND_USER_ID"));
        assertEquals("alice.demo", profile.getStringExtra("SEND_USER_USERNAME"));
        // Position 2 is the profile's stories page, the same index Profile_StoriesFragmentTest
        // uses to open that tab.
        assertEquals(2, profile.getIntExtra("SEND_SHOW_POSITION", -1));
        // Checked last, to show that the apply click also closed the dialog.
        assertFalse(sort.isShowing());
    }

    /**
     * Reads the name drawn in a row, so it reflects the order on screen and not only the adapter's
     * data.
     */
    static String name(SlidMenu_StoriesActivity activity, int row) {
        return ((TextView) activity.storiesList.getChildAt(row).findViewById(R.id.tv_user_name)).getText().toString();
    }
}
