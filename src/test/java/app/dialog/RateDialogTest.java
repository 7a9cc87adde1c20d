/*
 * Runs real single-item downloads through DownloadManager and checks which prompt follows each
 * one. clearState resets stored state, empties runningTasks and marks the app as in the
 * foreground. The test downloads three times. The first download shows RateDialog and sets today's
 * mark, and the second shows no new dialog. After the mark is moved to an older day, the third
 * shows the share TipsDialog, because rating stored IS_RETED.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.vallavik.core.common.base.AppForeground;

import java.io.File;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.PrefsStore;
import app.download.manager.DownloadDirectory;
import app.download.manager.DownloadManager;
import app.ui.dialog.TipsDialog;
import app.util.DailyMark;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;

import testsupport.AppState;

// The rate and share prompts: when the last running download completes in the foreground, the app
// asks for a rating, or (once rated) to share the app, at most once a day. The downloads are real,
// from the local server; MainActivity is created and never resumed.
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Before
    public void clearState() {
        AppState.reset();
        // A task left over from an earlier test would mean this download is not the last one
        // running, so no prompt would appear.
        DownloadManager.Holder.INSTANCE.runningTasks.clear();
        AppForeground.InstanceHolder.instance.inBackground = false;
    }

    @Test
    public void afterADownloadTheAppAsksToRateThenNothingMoreThatDayThenToShare() throws Exception {
        server.LocalServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().get();
        // Drops the intents started during creation, so the next started activity is the store
        // page that the rating opens.
        shadowOf(main).clearNextStartedActivities();

        download("first");
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertTrue(DailyMark.isMarkedToday("SAVE_TODAY_SHOW_CLICK_EVALUATE"));
        // Five stars and then OK store IS_RETED and open the store page for the app's package id.
        rate.ratingBar.setRating(5f);
        rate.okView.performClick();
        assertTrue(PrefsStore.Holder.INSTANCE.getBoolean("IS_RETED", false));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=repost.share.instagram.videodownloader.photodownloader", store.getDataString());

        download("second");
        // Same day, so the count of shown dialogs stays at one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Moving the daily mark to an older day lets a prompt show again; because the app is
        // already rated, it is the share prompt.
        PrefsStore.Holder.INSTANCE.putString("SAVE_TODAY_SHOW_CLICK_EVALUATE", "19700101");
        download("third");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof TipsDialog);
        assertTrue(share.isShowing());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /** Downloads one picture of the local server through the download manager, as a post's item. */
    static void download(String name) throws InterruptedException {
        String root = DownloadDirectory.Holder.INSTANCE.baseDirectory + File.separator;
        DownloadObjectModel item = new DownloadObjectModel();
        item.setDownloadId("rate-" + name);
        // System.nanoTime makes each object id unique, so calls with the same name still write
        // distinct files.
        item.setDownloadObjectId("rate-" + name + "-" + System.nanoTime());
        item.setLink("https://media.example/app/en/tutorial/image/share_link.jpg");
        item.setSaveFileRootFolder(root);
        item.setSaveFilePath(root + item.getDownloadObjectId() + ".jpg");
        DownloadModel post = new DownloadModel();
        post.setDownloadId(item.getDownloadId());
        post.setSaveFileRootFolder(root);
        post.setDownloadItemModels(Collections.singletonList(item));

        // startModel runs the transfer asynchronously. The loop idles the main looper for up to
        // 400 rounds of 25 ms until the item's state reaches 5, the value the assertion below
        // treats as complete.
        DownloadManager.Holder.INSTANCE.startModel(post, true);
        for (int i = 0; i < 400 && item.getDownloadState() != 5; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("download " + name + " did not complete", 5, item.getDownloadState());
        // A non-empty file shows the bytes were written, not only that the state changed.
        assertTrue(new File(item.getSaveFilePath()).length() > 0);
    }
}
