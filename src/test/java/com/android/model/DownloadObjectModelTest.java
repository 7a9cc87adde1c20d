/*
 * Drives the post viewer under Robolectric and checks what its three copy menu items put on the
 * clipboard. Setup signs out, empties the stored users, downloads and download items, opens
 * ShowActivity with the post link as SEND_URL, and waits until the adapter holds the post's one
 * item. Each test then goes through copy(), which empties the clipboard, fires one menu item and
 * waits for a new clip. Only the second test stores an author record before copying, and only its
 * caption gains the credit line.
 */
package com.android.model;

import static org.junit.Assert.assertEquals;
import static testsupport.AppState.waitUntil;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

import testsupport.AppState;

// The copy helpers as the viewer's menu runs them: the post link, the caption (credited to
// its author once the app knows them from a download) and the caption's hashtags go to the clipboard.
@RunWith(RobolectricTestRunner.class)
public class DownloadObjectModelTest {

    /**
     * The post the viewer opens; the link copy must come back as this exact string, trailing slash
     * included.
     */
    static final String POST = "https://www.instagram.com/p/AlicePhoto1/";
    ShowActivity viewer;

    @Before
    public void openThePostSignedOut() throws Exception {
        AppState.reset();
        AppState.signOut();
        // The user table is emptied too, because an author record left by the second test would
        // give the first test's caption a credit line.
        LitePal.deleteAll(DownloadUserModel.class);
        LitePal.deleteAll(DownloadModel.class);
        LitePal.deleteAll(DownloadObjectModel.class);
        AppState.grantMediaPermissions();
        viewer = Robolectric.buildActivity(ShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowActivity.class).putExtra("SEND_URL", POST)).setup().get();
        // The copy actions work on the loaded post, so the tests start only once its single item
        // is in the adapter.
        waitUntil(() -> viewer.adapter.getItemCount() == 1);
    }

    @Test
    public void copiesTheLinkTheCaptionAndItsTags() throws Exception {
        assertEquals(POST, copy(R.id.menu_copy_link));
        assertEquals(viewer.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Evening light at the pier #sunset", copy(R.id.menu_copy_all));
        // Trimmed so that only the tag itself is compared, whatever spacing surrounds it in the
        // copied text.
        assertEquals("#sunset", copy(R.id.menu_copy_tag).trim());
    }

    @Test
    public void theCaptionCreditsAnAuthorTheAppHasDownloadedFrom() throws Exception {
        DownloadUserModel alice = new DownloadUserModel();
        // Only the id and username are set; with this record saved, the copied caption starts with
        // a line naming the username.
        alice.setAutherId("1001");
        alice.setAutherUserName("alice.demo");
        alice.save();

        // The credit line and the caption are joined by a newline, with the caption unchanged
        // after it.
        assertEquals("#Repost @alice.demo\nEvening light at the pier #sunset", copy(R.id.menu_copy_all));
    }

    /** Runs the viewer's menu item and returns what lands on the clipboard. */
    String copy(int menuItem) throws InterruptedException {
        ClipboardManager clipboard = (ClipboardManager) viewer.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clearing first means the wait below can only end on a clip written by this menu action,
        // not one left by an earlier copy.
        clipboard.clearPrimaryClip();
        // Runs the item as a tap on it would; 0 passes no extra flags.
        viewer.toolbar.getMenu().performIdentifierAction(menuItem, 0);
        // The clip may be written after the action returns, so this polls until one exists.
        waitUntil(() -> clipboard.hasPrimaryClip());
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
