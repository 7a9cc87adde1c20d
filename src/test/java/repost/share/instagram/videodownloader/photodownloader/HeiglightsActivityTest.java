/*
 * Launches the highlight page with the name, id and icon a profile row passes, waits for its
 * adapter to load, and checks the title, item count, rows on screen and each item's link. Tapping
 * the second row must start the viewer at position 1 with the highlight extras, and must put the
 * page's own download model object into DownloadCache.Holder. Tapping the star must store exactly
 * one favourite, under the highlight id with an s_ prefix.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.model.DownloadObjectModel;
import com.android.model.FavoriteTagModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.download.util.DownloadCache;

import testsupport.AppState;

// A highlight's page, as a profile's highlight row opens it: its items from the graphql
// highlight query (local stand-in server, signed in), an item opens the viewer, the star keeps it.
@RunWith(RobolectricTestRunner.class)
public class HeiglightsActivityTest {

    /**
     * Common prefix of the media links; each item's link adds its id, size and file type.
     */
    static final String MEDIA = "https://scontent.cdninstagram.com/v/";

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        AppState.signIn();
    }

    @Test
    public void showsTheHighlightsItemsOpensOneAndStarsTheHighlight() throws Exception {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), HeiglightsActivity.class)
                .putExtra("SEND_TAG_NAME", "Trips")
                .putExtra("SEND_TAG_ID", "17890000000000001")
                .putExtra("SEND_TAG_ICON", MEDIA + "33000000000000011_150x150.jpg");
        HeiglightsActivity activity = Robolectric.buildActivity(HeiglightsActivity.class, launch).setup().get();
        // Waits for at least two rather than exactly two, so the count assert below still catches
        // extra items.
        AppState.idleUntil(() -> activity.adapter.getData().size() >= 2);

        List<DownloadObjectModel> items = activity.adapter.getData();
        assertEquals("Trips", activity.usernameView.getText().toString());
        assertEquals(2, items.size());
        // Two child views mean both rows are bound on screen, which the click on child 1 below
        // needs.
        assertEquals(2, activity.recyclerView.getChildCount());
        // The icon passed in is the 150x150 version, while the item's link is the 720x1280 one.
        assertEquals(MEDIA + "33000000000000011_720x1280.jpg", items.get(0).getLink());
        assertEquals(MEDIA + "33000000000000012_720x1280.mp4", items.get(1).getLink());

        activity.recyclerView.getChildAt(1).performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(1, show.getIntExtra("SEND_SHOW_POSITION", -1));
        assertTrue(show.getBooleanExtra("SEND_TAG_IS_STORIES", false));
        assertEquals("17890000000000001", show.getStringExtra("SEND_TAG_ID"));
        // assertSame checks for the very same object, not an equal copy.
        assertSame(activity.downloadModel, DownloadCache.Holder.INSTANCE.downloadModel);

        activity.favTagIcon.performClick();
        // Waits for any favourite row to appear, then checks that exactly one carries the prefixed
        // id.
        AppState.idleUntil(() -> LitePal.count(FavoriteTagModel.class) != 0);
        assertEquals(1, LitePal.where("tagId=?", "s_17890000000000001").count(FavoriteTagModel.class));
    }
}
