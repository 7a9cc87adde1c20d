package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.model.LanguageModel;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.PrefsStore;
import repost.share.instagram.videodownloader.photodownloader.HelpActivity;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

import testsupport.AppState;

// The language picker of the settings screen: it lists the 27 choices with the saved one marked;
// confirming a picked row stores its code and ends the settings screen with result 3006, on which
// the main screen restarts in that language. A right-to-left language mirrors the screens.
@RunWith(RobolectricTestRunner.class)
public class LanguageDialogTest {

    @Before
    public void clearState() {
        AppState.reset();
    }

    @Test
    public void aPickedLanguageIsStoredAndEndsTheSettingsScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.languageLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LanguageDialog dialog = (LanguageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        List<LanguageModel> languages = dialog.languageAdapter.getData();
        assertEquals(27, languages.size());
        assertEquals("*", languages.get(dialog.languageAdapter.selectedPosition).getCode());
        int german = -1;
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getCode().equals("de")) {
                german = i;
            }
        }
        dialog.languageList.findViewHolderForAdapterPosition(german).itemView.findViewById(R.id.rl_content).performClick();
        dialog.selectedView.performClick();

        assertEquals("de", PrefsStore.Holder.INSTANCE.getString("SAVE_SETTING_LANGUAGE_CODE", "*"));
        assertFalse(dialog.isShowing());
        assertEquals(3006, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());

        // The main screen, restarted on that result, speaks the picked language.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals("Herunterladen", main.homeTabLabel.getText().toString());
    }

    @Test
    public void aRightToLeftLanguageMirrorsTheScreens() {
        PrefsStore.Holder.INSTANCE.putString("SAVE_SETTING_LANGUAGE_CODE", "ar");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(View.LAYOUT_DIRECTION_RTL, help.toolbar.getLayoutDirection());
    }

    /** The next test's application starts in the system language again. */
    @After
    public void followSystem() {
        PrefsStore.Holder.INSTANCE.prefs.edit().clear().commit();
    }
}
