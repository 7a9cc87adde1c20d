/*
 * Opens a profile with SEND_SHOW_POSITION 1 so the reels fragment is the page under test. The test
 * waits for its adapter to hold two items, checks their links in order, then taps the first one.
 * The click is made on the fragment's list but the viewer is started by the hosting activity. So
 * the started request is read from the shadow of profile, not from the fragment.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppState.waitUntil;

import com.android.model.instagram.V2_ProfileIGTVItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

import testsupport.AppState;

// The profile's reels tab: the user's reels and feed videos come from the clips endpoint (a
// signed-in POST), and a tap opens the reel in the viewer.
@RunWith(RobolectricTestRunner.class)
public class Profile_IGTVFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        AppState.signIn();
    }

    @Test
    public void listsTheUsersReelsAndVideosAndATapOpensTheReelInTheViewer() throws Exception {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                AppState.aliceProfile().putExtra("SEND_SHOW_POSITION", 1)).setup().get();
        // The fragment is read from the activity's field right after setup; the wait below covers
        // its data load.
        Profile_IGTVFragment tab = profile.igtvFragment;
        // Exactly two items; if the list held a third, the condition would never hold and the wait
        // would fail.
        waitUntil(() -> tab.igtvAdapter.getData().size() == 2);

        List<String> links = new ArrayList<>();
        for (Object reel : tab.igtvAdapter.getData()) {
            links.add(((V2_ProfileIGTVItemModel) reel).getLink());
        }
        // Links use the reel form, not the post form used by the posts tab.
        assertEquals(Arrays.asList("https://www.instagram.com/reel/AliceReel03/", "https://www.instagram.com/reel/AliceVideo4/"), links);

        tab.igtvList.getChildAt(0).performClick();
        ShadowActivity.IntentForResult show = shadowOf(profile).getNextStartedActivityForResult();
        // The viewer is started for a result with request code 30, the same code that the posts
        // and stories tabs use.
        assertEquals(30, show.requestCode);
        assertEquals(ShowActivity.class.getName(), show.intent.getComponent().getClassName());
        assertEquals("https://www.instagram.com/reel/AliceReel03/", show.intent.getStringExtra("SEND_URL"));
        // The owner's id goes with the link; the posts tab passes the username instead.
        assertEquals("1001", show.intent.getStringExtra("SEND_USER_ID"));
    }
}
