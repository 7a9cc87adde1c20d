/*
 * Opens the profile picture viewer for a username while signed in, waits until it has built the
 * picture's download item, and checks its id, link and photo type. Then it checks the toolbar menu
 * before and after a download. At first download is visible and share hidden. After the menu's
 * download action the saved file must hold the expected PNG bytes and the database row must be
 * marked finished. Share and downloaded then show, with download hidden.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.AppState.waitUntil;

import android.content.Intent;
import android.view.Menu;

import com.android.model.DownloadObjectModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import server.MediaFiles;

import testsupport.AppState;

// The profile picture viewer: the account's HD picture is looked up by username (signed in),
// shown, and saved as a one-item photo download from the toolbar menu.
@RunWith(RobolectricTestRunner.class)
public class AccountIconActivityTest {

    /**
     * The HD picture link the lookup must return for this account.
     */
    static final String PICTURE = "https://scontent.cdninstagram.com/v/u1001_320x320.jpg";

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        AppState.signIn();
        AppState.grantMediaPermissions();
        AppState.roomForDownloads();
    }

    @Test
    public void showsTheHdPictureAndSavesItFromTheMenu() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountIconActivity.class)
                .putExtra("SEND_USER_USERNAME", "alice.demo");
        AccountIconActivity screen = Robolectric.buildActivity(AccountIconActivity.class, intent).setup().get();
        // The item is built only after the lookup answers, so the test waits instead of reading it
        // right after setup.
        waitUntil(() -> screen.downloadObject != null);

        DownloadObjectModel picture = screen.downloadObject;
        // The id joins the username, the account id and a fixed suffix with underscores.
        assertEquals("alice.demo_1001_header", picture.getDownloadObjectId());
        assertEquals(PICTURE, picture.getLink());
        assertFalse(picture.isVideo());
        Menu menu = screen.toolbar.getMenu();
        waitUntil(() -> menu.findItem(R.id.menu_download).isVisible());
        assertFalse(menu.findItem(R.id.menu_share).isVisible());

        menu.performIdentifierAction(R.id.menu_download, 0);
        File saved = new File(picture.getSaveFilePath());
        // Waiting on a finished row as well as the file ties the check to the download being
        // recorded as done, not only written.
        waitUntil(() -> saved.isFile() && LitePal.where("downloadObjectId=? and isDownloadFinish=1",
                picture.getDownloadObjectId()).count(DownloadObjectModel.class) == 1);

        // MediaFiles.png is given the same name and size that appear in the picture link, and the
        // saved file must match its bytes exactly.
        assertArrayEquals(MediaFiles.png("u1001", 320, 320), Files.readAllBytes(saved.toPath()));
        // The menu changes after the save, so share is waited for before the other two items are
        // read.
        waitUntil(() -> menu.findItem(R.id.menu_share).isVisible());
        assertTrue(menu.findItem(R.id.menu_downloaded).isVisible());
        assertFalse(menu.findItem(R.id.menu_download).isVisible());
    }
}
