/*
 * Checks the remote bulletin flow. A presenter is built the way the main screen's init task builds
 * it. It fetches the bulletin for the current language code from the local server, and the main
 * screen's callback shows it in a TipsDialog and marks the day. A second bulletin handed in on the
 * same day shows no further dialog.
 */
package app.bulletin.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.android.model.BulletinModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.language.LanguageManager;
import app.ui.dialog.TipsDialog;
import app.util.DailyMark;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;

import testsupport.AppState;

// The remote bulletin: the main screen's presenter fetches {lang}/bulletin/bulletin.json from
// api.example (the local server) and the main screen shows it in a dialog, at most once a day.
// MainActivity is created and never resumed (its onResume ends in the signature check).
@RunWith(RobolectricTestRunner.class)
public class BulletinLoadPresenterTest {

    @Before
    public void clearState() {
        AppState.reset();
    }

    @Test
    public void theBulletinIsFetchedAndShownOnceADay() throws Exception {
        // Serves the requests sent to api.example for this test.
        server.LocalServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().get();

        // As MainActivityInitTask requests it.
        BulletinLoadPresenter presenter = new BulletinLoadPresenter(new MainActivity.BulletinCallback(main), "https://api.example/bulletin/");
        // The service call is built for the app's current language code and passed to load
        // together with the presenter's callback.
        presenter.load(presenter.service.getBulletin(LanguageManager.LanguageManagerHolder.INSTANCE.getLanguageCode()), new BulletinLoadCallback(presenter));

        TipsDialog dialog = null;
        // The response arrives off the main thread. Each round drains the main looper and then
        // sleeps 25 ms, for up to 400 rounds, about 10 seconds.
        for (int i = 0; i < 400 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof TipsDialog && latest.isShowing()) {
                dialog = (TipsDialog) latest;
            } else {
                Thread.sleep(25);
            }
        }
        assertNotNull("no bulletin was shown", dialog);
        assertEquals("Welcome", dialog.titleView.getText().toString());
        assertTrue(dialog.descView.getText().toString().contains("Notices from the local stand-in."));
        // The same key that the main screen checks before showing a bulletin again.
        assertTrue(DailyMark.isMarkedToday("SAVE_TODAY_SHOW_CLICK_BULLETIN"));

        BulletinModel again = new BulletinModel();
        again.setIsShow(true);
        again.setTitle("Second");
        main.handleBulletin(again);
        // The daily mark is already set, so the second bulletin adds no dialog and the first is
        // still the only one shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
