/*
 * Stars a profile, then uses the favourites screen to find and delete the saved account. The
 * LitePal table of FavoriteUserModel rows is the only link between the two activities. So the
 * order of steps matters: the favourites screen is built only after the count reaches one.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppState.waitUntil;

import com.android.model.FavoriteUserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppState;

// Favourites: the star on a profile adds the account, the favourites screen lists it, and a long
// press then the delete button removes it again.
@RunWith(RobolectricTestRunner.class)
public class SlidMenu_FavoriteActivityTest {

    @Before
    public void signIn() throws Exception {
        // reset runs before signIn so that the session set up by signIn is not cleared again.
        AppState.reset();
        AppState.signIn();
    }

    @Test
    public void aStarredAccountIsListedAndCanBeRemoved() throws Exception {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, AppState.aliceProfile()).setup().get();
        profile.favoriteButton.performClick();
        // The table count is polled instead of asserted at once, so the save has time to land
        // before the second screen reads it.
        waitUntil(50, () -> LitePal.count(FavoriteUserModel.class) == 1);

        SlidMenu_FavoriteActivity favorites = Robolectric.buildActivity(SlidMenu_FavoriteActivity.class).setup().get();
        // The null check comes first so the lambda never calls getData before the fragment has set
        // its adapter; && stops there.
        waitUntil(50, () -> favorites.userFragment.adapter != null && favorites.userFragment.adapter.getData().size() == 1);
        FavoriteUserModel listed = (FavoriteUserModel) favorites.userFragment.adapter.getData().get(0);
        assertEquals("alice.demo", listed.getAutherUserName());
        assertEquals("1001", listed.getAutherId());

        // Row 0 is the only row, matching the single record checked above.
        favorites.userFragment.recyclerView.getChildAt(0).performLongClick();
        favorites.bottomChildButton1.performClick();
        waitUntil(50, () -> favorites.userFragment.adapter.getData().isEmpty());
        // Both the stored table and the adapter must be empty, so the delete has to reach LitePal
        // and not only the on-screen list.
        assertEquals(0, LitePal.count(FavoriteUserModel.class));
        assertTrue(favorites.userFragment.adapter.getData().isEmpty());
    }
}
