package app.download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.common.util.AppHelper;
import app.dialog.DownloadCheckDialog;
import app.download.manager.DownloadDialogHelper;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

import testsupport.AppState;

// A story link and the highlight links, checked as the app checks a pasted link
// (DownloadDialogHelper -> LinkDownloadHandler.processLink), answered by the local stand-in server
// for the signed-in viewer, over the downloads screen.
@RunWith(RobolectricTestRunner.class)
public class LinkDownloadHandlerTest {

    static final String MEDIA = "https://scontent.cdninstagram.com/v/";

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        AppState.roomForDownloads();
        AppState.signIn();
        Robolectric.buildActivity(DownloadActivity.class).setup();
    }

    @Test
    public void aStoryLinkOffersTheUsersCurrentStories() throws Exception {
        // The user is looked up by name (web_profile_info), then its reel by id (graphql reel_ids).
        DownloadDialogHelper.Holder.INSTANCE.checkUrl("https://www.instagram.com/stories/alice.demo/32000000000000011/");
        DownloadCheckDialog dialog = waitForCheckDialog();

        List<DownloadObjectModel> items = dialog.adapter.getData();
        assertEquals("alice.demo", dialog.authorName.getText().toString());
        assertEquals(2, items.size());
        assertEquals(MEDIA + "32000000000000012_720x1280.mp4", items.get(0).getLink());
        assertTrue(items.get(0).isVideo());
        assertEquals(MEDIA + "32000000000000011_720x1280.jpg", items.get(1).getLink());
        assertFalse(items.get(1).isVideo());
        assertEquals("https://www.instagram.com/stories/alice.demo/32000000000000011/", items.get(1).getUrl());
    }

    @Test
    public void highlightLinksByIdAndByShareLinkGiveTheHighlightsItems() throws Exception {
        // The id comes from the link page's address, then the highlight reel from graphql.
        DownloadDialogHelper.Holder.INSTANCE.checkUrl("https://www.instagram.com/stories/highlights/17890000000000001/");
        List<DownloadObjectModel> items = waitForCheckDialog().adapter.getData();
        assertEquals(2, items.size());
        assertEquals(MEDIA + "33000000000000011_720x1280.jpg", items.get(0).getLink());
        assertEquals(MEDIA + "33000000000000012_720x1280.mp4", items.get(1).getLink());

        // A share link /s/... moves to the highlight page, whose address names the id; its one item
        // is queued at once (waited for to the end, so no transfer runs on into the next test).
        String share = "https://www.instagram.com/s/aGlnaGxpZ2h0OjE3ODkwMDAwMDAwMDAwMDAy";
        DownloadDialogHelper.Holder.INSTANCE.checkUrl(share);
        DownloadModel saved = null;
        for (int i = 0; i < 800 && saved == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            saved = LitePal.where("isDownloadFinish=1 and url=?", share).findFirst(DownloadModel.class);
            Thread.sleep(25);
        }
        assertNotNull(saved);
        List<DownloadObjectModel> queued = LitePal.where("downloadId=?", saved.getDownloadId()).find(DownloadObjectModel.class);
        assertEquals(1, queued.size());
        assertEquals(MEDIA + "33000000000000021_720x1280.jpg", queued.get(0).getLink());
    }

    @Test
    public void aHighlightLinkWithoutNetworkIsRefusedBeforeAnyRequest() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShadowToast.reset();

        DownloadDialogHelper.Holder.INSTANCE.checkUrl("https://www.instagram.com/stories/highlights/17890000000000001/");
        AppState.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(AppHelper.getNoNetworkText(), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DownloadCheckDialog);
    }

    @Test
    public void aLinkWithSpacesAroundIsSavedTrimmedAndABareStoriesLinkIsAnError() throws Exception {
        // Clipboard text often brings a line break or spaces around the link; the one photo is
        // queued at once (waited for to the end).
        String post = "https://www.instagram.com/p/AlicePhoto1/";
        DownloadDialogHelper.Holder.INSTANCE.checkUrl("\n " + post + " ");
        AppState.waitUntil(() -> LitePal.where("isDownloadFinish=1 and url=?", post).count(DownloadModel.class) == 1);

        ShadowToast.reset();
        DownloadDialogHelper.Holder.INSTANCE.checkUrl("https://www.instagram.com/stories/");
        AppState.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(AppHelper.getErrorText(), ShadowToast.getTextOfLatestToast());
    }

    public static DownloadCheckDialog waitForCheckDialog() throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof DownloadCheckDialog && dialog.isShowing()) {
                return (DownloadCheckDialog) dialog;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no download check dialog; latest " + ShadowDialog.getLatestDialog());
    }
}
