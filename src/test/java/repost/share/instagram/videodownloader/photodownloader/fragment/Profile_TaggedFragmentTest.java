/*
 * Drives UserProfileActivity for alice.demo under Robolectric with a signed-in viewer. It waits on
 * the main looper until the tagged tab's adapter holds one post and checks that post's shortcode
 * and owner. It then clicks the row and reads the for-result start that the host activity
 * recorded.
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

import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

import testsupport.AppState;

// The profile's tagged tab: posts of others that tag the user come from the graphql tagged
// query (signed in), and a tap opens the post in the viewer.
@RunWith(RobolectricTestRunner.class)
public class Profile_TaggedFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Starts the local server and clears settings, live activities and the cached session
        // before signing in, so no state from an earlier test reaches this one.
        AppState.reset();
        AppState.signIn();
    }

    @Test
    public void listsThePostsThatTagTheUserAndATapOpensThePostInTheViewer() throws Exception {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                AppState.aliceProfile().putExtra("SEND_SHOW_POSITION", 3)).setup().get();
        Profile_TaggedFragment tab = profile.taggedFragment;
        // The list fills asynchronously, so waitUntil idles the main looper for up to about 10 s
        // until exactly one item is present.
        waitUntil(() -> tab.adapter.getData().size() == 1);

        NodePostModel post = (NodePostModel) tab.adapter.getData().get(0);
        assertEquals("BobPhoto006", post.getNode().getShortcode());
        assertEquals("bob.demo", post.getNode().getOwner().getUsername());

        tab.recyclerView.getChildAt(0).performClick();
        // The fragment's start is looked for on the host activity's shadow; the tap must pass
        // request code 30 and the post URL built from the shortcode.
        ShadowActivity.IntentForResult show = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(30, show.requestCode);
        assertEquals(ShowActivity.class.getName(), show.intent.getComponent().getClassName());
        assertEquals("https://www.instagram.com/p/BobPhoto006/", show.intent.getStringExtra("SEND_URL"));
    }
}
