/*
 * Checks the login prompt a link check raises, once while signed out and once while signed in.
 * setUp resets state, makes room for downloads and keeps the built DownloadActivity as host, whose
 * started intents the first test inspects. Each test calls checkUrl, waits with waitForTips until
 * the prompt is showing, and then clicks one of its actions.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.download.manager.DownloadDialogHelper;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.LoginActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

import testsupport.AppState;

// The prompt a link check shows when the network wants a login (code 999): add an account,
// or, for content the signed-in account may not see, manage the accounts (local stand-in server).
@RunWith(RobolectricTestRunner.class)
public class LoginDownloadTipsDialogTest {

    /**
     * Kept so that shadowOf(host) can report the activity started by the add-account action.
     */
    Activity host;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        AppState.roomForDownloads();
        host = Robolectric.buildActivity(DownloadActivity.class).setup().get();
    }

    @Test
    public void signedOutAStoryLinkAsksToAddAnAccountAndOpensTheLogin() throws Exception {
        // A story link while signed out: the prompt shows the login_download_tips1 text and hides
        // the account-manager row.
        DownloadDialogHelper.Holder.INSTANCE.checkUrl("https://www.instagram.com/stories/alice.demo/32000000000000011/");
        LoginDownloadTipsDialog tips = waitForTips();

        assertEquals(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.login_download_tips1), tips.errorDescView.getText().toString());
        assertEquals(View.GONE, tips.accountManageView.getVisibility());

        // Add account starts LoginActivity on the login page with SEND_IS_CHECK_CONTENT set to
        // true, and closes the prompt.
        tips.addAccountView.performClick();
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("https://www.instagram.com/accounts/login/", login.getStringExtra("SEND_URL"));
        assertTrue(login.getBooleanExtra("SEND_IS_CHECK_CONTENT", false));
        assertFalse(tips.isShowing());
    }

    @Test
    public void signedInAPrivatePostOffersTheAccountManager() throws Exception {
        // Signing in first changes the prompt's text to private_content_tips and makes the
        // account-manager row visible.
        AppState.signIn();

        // The viewer does not follow the private account, so its post page holds no media.
        DownloadDialogHelper.Holder.INSTANCE.checkUrl("https://www.instagram.com/p/CarolPhoto7/");
        LoginDownloadTipsDialog tips = waitForTips();

        assertEquals(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.private_content_tips), tips.errorDescView.getText().toString());
        assertEquals(View.VISIBLE, tips.accountManageView.getVisibility());

        // The account-manager action replaces the prompt with a UserManagerDialog. Idling runs
        // that dialog's show before the checks below.
        tips.accountManageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserManagerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(tips.isShowing());
    }

    /**
     * Polls up to 400 rounds of 25 ms, about 10 seconds. A match must both have this type and be
     * showing, because getLatestDialog can return an older dialog or one already dismissed.
     */
    static LoginDownloadTipsDialog waitForTips() throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof LoginDownloadTipsDialog && dialog.isShowing()) {
                return (LoginDownloadTipsDialog) dialog;
            }
            Thread.sleep(25);
        }
        // The failure message names the latest dialog, which shows what the check raised instead.
        throw new AssertionError("no login tips dialog; latest " + ShadowDialog.getLatestDialog());
    }
}
