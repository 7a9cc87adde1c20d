/*
 * Opens TagContentActivity for the tag given in SEND_TAG_NAME after sign-in, and checks what it
 * renders once contentModel has arrived. The title shows the tag, the adapter holds four posts,
 * and the list and the favourite button are visible. The wait has two steps: first until the model
 * is set, then one more main-looper idle so that UI work posted after the model is applied before
 * the assertions.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.model.instagram.NodePostModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppState;

// The hashtag page, signed in, against the local server: the top post first, then the tag's
// posts newest first.
@RunWith(RobolectricTestRunner.class)
public class TagContentActivityTest {

    @Before
    public void signIn() throws Exception {
        AppState.reset();
        AppState.signIn();
    }

    @Test
    public void theTagPageListsTheTopPostThenTheTaggedPostsNewestFirst() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TagContentActivity.class)
                .putExtra("SEND_TAG_NAME", "sunset");
        TagContentActivity activity = Robolectric.buildActivity(TagContentActivity.class, open).setup().get();
        // contentModel being set is the sign that the tag request has returned; the views may
        // still be pending until the idle below.
        AppState.idleUntil(50, () -> activity.contentModel != null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("sunset", activity.usernameView.getText().toString());
        // Four entries, because the top post heads the list ahead of the tag's own posts.
        assertEquals(4, activity.adapter.data.size());
        assertEquals("AliceCarou2", ((NodePostModel) activity.adapter.data.get(0)).getNode().getShortcode());
        assertEquals("BobPhoto006", ((NodePostModel) activity.adapter.data.get(1)).getNode().getShortcode());
        // Index 2 repeats the shortcode at index 0: the top post is listed again in its place
        // among the newest-first posts.
        assertEquals("AliceCarou2", ((NodePostModel) activity.adapter.data.get(2)).getNode().getShortcode());
        assertEquals("AlicePhoto1", ((NodePostModel) activity.adapter.data.get(3)).getNode().getShortcode());
        // Both views must be visible, so the loaded state has replaced any empty or loading state.
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.favButton.getVisibility());
    }
}
