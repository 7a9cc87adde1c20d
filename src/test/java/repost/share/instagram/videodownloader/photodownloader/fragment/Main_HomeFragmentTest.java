/*
 * Seeds LitePal with one download: its author, the download record and one photo object, tied
 * together by download id and author id. It then opens MainActivity and checks that the home
 * fragment lists that download with the author's username in its row. Unlike the other tests it
 * does not call AppState. The setup clears preferences, drops SessionManager's cached user and
 * cookies, and starts the local server directly.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.PrefsStore;
import app.download.util.SessionManager;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

import testsupport.AppState;

// The home tab's download list, read from the stored downloads. The main screen is created,
// started and shown but not resumed (its onResume ends in the signature check), so the test
// resumes the tab itself, as the fragment manager does right after the activity's onResume.
@RunWith(RobolectricTestRunner.class)
public class Main_HomeFragmentTest {

    @Before
    public void clearState() throws Exception {
        // commit writes at once, so the cleared preferences are in place before the activity reads
        // them.
        PrefsStore.Holder.INSTANCE.prefs.edit().clear().commit();
        // Both caches are nulled on the shared SessionManager holder, so no user or cookie from an
        // earlier test is reused.
        SessionManager.SessionManagerHolder.instance.userCache = null;
        SessionManager.SessionManagerHolder.instance.cookieCache = null;
        server.LocalServer.start();
    }

    @Test
    public void theHomeTabListsTheStoredUnfinishedDownloadWithItsAuthor() throws Exception {
        // The author row with id 1001 is saved first; the row checked at the end shows this
        // record's username.
        new DownloadUserModel("Alice Demo", "alice.demo", "1001", "").save();
        // The download and its single object share download id 31000000000000001 and author id
        // 1001, which is how the three records belong together.
        DownloadModel download = new DownloadModel();
        download.setDownloadId("31000000000000001");
        download.setAutherId("1001");
        download.setTitle("Evening light at the pier #sunset");
        // An item count of 1 matches the one DownloadObjectModel saved below.
        download.setDownloadItemCount(1);
        download.save();
        DownloadObjectModel photo = new DownloadObjectModel();
        photo.setDownloadId("31000000000000001");
        photo.setDownloadObjectId("31000000000000001");
        photo.setAutherId("1001");
        // No file exists at this path; the row is listed from the stored records alone.
        photo.setSaveFilePath("/nowhere/alice.demo_31000000000000001.jpg");
        photo.save();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).visible().get();
        Main_HomeFragment home = activity.homeFragment;
        // onResume is called only once the pager has an adapter, so the fragment is resumed after
        // the pager holding it is built.
        AppState.idleUntil(() -> activity.viewPager.getAdapter() != null);
        home.onResume();
        // The adapter fills after the stored records are read, so the test waits until it is no
        // longer empty.
        AppState.idleUntil(50, () -> !home.adapter.getData().isEmpty());
        // One more idle lets the row be laid out, so getChildAt(0) below finds a view.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, home.adapter.getData().size());
        assertEquals("31000000000000001", ((DownloadModel) home.adapter.getData().get(0)).getDownloadId());
        assertEquals(View.VISIBLE, home.recyclerView.getVisibility());
        View row = home.recyclerView.getChildAt(0);
        assertNotNull(row);
        // The username appears even though the download stores only the author id, so the row must
        // match id 1001 to the saved author.
        assertEquals("alice.demo", ((TextView) row.findViewById(R.id.tv_download_auther_name)).getText().toString());
    }
}
