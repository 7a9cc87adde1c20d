/*
 * Covers the main screen's add-link dialog. When shown, it prefills the link from the clipboard
 * and shows a clear icon while there is text. The clear icon empties the field and hides itself.
 * OK closes the dialog, keeps a StringDownloadAction with the typed link as the pending permission
 * action, and requests media permissions. When signed out with permissions granted, a reel link
 * leads to the login tips dialog with the no-cookie text and the add-account link. No download or
 * object row is saved in that case.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.action.StringDownloadAction;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

import testsupport.AppState;

// Adding a download link by hand: the main screen's add-link dialog, prefilled from the clipboard,
// hands the typed link to the download once the media permission is there; signed out, a video
// link ends in the login prompt (local stand-in server). MainActivity is created
// and never resumed (its onResume ends in the signature check).
@RunWith(RobolectricTestRunner.class)
public class AddLinkDialogTest {

    @Before
    public void clearState() {
        AppState.reset();
    }

    @Test
    public void theDialogOffersTheClipboardAndHandsTheTypedLinkToTheDownload() {
        // The clip must be set before the dialog is shown, because the prefill reads the clipboard
        // then.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "https://www.instagram.com/p/AlicePhoto1/"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().get();

        main.showAddLinkDialog();
        AddLinkDialog dialog = (AddLinkDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("https://www.instagram.com/p/AlicePhoto1/", dialog.linkInput.getText().toString());
        assertEquals(View.VISIBLE, dialog.clearIcon.getVisibility());

        dialog.clearIcon.performClick();
        assertEquals("", dialog.linkInput.getText().toString());
        assertEquals(View.GONE, dialog.clearIcon.getVisibility());

        dialog.linkInput.setText("https://www.instagram.com/reel/BobReel1/");
        // No media permission is granted after reset, so the download waits as permissionAction
        // while the permission is requested.
        dialog.okButton.performClick();

        assertFalse(dialog.isShowing());
        assertTrue(main.permissionAction instanceof StringDownloadAction);
        assertEquals("https://www.instagram.com/reel/BobReel1/", ((StringDownloadAction) main.permissionAction).url);
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_MEDIA_IMAGES));
    }

    @Test
    public void signedOutAReelLinkEndsInTheLoginPromptWithNothingQueued() throws Exception {
        // The reel's embed page, all a signed-out check gets, holds no video address.
        AppState.signOut();
        // With the permission granted and storage room available, the link goes straight to the
        // check instead of the permission request.
        AppState.grantMediaPermissions();
        AppState.roomForDownloads();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().get();

        main.showAddLinkDialog();
        AddLinkDialog dialog = (AddLinkDialog) ShadowDialog.getLatestDialog();
        dialog.linkInput.setText("https://www.instagram.com/reel/AliceReel03/");
        dialog.okButton.performClick();
        // Waits with the helper shared with LoginDownloadTipsDialogTest until the tips dialog
        // appears.
        LoginDownloadTipsDialog tips = LoginDownloadTipsDialogTest.waitForTips();

        // The same string ErrorTexts.getNoCookieText returns, which selects the login variant with
        // its add-account link.
        assertEquals(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.login_download_tips1), tips.errorDescView.getText().toString());
        assertEquals(View.VISIBLE, tips.addAccountView.getVisibility());
        // The failed check saves nothing, so both tables stay empty.
        assertEquals(0, LitePal.count(DownloadModel.class));
        assertEquals(0, LitePal.count(DownloadObjectModel.class));
    }
}
