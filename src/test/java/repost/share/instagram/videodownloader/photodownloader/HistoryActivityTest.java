/*
 * Stores three one-photo posts with their files on disk, opens the history screen and works
 * through its post fragment's list. A long press on one row starts selection, a tap adds a second,
 * and the first bottom button deletes both. The test then waits for the list to shrink to one and
 * checks the kept post in the list, in both tables and on disk, and that the activity records a
 * change. Next the menu's delete action opens a confirm dialog whose OK empties everything, and
 * the fragment's state layout must switch to its empty status. store writes the files a saved post
 * points to, row finds a post's row through the model tagged on its check box, and idle advances
 * the main looper by a given time.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.download.task3.DownloadModelQueryTaskTest;
import app.ui.dialog.TipsDialog;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_PostFragment;

import testsupport.AppState;

// The download history's delete actions. A long press selects a post, a tap adds another,
// Delete removes both from the list, the database and the disk; "clear all" from the menu, once
// confirmed, empties both tables and the list shows its empty state.
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Before
    public void setUp() {
        // Both tables are cleared with a match-all condition so every count below starts from
        // zero.
        AppState.reset();
        LitePal.deleteAll(DownloadObjectModel.class, "1=1");
        LitePal.deleteAll(DownloadModel.class, "1=1");
    }

    @Test
    public void deleteSelectedThenClearAll() throws Exception {
        // Each stored post gets a later addTime than the one before it.
        DownloadModel keep = store("KeepPost");
        DownloadModel first = store("GonePost1");
        DownloadModel second = store("GonePost2");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        History_PostFragment history = activity.postFragment;
        AppState.idleUntil(50, () -> history.adapter.getData().size() >= 3);
        assertEquals(3, history.adapter.getData().size());

        row(history, first).performLongClick();
        // Lets the long press's selection state settle first, so the tap that follows adds to the
        // selection.
        idle(300);
        row(history, second).performClick();
        // In selection mode this bottom button is the delete action.
        activity.bottomChildButton1.performClick();
        AppState.idleUntil(50, () -> history.adapter.getData().size() <= 1);

        assertEquals(1, history.adapter.getData().size());
        assertEquals(keep.getDownloadId(), ((DownloadModel) history.adapter.getData().get(0)).getDownloadId());
        assertEquals(1, LitePal.count(DownloadModel.class));
        assertEquals(1, LitePal.where("downloadId=?", keep.getDownloadId()).count(DownloadModel.class));
        // Checks that the deleted post's items are gone from the item table too, not only its post
        // row.
        assertEquals(0, LitePal.where("downloadId=?", first.getDownloadId()).count(DownloadObjectModel.class));
        // Each stored post has exactly one item, so get(0) is its only file.
        assertFalse(new File(first.getDownloadItemModels().get(0).getSaveFilePath()).exists());
        assertFalse(new File(second.getDownloadItemModels().get(0).getSaveFilePath()).exists());
        assertTrue(new File(keep.getDownloadItemModels().get(0).getSaveFilePath()).exists());
        assertTrue(activity.hasChanges);

        // Idles again before the menu action so the earlier deletion's follow-up work has settled.
        idle(300);
        activity.toolbar.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        // The confirm dialog is the latest one shown, and the tables are cleared only after its OK
        // is pressed.
        TipsDialog confirm = (TipsDialog) ShadowDialog.getLatestDialog();
        confirm.okView.performClick();
        AppState.idleUntil(50, () -> history.stateView.rootLayout.currentStatus == 5);

        // The reloaded first page is empty: the empty state (status 5) covers the list.
        assertEquals("the empty state never showed", 5, history.stateView.rootLayout.currentStatus);
        // Status view 5 visible while status view 2 is gone means only the empty state is on
        // screen.
        assertEquals(View.VISIBLE, history.stateView.rootLayout.statusViews.get(5).getVisibility());
        assertEquals(View.GONE, history.stateView.rootLayout.statusViews.get(2).getVisibility());
        assertEquals(0, LitePal.count(DownloadModel.class));
        assertEquals(0, LitePal.count(DownloadObjectModel.class));
    }

    /** A one-photo post saved as the download job saves it, with its file on disk. */
    static DownloadModel store(String code) throws Exception {
        // DownloadModelQueryTaskTest.store saves the post and its items; the loop adds an empty
        // file at each item's path so deletion can be checked on disk.
        DownloadModel model = DownloadModelQueryTaskTest.store(code);
        for (DownloadObjectModel item : model.getDownloadItemModels()) {
            File file = new File(item.getSaveFilePath());
            // Parent folders are made first because createNewFile throws when they are missing.
            file.getParentFile().mkdirs();
            // createNewFile returns false if the file already exists, so a file left by an earlier
            // run fails here.
            assertTrue(file.createNewFile());
        }
        Thread.sleep(2); // distinct addTime
        return model;
    }

    /** The row showing this download (its check box carries the model). */
    static View row(History_PostFragment history, DownloadModel model) {
        for (int i = 0; i < history.recyclerView.getChildCount(); i++) {
            View row = history.recyclerView.getChildAt(i);
            // The check box's tag holds the row's DownloadModel, which maps a row back to its
            // post; only the bound child views are searched.
            DownloadModel shown = (DownloadModel) row.findViewById(R.id.cb_selected).getTag();
            if (shown.getDownloadId().equals(model.getDownloadId())) {
                return row;
            }
        }
        // A post with no bound row fails the test here instead of returning null.
        throw new AssertionError("no row for " + model.getDownloadId());
    }

    static void idle(long millis) {
        // Moves the looper's clock forward by the given time, running every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
