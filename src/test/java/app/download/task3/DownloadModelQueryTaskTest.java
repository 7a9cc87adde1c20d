package app.download.task3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadPageModel;
import com.android.model.DownloadUserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.download.manager.DownloadManager;
import app.download.manager.SaveAndUpdateRunnable;
import app.download.util.DownloadHelper;
import app.download.util.DownloadSaveTask;
import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_PostFragment;

import testsupport.AppState;

// The history job: downloads stored through the download job's save path (LitePal rows in SQLite)
// are read back by the history tab's query task into the history list of a fresh application.
@RunWith(RobolectricTestRunner.class)
public class DownloadModelQueryTaskTest {

    @Before
    public void clearSettings() {
        AppState.reset();
    }

    @Test
    public void aFinishedDownloadIsReadBackIntoTheHistoryList() throws Exception {
        DownloadModel model = store("AlicePhoto1");
        DownloadObjectModel item = model.getDownloadItemModels().get(0);

        History_PostFragment history = openHistory();
        DownloadPageModel page = waitForLastPage(history);

        assertEquals(1, page.getResults().size());
        DownloadModel stored = (DownloadModel) page.getResults().get(0);
        assertEquals(model.getDownloadId(), stored.getDownloadId());
        assertEquals("a title", stored.getTitle());
        assertEquals("https://www.instagram.com/p/AlicePhoto1/", stored.getUrl());
        assertTrue(stored.isDownloadFinish());
        assertEquals(1, stored.getDownloadFinishCount());
        assertEquals("alice.demo", stored.getDownloadUser().getAutherUserName());
        assertEquals(1, stored.getDownloadItemModels().size());
        DownloadObjectModel storedItem = stored.getDownloadItemModels().get(0);
        assertEquals(item.getDownloadObjectId(), storedItem.getDownloadObjectId());
        assertEquals(item.getSaveFilePath(), storedItem.getSaveFilePath());
        assertEquals("https://media.example/p/AlicePhoto1.jpg", storedItem.getLink());
        assertEquals(1, history.adapter.data.size());
    }

    @Test
    public void fortyOneDownloadsComeNewestFirstInAPageOfFortyThenALastPageOfOne() throws Exception {
        for (int i = 0; i < 41; i++) {
            store("Post" + i);
            Thread.sleep(2); // distinct addTime, so "addTime desc" has no ties
        }

        // Page 1 holds 40 rows and names a next page, which the list's load-more footer asks for.
        History_PostFragment history = openHistory();
        DownloadPageModel last = waitForLastPage(history);

        assertEquals(1, last.getResults().size());
        List<DownloadModel> rows = history.adapter.data;
        Set<String> ids = new HashSet<>();
        for (DownloadModel model : rows) {
            ids.add(model.getDownloadId());
        }
        assertEquals(41, rows.size());
        assertEquals(41, ids.size());
        assertTrue(rows.get(0).getDownloadId().endsWith("_Post40"));
        assertTrue(rows.get(40).getDownloadId().endsWith("_Post0"));
    }

    /** Builds a one-photo post as the link parser does, then saves it as the download job does. */
    public static DownloadModel store(String code) {
        DownloadHelper helper = DownloadHelper.DownloadHelperHolder.instance;
        DownloadUserModel user = new DownloadUserModel("Alice", "alice.demo", "1001", "https://media.example/alice.jpg");
        ArrayList<DownloadObjectModel> items = new ArrayList<>();
        String photo = "https://media.example/p/" + code + ".jpg";
        helper.addDownloadObjects(items, 7, false, null, photo, code + "_1", 1700000000L);
        DownloadModel model = helper.buildDownloadModel(7, "https://www.instagram.com/p/" + code + "/?x=1", photo,
                false, code, "a title", items, user, 1, 1, 1700000000L);
        // Queued when the download starts: the record, its author and its items, unfinished.
        new DownloadSaveTask(helper, model).run();
        // Queued by the downloader's completion callback, which marks the item finished first.
        for (DownloadObjectModel item : model.getDownloadItemModels()) {
            item.setDownloadFinish(true);
            new SaveAndUpdateRunnable(DownloadManager.Holder.INSTANCE, item, model).run();
        }
        return model;
    }

    static History_PostFragment openHistory() {
        return Robolectric.buildActivity(HistoryActivity.class).setup().get().postFragment;
    }

    /** Queries run on the thread pool and post their page to the main thread 50 ms later. */
    static DownloadPageModel waitForLastPage(History_PostFragment history) throws InterruptedException {
        AppState.idleUntil(50, () -> history.page != null && history.page.getNext() == null);
        assertNotNull("no page reached the history list", history.page);
        assertNull(history.page.getNext());
        return history.page;
    }
}
