package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.LoginUserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.config.PrefsStore;
import app.dialog.RewardDialog;
import app.download.manager.DownloadDirectory;
import app.download.util.SessionManager;
import app.purchase.dialog.BillingManager;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

// Job 46, the ad gates with an ad network that never fills: downloading several posts asks for a
// rewarded ad, and when none loads the download goes on anyway; the interstitial before the
// downloads screen opens it without an ad.
@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest {

    UserProfileActivity profile;
    Profile_PostFragment posts;

    @Before
    public void openAliceSignedIn() throws Exception {
        server.LocalServer.start();
        PrefsStore.Holder.INSTANCE.prefs.edit().clear().commit();
        BillingManager.Holder.INSTANCE.isVip = false;
        RewardAdManager.AdManagerHolder.instance.lastRequestTime = 0;
        RewardAdManager.AdManagerHolder.instance.rewardedAd = null;
        LitePal.deleteAll(DownloadModel.class);
        LitePal.deleteAll(DownloadObjectModel.class);
        LitePal.deleteAll(LoginUserModel.class);
        LoginUserModel user = new LoginUserModel();
        user.setAutherId("1000");
        user.setAutherUserName("demo_viewer");
        user.setCookies("{\"sessionid\":\"s1000\",\"csrftoken\":\"t1000\",\"ds_user_id\":\"1000\"}");
        user.setSelected(true);
        user.save();
        SessionManager.SessionManagerHolder.instance.userCache = null;
        SessionManager.SessionManagerHolder.instance.cookieCache = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // The download folder's volume has room (the platform reports none unless told).
        ShadowStatFs.registerStats(DownloadDirectory.Holder.INSTANCE.getDownloadPath(), 1 << 20, 1 << 20, 1 << 20);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra("SEND_USER_ID", "1001")
                .putExtra("SEND_USER_USERNAME", "alice.demo")
                .putExtra("SEND_USER_NAME", "Alice Demo")
                .putExtra("SEND_USER_ICON_URL", "https://scontent.cdninstagram.com/v/u1001_150x150.jpg");
        profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        posts = profile.postFragment;
        waitUntil(() -> posts.adapter.getData().size() == 4);
    }

    @After
    public void tearDown() {
        BillingManager.Holder.INSTANCE.isVip = false;
    }

    @Test
    public void downloadingSeveralPostsOffersARewardAndGoesOnWhenNoAdLoads() throws Exception {
        profile.downloadFab.performClick();
        profile.selectAllIcon.performClick();
        waitUntil(() -> posts.posts != null && posts.posts.size() == 4);
        profile.bottomChildButton1.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RewardDialog);

        RewardDialog reward = (RewardDialog) ShadowDialog.getLatestDialog();
        assertEquals(profile.getString(R.string.reward_selected_download), reward.contentView2.getText().toString());
        reward.watchView.performClick();
        waitUntil(() -> LitePal.where("isDownloadFinish=1").count(DownloadModel.class) == 4);

        assertFalse(reward.isShowing());
        assertTrue(ShadowToast.showedToast(profile.getString(R.string.loading_failed)));
    }

    @Test
    public void aVipUserGetsNoRewardPrompt() throws Exception {
        BillingManager.Holder.INSTANCE.isVip = true;
        ShadowDialog.reset();
        profile.downloadFab.performClick();
        profile.selectAllIcon.performClick();
        waitUntil(() -> posts.posts != null && posts.posts.size() == 4);
        profile.bottomChildButton1.performClick();
        waitUntil(() -> LitePal.where("isDownloadFinish=1").count(DownloadModel.class) == 4);

        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof RewardDialog);
        }
    }

    @Test
    public void theInterstitialBeforeTheDownloadsScreenOpensItWithoutAnAd() throws Exception {
        profile.downloadCountLayout.performClick();

        Intent downloads = shadowOf(profile).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), downloads.getComponent().getClassName());
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
