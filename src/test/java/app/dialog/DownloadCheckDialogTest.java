/*
 * Drives the item-picking dialog that a link check opens for a post with several items, then
 * checks which items reach the database. setUp resets app state, makes room for downloads, signs
 * in and builds DownloadActivity, so each test starts with a session and a host activity. Each
 * test then calls checkUrl and waits on the main looper for the outcome. Both tests use the shared
 * waitForFinishedDownload helper, which finds the finished record of POST so its downloadId can
 * select the queued item rows.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.config.PrefsStore;
import repost.share.instagram.videodownloader.photodownloader.R;
import app.download.manager.DownloadDialogHelper;
import app.download.ui.LinkDownloadHandlerTest;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

import testsupport.AppState;

// The dialog that lets the user pick the items of a multi-item post before they are queued,
// opened by the app's link check of a three-item post (local stand-in server, signed in).
@RunWith(RobolectricTestRunner.class)
public class DownloadCheckDialogTest {

    /**
     * Prefix of each media link queued for POST; the first test compares the queued item links
     * against it.
     */
    static final String MEDIA = "https://scontent.cdninstagram.com/v/";
    static final String POST = "https://www.instagram.com/p/AliceCarou2/";

    @Before
    public void setUp() throws Exception {
        // Reset comes first so sign-in and the activity are built on empty state; the activity is
        // built last, after the session exists.
        AppState.reset();
        AppState.roomForDownloads();
        AppState.signIn();
        Robolectric.buildActivity(DownloadActivity.class).setup();
    }

    @Test
    public void theUncheckedItemIsLeftOutOfTheQueuedDownload() throws Exception {
        // checkUrl works asynchronously, so the dialog is only available after the helper from
        // LinkDownloadHandlerTest has waited for it.
        DownloadDialogHelper.Holder.INSTANCE.checkUrl(POST);
        DownloadCheckDialog dialog = LinkDownloadHandlerTest.waitForCheckDialog();
        assertEquals("alice.demo", dialog.authorName.getText().toString());
        assertEquals("Alice Demo", dialog.fullName.getText().toString());
        // One cell per item of the three-item post.
        assertEquals(3, dialog.userList.getChildCount());

        // Each cell's box shows once the app has looked up that the item is not downloaded yet.
        CheckBox video = dialog.userList.getChildAt(1).findViewById(R.id.cb_selected);
        // The boxes start checked. Unchecking the middle cell (index 1) must also clear the
        // selected flag on that model in the adapter, not only the box in the view.
        AppState.idleUntil(() -> video.getVisibility() == View.VISIBLE);
        assertTrue(video.isChecked());
        video.performClick();
        assertFalse(((DownloadObjectModel) dialog.adapter.getData().get(1)).isSelected());

        // Confirming dismisses the dialog and queues only the items still selected. Of the three,
        // two rows remain, and sorting them by link gives the 021 file first and the 023 file
        // second.
        dialog.downloadLayout.performClick();
        assertFalse(dialog.isShowing());
        DownloadModel saved = waitForFinishedDownload();
        List<DownloadObjectModel> queued = LitePal.where("downloadId=?", saved.getDownloadId()).order("link asc").find(DownloadObjectModel.class);
        assertEquals(2, queued.size());
        assertEquals(MEDIA + "310000000000000021_1080x1080.jpg", queued.get(0).getLink());
        assertEquals(MEDIA + "310000000000000023_1080x1080.jpg", queued.get(1).getLink());
    }

    @Test
    public void withTheCheckTurnedOffTheWholePostIsQueuedWithoutTheDialog() throws Exception {
        // With this pref off, checkUrl skips the dialog and queues every item. That gives three
        // rows, and the latest dialog, if there is one, is not a DownloadCheckDialog.
        PrefsStore.Holder.INSTANCE.putBoolean("IS_CHECK_DOWNLOAD_CONTENT", false);
        DownloadDialogHelper.Holder.INSTANCE.checkUrl(POST);
        DownloadModel saved = waitForFinishedDownload();
        assertEquals(3, LitePal.where("downloadId=?", saved.getDownloadId()).count(DownloadObjectModel.class));
        assertFalse(ShadowDialog.getLatestDialog() instanceof DownloadCheckDialog);
    }

    /** Waits until the post's download is stored as finished, so no transfer runs on into the next test. */
    static DownloadModel waitForFinishedDownload() throws InterruptedException {
        // Polls up to 800 rounds of 25 ms, about 20 seconds. Each round idles the main looper so
        // that the callbacks which write the finished flag can run. The loop stops on the first
        // matching row.
        DownloadModel saved = null;
        for (int i = 0; i < 800 && saved == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            saved = LitePal.where("isDownloadFinish=1 and url=?", POST).findFirst(DownloadModel.class);
            Thread.sleep(25);
        }
        // If the loop ran out with no row, the test fails with the post URL in the message.
        assertNotNull("no finished download of " + POST, saved);
        return saved;
    }
}
