package app.listeners;

import static org.junit.Assert.assertTrue;
import static testsupport.AppState.waitUntil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

import testsupport.AppState;

// The clipboard check on start: a post link found on the clipboard when the main screen
// starts is checked and downloaded. (The resume-time check, MainActivityPermissionTask, runs from
// MainActivity.onResume, which ends in the signature check and is not reached here.)
@RunWith(RobolectricTestRunner.class)
public class MainUrlCheckRunnableTest {

    static final String POST = "https://www.instagram.com/p/AlicePhoto1/";

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        AppState.signOut();
        LitePal.deleteAll(DownloadModel.class);
        LitePal.deleteAll(DownloadObjectModel.class);
        AppState.grantMediaPermissions();
        AppState.roomForDownloads();
    }

    @Test
    public void aPostLinkOnTheClipboardIsDownloadedWhenTheMainScreenStarts() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", POST));

        // Created and shown, never resumed: onResume ends in the signature check.
        Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).visible();
        waitUntil(50, () -> LitePal.where("url=? and isDownloadFinish=1", POST).count(DownloadModel.class) == 1);

        DownloadObjectModel photo = LitePal.where("isDownloadFinish=1").findFirst(DownloadObjectModel.class);
        assertTrue(new File(photo.getSaveFilePath()).isFile());
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.download_completed)));
    }
}
