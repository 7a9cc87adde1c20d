/*
 * Runs real transfers against an HttpServer on the loopback address and checks the files, the
 * LitePal rows, the manager's maps and the toasts. setUp clears the manager's four maps, marks the
 * app as in the foreground and starts a server on a free port. The server returns VIDEO for .mp4
 * paths, PHOTO for paths under /p/, and 404 for anything else. Each test builds a record with
 * post, hands it to handleSingleDownload, and idles the main looper until the outcome is stored.
 * tearDown stops the server, and each test gets a new one.
 */
package app.download.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import app.download.util.DownloadHelper;
import app.ui.util.ResourceHelper;
import com.vallavik.core.common.base.AppForeground;
import repost.share.instagram.videodownloader.photodownloader.R;

import testsupport.AppState;

// The download job: a post's items queued through DownloadManager.handleSingleDownload are
// fetched by FileDownloader into the download folder, and the app's own completion or error handling runs.
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * A small body for photo paths, compared byte for byte after the download.
     */
    static final byte[] PHOTO = "photo bytes".getBytes(StandardCharsets.UTF_8);
    /**
     * 300000 bytes, filled in setUp with i cast to byte, a pattern that repeats every 256 bytes. A
     * truncated or shifted file fails the array comparison.
     */
    static final byte[] VIDEO = new byte[300_000];

    HttpServer server;
    String base;
    /**
     * The manager is a shared singleton, so its maps outlive a test and must be cleared in setUp.
     */
    DownloadManager manager = DownloadManager.Holder.INSTANCE;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        AppForeground.InstanceHolder.instance.inBackground = false;
        // Clearing all four maps keeps tasks from earlier tests from counting here; the first test
        // expects taskMap and runningTasks to end empty.
        manager.taskMap.clear();
        manager.runningTasks.clear();
        manager.tasksByDownloadId.clear();
        manager.listenersByObjectId.clear();
        for (int i = 0; i < VIDEO.length; i++) {
            VIDEO[i] = (byte) i;
        }
        // Port 0 lets the system choose a free port, which is read back to build base.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new MediaHandler());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aPostsTwoItemsDownloadIntoTheFolderAndTheRecordIsMarkedDone() throws Exception {
        // Video first and photo second, because item order follows link order.
        DownloadModel model = post(base + "/v/clip.mp4", base + "/p/photo.jpg");
        DownloadObjectModel video = model.getDownloadItemModels().get(0);
        DownloadObjectModel photo = model.getDownloadItemModels().get(1);
        assertTrue(video.getSaveFilePath().startsWith(DownloadDirectory.Holder.INSTANCE.getDownloadPath()));
        assertTrue(video.getSaveFilePath().endsWith(".mp4"));
        assertTrue(photo.getSaveFilePath().endsWith(".jpg"));

        manager.handleSingleDownload(model);
        waitFor(model.getDownloadId(), "isDownloadFinish=1 and downloadId=?", DownloadModel.class);

        assertArrayEquals(VIDEO, Files.readAllBytes(new File(video.getSaveFilePath()).toPath()));
        assertArrayEquals(PHOTO, Files.readAllBytes(new File(photo.getSaveFilePath()).toPath()));
        // Both item rows are finished, and the stored record's finish count is 2.
        assertEquals(2, LitePal.where("isDownloadFinish=1 and downloadId=?", model.getDownloadId()).count(DownloadObjectModel.class));
        DownloadModel stored = LitePal.where("downloadId=?", model.getDownloadId()).findFirst(DownloadModel.class);
        assertEquals(2, stored.getDownloadFinishCount());
        // State 5 and precent 100; the file size equals the 300000 bytes served.
        assertEquals(5, video.getDownloadState());
        assertEquals(100, photo.getPrecent());
        assertEquals(VIDEO.length, video.getFileSize());
        assertTrue(manager.taskMap.isEmpty());
        assertTrue(manager.runningTasks.isEmpty());
        assertEquals(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.download_completed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anItemTheServerDoesNotHaveFailsWithAToastAndStaysUnfinished() throws Exception {
        // This path is neither .mp4 nor under /p/, so MediaHandler answers 404.
        DownloadModel model = post(base + "/gone/missing.jpg");
        DownloadObjectModel item = model.getDownloadItemModels().get(0);

        manager.handleSingleDownload(model);
        // State 3 is the state the item reaches on this failure.
        AppState.idleUntil(() -> item.getDownloadState() == 3);

        assertEquals(3, item.getDownloadState());
        // The toast carries the HTTP code, here 404.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("response code error: 404"));
        assertFalse(manager.runningTasks.containsKey(item.getDownloadObjectId()));
        // No partial file is left at the save path.
        assertFalse(new File(item.getSaveFilePath()).exists());
        // The record is still stored, with isDownloadFinish 0 on the record and on its item.
        waitFor(model.getDownloadId(), "isDownloadFinish=0 and downloadId=?", DownloadModel.class);
        assertEquals(1, LitePal.where("isDownloadFinish=0 and downloadId=?", model.getDownloadId()).count(DownloadObjectModel.class));
    }

    /** Builds the record as the link parser does: one item per link, a fresh post code each time. */
    static DownloadModel post(String... links) {
        DownloadUserModel user = new DownloadUserModel();
        user.setAutherId("1001");
        user.setAutherUserName("alice.demo");
        ArrayList<DownloadObjectModel> items = new ArrayList<>();
        // nanoTime makes the post code unique, so rows from earlier tests never share this
        // downloadId. Each link's own code is the post code followed by its index.
        String code = "C" + System.nanoTime();
        for (int i = 0; i < links.length; i++) {
            // The .mp4 suffix alone marks an item as video; the first test expects that item's
            // save path to end in .mp4.
            boolean isVideo = links[i].endsWith(".mp4");
            DownloadHelper.DownloadHelperHolder.instance.addDownloadObjects(items, 3, isVideo, links[i], links[i], code + i, 1700000000L);
        }
        DownloadModel model = DownloadHelper.DownloadHelperHolder.instance.buildDownloadModel(3, "https://www.instagram.com/p/" + code + "/",
                links[0], false, code, "title", items, user, links.length, links.length, 1700000000L);
        // One item per link; a different count would mean the builder dropped or added items.
        assertEquals(links.length, model.getDownloadItemModels().size());
        return model;
    }

    /** Idles the main looper (where the downloader calls back) until a row matches. */
    static void waitFor(String downloadId, String where, Class<?> table) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about 10 seconds. The looper is idled before each query so
        // the callbacks that write rows can run.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (LitePal.where(where, downloadId).count(table) > 0) {
                return;
            }
            Thread.sleep(25);
        }
        // assertNotNull on null always fails, reporting the query and the id that never matched.
        assertNotNull("no row " + where + " for " + downloadId, null);
    }

    static class MediaHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws java.io.IOException {
            String path = exchange.getRequestURI().getPath();
            // .mp4 is checked before /p/; any other path gets no body.
            byte[] body = path.endsWith(".mp4") ? VIDEO : path.startsWith("/p/") ? PHOTO : null;
            // A length of -1 sends the 404 with no body; a 200 declares the exact body length.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            // Closing ends the exchange on both branches, including the 404, which opens no body
            // stream.
            exchange.close();
        }
    }
}
