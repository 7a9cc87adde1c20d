/*
 * Opens a profile on page 2 so the stories fragment loads the user's current stories. The test
 * checks the two DownloadObjectModel items, a video then a photo, with their media links, then
 * taps the second row. Unlike the posts and reels tabs, the viewer intent carries no URL, only the
 * tapped position. The final assertion compares DownloadCache's shared downloadItems list with the
 * adapter's items in order.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppState.waitUntil;

import com.android.model.DownloadObjectModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import app.download.util.DownloadCache;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

import testsupport.AppState;

// The profile's stories tab: the user's current stories come from the graphql reel query
// (signed in), and a tap opens them in the viewer through the shared cache.
@RunWith(RobolectricTestRunner.class)
public class Profile_StoriesFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        AppState.signIn();
    }

    @Test
    public void listsTheUsersCurrentStoriesOldestFirstAndATapOpensThemInTheViewer() throws Exception {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                AppState.aliceProfile().putExtra("SEND_SHOW_POSITION", 2)).setup().get();
        Profile_StoriesFragment tab = profile.storiesFragment;
        // Exactly two stories; any other count keeps the wait from succeeding.
        waitUntil(() -> tab.adapter.getData().size() == 2);

        DownloadObjectModel video = (DownloadObjectModel) tab.adapter.getData().get(0);
        DownloadObjectModel photo = (DownloadObjectModel) tab.adapter.getData().get(1);
        // isVideo separates the two kinds; each link is the media file itself, ending in .mp4 or
        // .jpg.
        assertTrue(video.isVideo());
        assertEquals("https://scontent.cdninstagram.com/v/32000000000000012_720x1280.mp4", video.getLink());
        assertFalse(photo.isVideo());
        assertEquals("https://scontent.cdninstagram.com/v/32000000000000011_720x1280.jpg", photo.getLink());

        // Row 1 is the photo, so the viewer should open on the second item.
        tab.recyclerView.getChildAt(1).performClick();
        ShadowActivity.IntentForResult show = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(30, show.requestCode);
        assertEquals(ShowActivity.class.getName(), show.intent.getComponent().getClassName());
        // SEND_SHOW_POSITION equals the tapped row's index, 1.
        assertEquals(1, show.intent.getIntExtra("SEND_SHOW_POSITION", -1));
        assertFalse(show.intent.hasExtra("SEND_URL"));
        // Arrays.asList compares element by element with equals, so the cache must hold both items
        // in the adapter's order, video then photo.
        assertEquals(Arrays.asList(video, photo), DownloadCache.Holder.INSTANCE.downloadItems);
    }
}
