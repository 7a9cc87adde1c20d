/*
 * Opens FeedbackDialog twice from the settings screen's feedback row and checks what its OK button
 * starts. Started intents are cleared first, so only the dialog's intents are seen. The first
 * dialog is confirmed empty and must close with nothing started. The second has text typed in and
 * must close and start a single ACTION_SENDTO intent.
 */
package app.ui.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

import testsupport.AppState;

// The feedback e-mail, opened from the settings screen: the typed text goes out as a mailto:
// e-mail with the system info appended; blank feedback sends nothing.
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {

    @Before
    public void clearState() {
        AppState.reset();
    }

    @Test
    public void theFeedbackGoesOutAsAnEmailAndBlankFeedbackDoesNot() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Clearing the intents setup started keeps getNextStartedActivity tied to what the dialog
        // does.
        shadowOf(settings).clearNextStartedActivities();

        settings.feedbackView.performClick();
        // Each click opens a new dialog, taken as the latest one shown.
        FeedbackDialog blank = (FeedbackDialog) ShadowDialog.getLatestDialog();
        blank.okView.performClick();
        assertFalse(blank.isShowing());
        // Null shows the empty input was dropped rather than sent.
        assertNull(shadowOf(settings).getNextStartedActivity());

        settings.feedbackView.performClick();
        FeedbackDialog dialog = (FeedbackDialog) ShadowDialog.getLatestDialog();
        dialog.inputEdit.setText("The story download stops at 90%");
        dialog.okView.performClick();

        assertFalse(dialog.isShowing());
        Intent email = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[]{"feedback@app.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the typed text and a newline, so the system info is appended after
        // the user's words, not before them.
        assertTrue(text.startsWith("The story download stops at 90%\n"));
        assertTrue(text.contains("System Info (Version"));
        // Only the subject's ending is fixed; its start is not checked.
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" - Feedback"));
    }
}
