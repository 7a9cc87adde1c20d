/*
 * Opens a profile on page 0 so the posts fragment loads. The test waits for exactly four posts,
 * compares their shortcodes in order, then taps the second row. It checks the viewer request that
 * the profile activity recorded, since the activity and not the fragment starts the viewer.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppState.waitUntil;

import com.android.model.instagram.NodePostModel;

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

// The profile's posts tab: the user's posts come page by page from the graphql profile query
// (signed in), and a tap opens the post in the viewer.
@RunWith(RobolectricTestRunner.class)
public class Profile_PostFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        AppState.signIn();
    }

    @Test
    public void listsTheUsersPostsNewestFirstAndATapOpensThePostInTheViewer() throws Exception {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                AppState.aliceProfile().putExtra("SEND_SHOW_POSITION", 0)).setup().get();
        Profile_PostFragment tab = profile.postFragment;
        // Waiting for exactly four: if a further page brought more posts, the size would pass 4
        // and the wait would not be met.
        waitUntil(() -> tab.adapter.getData().size() == 4);

        List<String> codes = new ArrayList<>();
        for (Object post : tab.adapter.getData()) {
            codes.add(((NodePostModel) post).getNode().getShortcode());
        }
        // Newest first, as returned by the profile query.
        assertEquals(Arrays.asList("AliceReel03", "AliceCarou2", "AlicePhoto1", "AliceVideo4"), codes);

        // Row 1 is the second post, so the link sent to the viewer is built from its shortcode in
        // the p/ form.
        tab.recyclerView.getChildAt(1).performClick();
        ShadowActivity.IntentForResult show = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(30, show.requestCode);
        assertEquals(ShowActivity.class.getName(), show.intent.getComponent().getClassName());
        assertEquals("https://www.instagram.com/p/AliceCarou2/", show.intent.getStringExtra("SEND_URL"));
        // The viewer gets the owner's username here, where the reels tab passes the user id.
        assertEquals("alice.demo", show.intent.getStringExtra("SEND_USER_USERNAME"));
    }
}
