/*
 * What happens to shared text depends on whether a MainActivity exists. Without one, ShareActivity
 * hands the link to StartupActivity. Once the launcher has started MainActivity, the link is on
 * the clipboard and MainActivity starts ShareActivity again. With MainActivity already created,
 * ShareActivity copies the link, gives MainActivity a StartUrlDownloadAction, which requests the
 * media permission, and brings it to the front. In both cases ShareActivity finishes itself.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.PrefsStore;
import app.ui.action.StartUrlDownloadAction;

import testsupport.AppState;

// The shared-link job: text shared to ShareActivity (ACTION_SEND, text/plain) reaches the main
// screen, through the launcher when the main screen is not running. MainActivity is created and
// never resumed (its onResume ends in the signature check).
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    static final String LINK = "https://www.instagram.com/p/AlicePhoto1/";

    @Before
    public void clearState() {
        AppState.reset();
    }

    @Test
    public void withoutTheMainScreenTheLinkGoesThroughTheLauncherOntoTheClipboard() throws Exception {
        // The activity is only created: its work, starting the next screen and finishing, is done
        // in onCreate.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shareIntent()).create().get();
        Intent startup = shadowOf(share).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), startup.getComponent().getClassName());
        assertEquals(LINK, startup.getStringExtra("SEND_SHARE_TEXT"));
        assertTrue((startup.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The policy flag is set before the launcher is built, so StartupActivity starts the next
        // screen. StartupActivityTest.nextStarted returns that intent.
        PrefsStore.Holder.INSTANCE.putBoolean("IS_AGREE_POLICY", true);
        StartupActivity launcher = Robolectric.buildActivity(StartupActivity.class, startup).setup().get();
        Intent mainIntent = StartupActivityTest.nextStarted(launcher);
        // The main screen is created and started from the launcher's intent, which carries the
        // shared text on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).create().start().get();

        assertEquals(LINK, clipboardText());
        assertTrue(share.isFinishing());
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void withTheMainScreenRunningTheLinkStartsADownloadThere() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().get();
        shadowOf(main).clearNextStartedActivities();

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shareIntent()).create().get();

        assertEquals(LINK, clipboardText());
        // The shared link is stored as the main screen's pending action, waiting for the
        // permission result.
        assertTrue(main.permissionAction instanceof StartUrlDownloadAction);
        assertEquals(LINK, ((StartUrlDownloadAction) main.permissionAction).text);
        assertTrue(share.isFinishing());
        // The download waits for the media permission, which the main screen asks for; the main
        // screen is brought to the front.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_MEDIA_IMAGES));
        // The first intent ShareActivity started is skipped; the second is the one that brings the
        // main screen forward.
        shadowOf(share).getNextStartedActivity();
        Intent front = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), front.getComponent().getClassName());
        assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    static Intent shareIntent() {
        // The class is set explicitly, so Robolectric builds ShareActivity from this intent. The
        // type and the extra match a plain-text share.
        return new Intent(Intent.ACTION_SEND).setClass(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, LINK);
    }

    static String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; this fails if nothing was ever copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
