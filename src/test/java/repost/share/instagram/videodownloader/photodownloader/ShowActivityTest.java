/*
 * setUp signs in, grants the media permissions and registers VIDEO with the shadow media player as
 * a clip that takes 2000 ms to prepare and lasts 3000 ms. The first test opens the post by link
 * and moves the main looper's clock through preparation and playback, with a pause and resume of
 * the activity between them. The second test writes a finished video download through
 * DownloadHelper, DownloadSaveTask and SaveAndUpdateRunnable. It then clicks the first row of the
 * history's video list and builds ShowActivity from the intent that click starts.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

import app.download.manager.DownloadManager;
import app.download.manager.SaveAndUpdateRunnable;
import app.download.util.DownloadHelper;
import app.download.util.DownloadSaveTask;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_VideoFragment;

import testsupport.AppState;

// The media viewer: a video post opened by its link (as the profile tabs open it, signed in)
// is fetched and shown, its player starts by itself and goes through preparing, playing, paused
// (activity paused), playing again and completed. Opened from the download history (its items handed
// over in DownloadCache), a video starts by itself as well.
@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    /**
     * Used both as the link the post must resolve to and as the data source key for the shadow
     * player. If they differ, the player has no media info for the clip.
     */
    static final String VIDEO = "https://scontent.cdninstagram.com/v/31000000000000004_720x1280.mp4";

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        AppState.signIn();
        AppState.grantMediaPermissions();
        // The platform's media player knows this file as a 3 s clip that takes 2 s to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(3000, 2000));
    }

    @Test
    public void aVideoPostIsFetchedShownAndPlayedThroughThePlayersStates() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowActivity.class)
                .putExtra("SEND_URL", "https://www.instagram.com/p/AliceVideo4/");
        ActivityController<ShowActivity> controller = Robolectric.buildActivity(ShowActivity.class, intent).setup();
        ShowActivity show = controller.get();
        // The post is fetched off the main thread, so the player exists only once the looper has
        // run the result.
        AppState.idleUntil(() -> show.getCurrentPlayer() != null);

        DownloadObjectModel item = (DownloadObjectModel) show.adapter.getItem(0);
        assertTrue(item.isVideo());
        assertEquals(VIDEO, item.getLink());
        // The index text reads "1 / 1": position 1 of the post's single item.
        assertEquals("1 / 1", show.indexText.getText().toString());
        GSYVideoPlayer player = show.getCurrentPlayer();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PREPAREING, player.getCurrentState());
        // The prepare time is 2000 ms, so idling 2100 ms passes the prepared callback and the
        // player moves from preparing to playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        // Pausing and resuming the activity pauses and restarts the player. The clock is not moved
        // between the two calls, so no playback time passes.
        controller.pause();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        controller.resume();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        // 3500 ms is longer than the 3000 ms clip, so the completion callback fires and the state
        // becomes auto-complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(GSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE, player.getCurrentState());
    }

    @Test
    public void aVideoOpenedFromTheHistoryStartsByItself() throws Exception {
        // Both tables are emptied ("1=1" matches every row), so the history lists only the
        // download made below.
        LitePal.deleteAll(DownloadObjectModel.class, "1=1");
        LitePal.deleteAll(DownloadModel.class, "1=1");
        // A finished video download (its file is not on the device, so the viewer streams its link).
        DownloadHelper helper = DownloadHelper.DownloadHelperHolder.instance;
        ArrayList<DownloadObjectModel> items = new ArrayList<>();
        // Fills items with the video object for VIDEO; items.get(0) below is that object.
        helper.addDownloadObjects(items, 7, true, VIDEO, "https://media.example/p/AliceVideo4.jpg", "AliceVideo4_1", 1700000000L);
        DownloadModel model = helper.buildDownloadModel(7, "https://www.instagram.com/p/AliceVideo4/", VIDEO, true, "AliceVideo4",
                "a title", items, new DownloadUserModel("Alice", "alice.demo", "1001", "https://media.example/alice.jpg"), 1, 1, 1700000000L);
        // The save task runs right here on the test thread, so the download is stored before the
        // history opens.
        new DownloadSaveTask(helper, model).run();
        items.get(0).setDownloadFinish(true);
        // The item is marked finished and saved through the download manager's runnable, which
        // makes it count as a finished video in the history.
        new SaveAndUpdateRunnable(DownloadManager.Holder.INSTANCE, items.get(0), model).run();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        History_VideoFragment videos = history.videoFragment;
        // The history loads its list asynchronously; the test waits until a row exists before
        // clicking it.
        AppState.idleUntil(50, () -> videos.recyclerView.getChildCount() != 0);
        videos.recyclerView.getChildAt(0).performClick();

        Intent open = shadowOf(history).getNextStartedActivity();
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, open).setup().get();
        // One idle runs the viewer's posted start. The clock is not moved, so the 2000 ms
        // preparation has not ended and the player is still preparing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PREPAREING, show.getCurrentPlayer().getCurrentState());
    }
}
