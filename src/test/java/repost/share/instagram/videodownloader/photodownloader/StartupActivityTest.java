/*
 * Covers both branches of the launch activity's policy gate, which depends on the IS_AGREE_POLICY
 * preference. With the preference unset, a PolicyTipsDialog holds back the hand-over until its
 * consent view is clicked, which stores the flag. With it set, the activity goes straight to
 * MainActivity and passes its extras on. In both cases the start is observed through nextStarted,
 * and preferences are wiped before each test so that one test's consent never reaches the other.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.config.PrefsStore;
import app.dialog.PolicyTipsDialog;

// The launch job: the policy dialog on first launch, then the hand-over to the main screen.
@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    @Before
    public void clearSettings() {
        // commit writes at once, unlike apply, so the first test truly starts with no stored
        // consent.
        PrefsStore.Holder.INSTANCE.prefs.edit().clear().commit();
    }

    @Test
    public void firstLaunchAsksForThePolicyThenHandsTheSharedTextToTheMainScreen() throws Exception {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), StartupActivity.class)
                .putExtra("SEND_SHARE_TEXT", "https://www.instagram.com/p/AlicePhoto1/");
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PolicyTipsDialog);
        assertTrue(dialog.isShowing());
        // Nothing has started while the dialog is up: the hand-over waits for the consent click.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((PolicyTipsDialog) dialog).consentView.performClick();
        Intent main = nextStarted(activity);

        assertFalse(dialog.isShowing());
        // The flag is read with a false default; the second test stores true under the same key by
        // hand.
        assertTrue(PrefsStore.Holder.INSTANCE.getBoolean("IS_AGREE_POLICY", false));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("https://www.instagram.com/p/AlicePhoto1/", main.getStringExtra("SEND_SHARE_TEXT"));
        // After handing over, the startup activity finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAgreedLaunchGoesStraightOnWithoutTheDialog() throws Exception {
        PrefsStore.Holder.INSTANCE.putBoolean("IS_AGREE_POLICY", true);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), StartupActivity.class)
                .putExtra("SEND_SHOW_MAIN_POSITION", 1);
        // Resetting ShadowDialog drops dialogs recorded earlier, so the null check below sees only
        // this launch.
        ShadowDialog.reset();

        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
        Intent main = nextStarted(activity);

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("SEND_SHOW_MAIN_POSITION", -1));
        // With no shared text on the launch intent, the main intent carries none, while the tab
        // position passes through unchanged.
        assertFalse(main.hasExtra("SEND_SHARE_TEXT"));
    }

    /** The stored downloads are counted on the thread pool; the answer comes back on the main thread. */
    static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        // Up to 200 rounds of 25 ms each, about five seconds of sleeping, before giving up.
        for (int i = 0; i < 200; i++) {
            // Each round drains the main looper first, so a queued callback can start the activity
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        // assertNotNull on a literal null always fails with this message; the return below is
        // never reached, but Java requires it because the method returns a value.
        assertNotNull("nothing was started", null);
        return null;
    }
}
