package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.model.instagram.V2_ItemPostModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppState;

// The signed-in account's saved posts, page by page from feed/saved/posts (local stand-in
// server: four saved posts, three to a page); a post opens the viewer on its link.
@RunWith(RobolectricTestRunner.class)
public class SlidMenu_MySavedActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        AppState.signIn();
    }

    @Test
    public void listsTheSavedPostsPageByPageAndOpensOne() throws Exception {
        SlidMenu_MySavedActivity activity = Robolectric.buildActivity(SlidMenu_MySavedActivity.class).setup().get();
        // The first page holds three; the list's load-more row, shown below them, asks for the page
        // after next_max_id.
        waitForRows(activity, 4);
        assertEquals("AliceCarou2", post(activity, 0).getCode());
        assertEquals("BobVideo005", post(activity, 1).getCode());
        assertEquals("AliceReel03", post(activity, 2).getCode());
        assertEquals("AlicePhoto1", post(activity, 3).getCode());
        assertFalse(activity.savedModel.getMoreAvailable());

        activity.savedList.getChildAt(1).performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("https://www.instagram.com/p/BobVideo005/", show.getStringExtra("SEND_URL"));
        assertEquals("demo_viewer", show.getStringExtra("SEND_USER_USERNAME"));
    }

    static V2_ItemPostModel post(SlidMenu_MySavedActivity activity, int position) {
        return (V2_ItemPostModel) activity.adapter.getData().get(position);
    }

    static void waitForRows(SlidMenu_MySavedActivity activity, int rows) throws InterruptedException {
        AppState.idleUntil(() -> activity.adapter.getData().size() >= rows && activity.loginUser != null);
        assertEquals(rows, activity.adapter.getData().size());
    }
}
