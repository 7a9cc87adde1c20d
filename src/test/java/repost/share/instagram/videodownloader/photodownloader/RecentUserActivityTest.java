/*
 * The tests store DownloadUserModel rows straight into LitePal and build RecentUserActivity. They
 * wait until its adapter holds data, then idle the main looper once more so the RecyclerView lays
 * out its rows before they are read or clicked. The first test checks the ordering and filtering
 * and what a row click starts. The second test checks the long-press menu and its delete.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.model.DownloadUserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppState;

// Recent users: the stored authors of downloads, newest first, without the deleted ones; a row
// opens that author's profile, a long press offers to delete it.
@RunWith(RobolectricTestRunner.class)
public class RecentUserActivityTest {

    @Before
    public void clearSettings() {
        AppState.reset();
    }

    @Test
    public void listsTheStoredAuthorsNewestFirstAndARowOpensTheProfile() throws Exception {
        // The add times decide the order. bob (2000) comes before alice (1000). carol has the
        // newest time (3000) but is flagged deleted, so the list has exactly 2 rows.
        DownloadUserModel alice = new DownloadUserModel("Alice Demo", "alice.demo", "1001", "");
        alice.setAddTime(1000L);
        alice.save();
        DownloadUserModel bob = new DownloadUserModel("Bob Demo", "bob.demo", "1002", "");
        bob.setAddTime(2000L);
        bob.save();
        DownloadUserModel carol = new DownloadUserModel("Carol Private", "carol.private", "1003", "");
        carol.setAddTime(3000L);
        carol.setDelete(true);
        carol.save();

        RecentUserActivity activity = Robolectric.buildActivity(RecentUserActivity.class).setup().get();
        AppState.idleUntil(50, () -> !activity.userAdapter.getData().isEmpty());
        // The adapter can already hold data before the rows are laid out; this idle makes
        // getChildAt(0) the first row, bob.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.userAdapter.getData().size());
        assertEquals("bob.demo", activity.userAdapter.getData().get(0).getAutherUserName());
        assertEquals("alice.demo", activity.userAdapter.getData().get(1).getAutherUserName());
        assertEquals("bob.demo", ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());

        // A click on a row passes that user's name and id on to UserProfileActivity.
        activity.recyclerView.getChildAt(0).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("bob.demo", profile.getStringExtra("SEND_USER_USERNAME"));
        assertEquals("1002", profile.getStringExtra("SEND_USER_ID"));
    }

    @Test
    public void aLongPressOffersTheDeleteButtonWhichRemovesTheUser() throws Exception {
        new DownloadUserModel("Alice Demo", "alice.demo", "1001", "").save();
        RecentUserActivity activity = Robolectric.buildActivity(RecentUserActivity.class).setup().get();
        AppState.idleUntil(50, () -> !activity.userAdapter.getData().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        activity.recyclerView.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The long press shows the bottom button bar, with delete as its first button.
        assertEquals(View.VISIBLE, activity.bottomButtons.getVisibility());
        assertEquals(activity.getString(R.string.delete), activity.bottomChildTitle1.getText().toString());

        activity.bottomChildButton1.performClick();
        AppState.waitUntil(50, () -> activity.userAdapter.getData().isEmpty());
        // The row is not removed from the table. It is kept with its delete flag set, which is why
        // findFirst still finds it.
        assertTrue(LitePal.where("autherId=?", "1001").findFirst(DownloadUserModel.class).isDelete());
    }
}
