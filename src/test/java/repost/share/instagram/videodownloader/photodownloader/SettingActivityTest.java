/*
 * The settings screen is built with the defaults after a reset: mobile data and content check on,
 * cover image off. One click is made on each row, then ten on add and one on sub. The results are
 * read straight from PrefsStore. A second, freshly built screen must show the stored values, which
 * proves the screen reads preferences when it is created.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.PrefsStore;

import testsupport.AppState;

// The settings screen: a tap on a row flips its switch and the switch stores its preference; the
// thread counter stores DOWNLOAD_COUNT (at most 12); a reopened screen shows what was stored.
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void clearState() {
        AppState.reset();
    }

    @Test
    public void theRowsStoreTheirPreferencesAndTheScreenShowsThemAgain() {
        PrefsStore prefs = PrefsStore.Holder.INSTANCE;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(settings.mobileDataSwitch.isChecked());
        assertTrue(settings.checkContentSwitch.isChecked());
        assertFalse(settings.coverImageSwitch.isChecked());

        settings.mobileDataLayout.performClick();
        settings.checkContentLayout.performClick();
        settings.coverImageLayout.performClick();
        // Ten adds run into the cap of 12 from any start value of 2 or more, so the single sub
        // afterwards leaves 11.
        for (int i = 0; i < 10; i++) {
            settings.addButton.performClick();
        }
        settings.subButton.performClick();

        // The defaults passed to these getters are the opposite of the expected values, so a
        // preference that was never written fails the check.
        assertFalse(prefs.getBoolean("IS_USE_MOBILE_DATA", true));
        assertFalse(prefs.getBoolean("IS_CHECK_DOWNLOAD_CONTENT", true));
        assertTrue(prefs.getBoolean("IS_DOWNLOAD_VIDEO_COVER_IMAGE", false));
        assertEquals(11, prefs.getInt("DOWNLOAD_COUNT", 5));

        // A second click flips the switch back, and the new value is stored at once, with no need
        // to leave the screen.
        settings.mobileDataLayout.performClick();
        assertTrue(prefs.getBoolean("IS_USE_MOBILE_DATA", false));

        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(reopened.mobileDataSwitch.isChecked());
        assertFalse(reopened.checkContentSwitch.isChecked());
        assertTrue(reopened.coverImageSwitch.isChecked());
        // The counter is shown as plain text, "11".
        assertEquals("11", reopened.downloadCountText.getText().toString());
    }
}
