package repost.share.instagram.videodownloader.photodownloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppState.waitUntil;

import android.content.Intent;

import com.android.model.DownloadModel;
import com.android.model.instagram.V2_FeedStoryTagItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.adapter.TabPagerAdapter;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

import testsupport.AppState;

// The feed tab (signed in): the home timeline from the graphql feed query and the story tray
// from reels_tray; a tray user opens that user's stories tab.
@RunWith(RobolectricTestRunner.class)
public class Main_FeedFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        AppState.signIn();
    }

    @Test
    public void showsTheTimelineOfFollowedAccountsAndTheirStoryTray() throws Exception {
        // Created and shown, never resumed: onResume ends in the signature check. The pager is built
        // once the window is attached.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).visible().get();
        waitUntil(() -> main.viewPager.getAdapter() != null);
        assertSame(main.feedFragment, ((TabPagerAdapter) main.viewPager.getAdapter()).getItem(0));

        // The page loads on its resume, which the unresumed host never passes on: given here.
        Main_FeedFragment feed = main.feedFragment;
        feed.onResume();
        waitUntil(() -> feed.feedAdapter.getData().size() == 7 && feed.storyTagAdapter != null);

        List<String> posts = new ArrayList<>();
        for (Object post : feed.feedAdapter.getData()) {
            posts.add(((DownloadModel) post).getUrl());
        }
        assertEquals(Arrays.asList("AliceReel03", "BobPhoto006", "AliceCarou2", "BobVideo005", "AlicePhoto1",
                "AliceVideo4", "ViewerPost8"), codes(posts));
        List<String> tray = new ArrayList<>();
        for (Object reel : feed.storyTagAdapter.getData()) {
            tray.add(((V2_FeedStoryTagItemModel) reel).getUser().getUsername());
        }
        assertEquals(Arrays.asList("bob.demo", "alice.demo"), tray);

        feed.storyTagList.getChildAt(1).findViewById(R.id.rl_content).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("alice.demo", profile.getStringExtra("SEND_USER_USERNAME"));
        assertEquals("1001", profile.getStringExtra("SEND_USER_ID"));
        assertEquals(2, profile.getIntExtra("SEND_SHOW_POSITION", -1));
    }

    /** The post codes of post links such as https://www.instagram.com/p/CODE/. */
    static List<String> codes(List<String> links) {
        List<String> codes = new ArrayList<>();
        for (String link : links) {
            codes.add(link.replaceAll(".*/(p|reel|tv)/([^/]+)/?$", "$2"));
        }
        return codes;
    }
}
