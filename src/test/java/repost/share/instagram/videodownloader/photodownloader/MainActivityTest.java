package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.model.LoginUserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.adapter.TabPagerAdapter;

import testsupport.AppState;

// The main screen: drawer, bottom navigation and its two tabs. The activity is created and started
// and shown (its window attached, so the pager's posted setup runs) but not resumed: its onResume
// ends in the app's signature check, which this host cannot pass.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void clearState() throws Exception {
        AppState.reset();
    }

    @Test
    public void signedOutTheMainScreenShowsTheDrawerAndTheDownloadTabFirst() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).visible().get();
        TabPagerAdapter tabs = waitForTabs(activity);

        assertNotNull(activity.drawerLayout);
        assertEquals(View.VISIBLE, activity.homeTabLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.feedTabLayout.getVisibility());
        assertEquals(2, tabs.getCount());
        assertSame(activity.homeFragment, tabs.getItem(0));
        assertSame(activity.feedFragment, tabs.getItem(1));
        assertEquals(0, activity.viewPager.getCurrentItem());

        activity.feedTabLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, activity.currentPage);

        activity.openDrawer();
        assertTrue(activity.drawerLayout.isDrawerOpen(8388611));
    }

    @Test
    public void signedInTheFeedTabComesFirstAndTheDrawerNamesTheAccount() throws Exception {
        LoginUserModel viewer = AppState.signIn();
        viewer.setAutherName("Demo Viewer");
        viewer.save();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).visible().get();
        TabPagerAdapter tabs = waitForTabs(activity);

        assertSame(activity.feedFragment, tabs.getItem(0));
        assertSame(activity.homeFragment, tabs.getItem(1));
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(1, activity.currentPage);
        assertEquals("demo_viewer", activity.userNameView.getText().toString());
    }

    /** The selected account is loaded on the thread pool; the tabs are built back on the main thread. */
    static TabPagerAdapter waitForTabs(MainActivity activity) throws InterruptedException {
        AppState.idleUntil(() -> activity.viewPager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the tabs were never built", activity.viewPager.getAdapter());
        return (TabPagerAdapter) activity.viewPager.getAdapter();
    }
}
