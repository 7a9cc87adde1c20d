/*
 * Drives the post viewer's toolbar menu for one signed-out photo post and checks the intents and
 * dialogs it produces. Setup empties both download tables and grants media permissions. It points
 * the download folder at this test's external files dir and creates the FileProvider. It then
 * opens ShowActivity with the post link in SEND_URL and waits until its adapter holds the single
 * photo. Repost and share work on that photo's file at getSaveFilePath. Open depends only on which
 * activities the package manager reports as handling http and https links.
 */
package app.download.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppState.waitUntil;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.download.manager.DownloadDirectory;
import app.ui.dialog.TipsDialog;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

import testsupport.AppState;

// From the viewer's menu: a saved file is reposted to the network's app (and shared)
// as a content URI of the app's FileProvider; "open" hands the post to the network's app when it is
// installed and to the browser otherwise.
@RunWith(RobolectricTestRunner.class)
public class InstagramHelperTest {

    /**
     * Passed to the viewer as SEND_URL; the open test expects this same string back as the VIEW
     * intent's data, in both the browser and the app case.
     */
    static final String POST = "https://www.instagram.com/p/AlicePhoto1/";
    /**
     * Rebuilt in every setup; photo is the adapter's first and only item, and its save path is
     * what the repost test writes and the share test deletes.
     */
    ShowActivity viewer;
    DownloadObjectModel photo;

    @Before
    public void openThePostSignedOut() throws Exception {
        AppState.reset();
        AppState.signOut();
        // Both tables are emptied so the viewer's single item comes from this post, not from a row
        // an earlier test left behind.
        LitePal.deleteAll(DownloadModel.class);
        LitePal.deleteAll(DownloadObjectModel.class);
        AppState.grantMediaPermissions();
        // The app picks its download folder, and FileProvider its roots, once per process; each
        // test has its own storage, so both are set up for it.
        DownloadDirectory.Holder.INSTANCE.path = RuntimeEnvironment.getApplication()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // The provider is looked up with InstagramHelper.PACKAGE_NAME as its authority; the repost
        // test later expects that same string as the content URI's authority, so helper and
        // provider must agree on it.
        Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication()
                .getPackageManager().resolveContentProvider(InstagramHelper.PACKAGE_NAME, 0));
        viewer = Robolectric.buildActivity(ShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowActivity.class).putExtra("SEND_URL", POST)).setup().get();
        // Reading item 0 before the viewer has loaded the post would fail on an empty adapter, so
        // the test polls for exactly one item first.
        waitUntil(() -> viewer.adapter.getItemCount() == 1);
        photo = (DownloadObjectModel) viewer.adapter.getItem(0);
    }

    @Test
    public void aSavedPhotoIsRepostedToTheNetworksAppAsAContentUri() throws Exception {
        byte[] bytes = "saved photo".getBytes(StandardCharsets.UTF_8);
        // The file is written where the item says it was saved, creating missing parent folders;
        // repost needs it to exist, and its 11 bytes are checked again through the provider.
        File saved = new File(photo.getSaveFilePath());
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), bytes);

        viewer.toolbar.getMenu().performIdentifierAction(R.id.menu_repost, 0);

        // The started intent is a chooser wrapping the real ACTION_SEND, so the send intent is
        // read from its EXTRA_INTENT.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("com.instagram.android", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("repost.share.instagram.videodownloader.photodownloader", stream.getAuthority());
        // The app's FileProvider resolves the URI back to the saved file.
        try (Cursor file = viewer.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            // FileProvider answers DISPLAY_NAME and SIZE from the file the URI maps to, so the
            // matching name and a size of 11 ("saved photo" in UTF-8) show the URI leads to the
            // file written above.
            assertEquals(saved.getName(), file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(bytes.length, file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        // The caption goes to the clipboard for pasting into the new post.
        waitUntil(() -> clipboard().hasPrimaryClip());
        // contains, not equals, so any text the app adds around the caption does not fail the
        // check.
        assertTrue(clipboard().getPrimaryClip().getItemAt(0).getText().toString().contains("Evening light at the pier #sunset"));
    }

    @Test
    public void aFileThatIsGoneIsNotSharedAndTheUserIsTold() throws Exception {
        // The result of delete is ignored, so the test holds whether or not the file was there
        // before.
        new File(photo.getSaveFilePath()).delete();

        viewer.toolbar.getMenu().performIdentifierAction(R.id.menu_share, 0);

        // getNextStartedActivity returns null when nothing was started, which shows share stops
        // before any intent is sent.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openGoesToTheNetworksAppWhenInstalledAndToTheBrowserOtherwise() throws Exception {
        // With checkActivities on, Robolectric refuses to start an intent that no installed
        // activity resolves, so what open can launch depends on the handlers added below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        // Only a browser handles the link at first, so open must fall back to a plain VIEW intent
        // with no package set.
        handleView(browser);

        viewer.toolbar.getMenu().performIdentifierAction(R.id.menu_open, 0);
        // The browser intent may be started after the menu call returns, so it is polled for
        // before being read.
        waitUntil(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent web = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(POST, web.getDataString());
        assertNull(web.getPackage());

        // The browser stays installed while the app's handler is added, so the second open must
        // pick the network's app because it is present, not because the browser is gone.
        handleView(new ComponentName("com.instagram.android", "com.instagram.android.activity.UrlHandlerActivity"));
        viewer.toolbar.getMenu().performIdentifierAction(R.id.menu_open, 0);
        Intent app = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals(POST, app.getDataString());
        assertEquals("com.instagram.android", app.getPackage());
    }

    /** Installs an activity that opens https links of the network. */
    static void handleView(ComponentName activity) {
        // addActivityIfNotPresent keeps a repeated call from registering the activity twice. The
        // filter matches VIEW with the DEFAULT category, which implicit starts need, for both http
        // and https.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataScheme("http");
        packages.addIntentFilterForActivity(activity, filter);
    }

    static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
