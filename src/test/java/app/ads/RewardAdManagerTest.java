/*
 * Covers the ad gates when no ad ever loads. The tests select all four posts on a profile and
 * download them. For a regular user this shows the reward prompt: tapping watch closes it, shows
 * the loading-failed toast, and all four downloads still finish. For a VIP user no reward prompt
 * appears at all. Opening the downloads screen from the profile starts DownloadActivity directly.
 * The downloads are counted as finished rows in the database, which the setup empties beforehand.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppState.waitUntil;

import android.app.Dialog;
import android.content.Intent;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.RewardDialog;
import app.purchase.dialog.BillingManager;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

import testsupport.AppState;

// The ad gates with an ad network that never fills: downloading several posts asks for a
// rewarded ad, and when none loads the download goes on anyway; the interstitial before the
// downloads screen opens it without an ad.
@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest {

    UserProfileActivity profile;
    Profile_PostFragment posts;

    /**
     * Resets the shared singletons: not VIP, no earlier request time and no cached rewarded ad, so
     * each test starts with an ad request that cannot reuse anything. The download tables are
     * cleared so the count of 4 comes only from this test.
     */
    @Before
    public void openAliceSignedIn() throws Exception {
        AppState.reset();
        BillingManager.Holder.INSTANCE.isVip = false;
        RewardAdManager.AdManagerHolder.instance.lastRequestTime = 0;
        RewardAdManager.AdManagerHolder.instance.rewardedAd = null;
        LitePal.deleteAll(DownloadModel.class);
        LitePal.deleteAll(DownloadObjectModel.class);
        AppState.signIn();
        AppState.grantMediaPermissions();
        AppState.roomForDownloads();
        profile = Robolectric.buildActivity(UserProfileActivity.class, AppState.aliceProfile()).setup().get();
        posts = profile.postFragment;
        // Posts load asynchronously. waitUntil polls until the list holds the profile's four
        // posts.
        waitUntil(() -> posts.adapter.getData().size() == 4);
    }

    @After
    public void tearDown() {
        // isVip lives on a process-wide singleton, so it is set back even after a test that fails.
        BillingManager.Holder.INSTANCE.isVip = false;
    }

    @Test
    public void downloadingSeveralPostsOffersARewardAndGoesOnWhenNoAdLoads() throws Exception {
        // Enters selection mode and selects every post. The wait confirms the fragment has
        // collected all four before the download is started.
        profile.downloadFab.performClick();
        profile.selectAllIcon.performClick();
        waitUntil(() -> posts.posts != null && posts.posts.size() == 4);
        profile.bottomChildButton1.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RewardDialog);

        RewardDialog reward = (RewardDialog) ShadowDialog.getLatestDialog();
        assertEquals(profile.getString(R.string.reward_selected_download), reward.contentView2.getText().toString());
        // No ad fills, so the watch tap closes the dialog, shows the loading-failed toast and lets
        // the download go on.
        reward.watchView.performClick();
        waitUntil(() -> LitePal.where("isDownloadFinish=1").count(DownloadModel.class) == 4);

        assertFalse(reward.isShowing());
        assertTrue(ShadowToast.showedToast(profile.getString(R.string.loading_failed)));
    }

    @Test
    public void aVipUserGetsNoRewardPrompt() throws Exception {
        // Set before any click, so the gate sees a VIP. The reset drops dialogs recorded during
        // setup.
        BillingManager.Holder.INSTANCE.isVip = true;
        ShadowDialog.reset();
        profile.downloadFab.performClick();
        profile.selectAllIcon.performClick();
        waitUntil(() -> posts.posts != null && posts.posts.size() == 4);
        profile.bottomChildButton1.performClick();
        waitUntil(() -> LitePal.where("isDownloadFinish=1").count(DownloadModel.class) == 4);

        // Every dialog shown during the flow is checked, not just the latest.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof RewardDialog);
        }
    }

    @Test
    public void theInterstitialBeforeTheDownloadsScreenOpensItWithoutAnAd() throws Exception {
        // The count layout opens the downloads screen; with no ad loaded, the activity starts
        // right away.
        profile.downloadCountLayout.performClick();

        Intent downloads = shadowOf(profile).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), downloads.getComponent().getClassName());
    }
}
