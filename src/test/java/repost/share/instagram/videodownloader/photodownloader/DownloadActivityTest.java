/*
 * Saves one author and one finished download by that author, opens the downloads screen with an
 * empty queue, and checks the recent card's list. The test pumps the main looper until the recent
 * RecyclerView inside the state view carries a RecentAdapter. It then expects three entries in
 * order: a top entry holding the download joined to its author, a user entry for that author, and
 * a tips entry. The queue adapter must be empty and the select button gone.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.android.model.RecentModel;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.download.ui2.RecentAdapter;

import testsupport.AppState;

// The downloads screen: with nothing queued, the stored finished downloads and their authors
// fill the recent card in place of the queue.
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @Before
    public void clearSettings() {
        AppState.reset();
    }

    @Test
    public void withNothingQueuedTheRecentCardShowsTheFinishedDownloadAndItsAuthor() throws Exception {
        // The asserts below read 'bob.demo' back as this record's username and '1002' as its
        // author id.
        new DownloadUserModel("Bob Demo", "bob.demo", "1002", "").save();
        DownloadModel finished = new DownloadModel();
        finished.setDownloadId("31000000000000005");
        // The same author id as the saved user, which is what joins the top entry's download to
        // its author.
        finished.setAutherId("1002");
        finished.setTitle("Bike ride #citywalk");
        // Marked finished, so it appears on the recent card and not in the queue.
        finished.setDownloadFinish(true);
        finished.save();

        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView recent = null;
        // The list may not exist yet or may still hold another adapter, so it is looked up again
        // each round: up to 200 rounds of 50 ms looper time plus a 25 ms sleep.
        for (int i = 0; i < 200 && (recent == null || !(recent.getAdapter() instanceof RecentAdapter)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
            recent = activity.stateView.rootLayout.findViewById(R.id.rv_recent_content);
        }

        // If the loop ran out, recent can still be null or hold another adapter, and this line
        // then fails the test.
        List<RecentModel> cards = ((RecentAdapter) recent.getAdapter()).getData();
        assertEquals(3, cards.size());
        assertEquals(RecentModel.TOP_MODEL, cards.get(0).getItemType());
        assertEquals("31000000000000005", cards.get(0).getRecentTopModel().get(0).getDownloadId());
        assertEquals("bob.demo", cards.get(0).getRecentTopModel().get(0).getDownloadUser().getAutherUserName());
        assertEquals(RecentModel.USER, cards.get(1).getItemType());
        assertEquals("1002", cards.get(1).getRecentUser().get(0).getAutherId());
        assertEquals(RecentModel.TIPS, cards.get(2).getItemType());
        assertTrue(activity.downloadAdapter.getData().isEmpty());
        assertEquals(View.GONE, activity.selectButton.getVisibility());
    }
}
