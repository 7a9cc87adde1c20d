/*
 * Each test drives the app's link handling from end to end and polls the main looper every 25 ms,
 * for up to 20 s, until the asynchronous answer shows up. Profile links go through
 * DownloadDialogHelper.checkUrl and come back as UserInfoModel events gathered by a subscription.
 * Post links open ShowActivity with a SEND_URL extra, and the test waits until its downloadModel
 * is filled. The signed-in state lives in two places: the stored account and the session, which is
 * refreshed by posting event 402. Failures are read from the toast text or from the text the
 * viewer shows.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.model.DownloadObjectModel;
import com.android.model.LoginUserModel;
import com.android.model.instagram.UserInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.download.manager.DownloadDialogHelper;
import app.event.EventBus;
import app.util.ErrorTexts;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import testsupport.AppState;

// The profile lookup of a profile link and the post-link handling, answered
// by the local stand-in server (stubs/server) from its data set.
@RunWith(RobolectricTestRunner.class)
public class ProfileAndPostLinkTest {

    /**
     * Every expected media link in these tests is this prefix followed by a file name.
     */
    static final String MEDIA = "https://scontent.cdninstagram.com/v/";

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // Clears the toasts of earlier tests, so that showedToast and getTextOfLatestToast see
        // only this test's toasts.
        ShadowToast.reset();
        // A device with free space, so the link checker's storage gate lets the links through.
        AppState.roomForDownloads();
        // Removes the stored session first, so the empty account posted next makes the session
        // read back no account.
        AppState.signOut();
        // Event 402 (account selected) makes SessionManager read the selected account again.
        EventBus.SingletonHolder.instance.post(402, new LoginUserModel());
    }

    /** The data set's viewer, stored and selected the way SessionManager reads the session. */
    static void signIn() {
        // AppState.signIn stores the account and returns it. Posting it refreshes the session, so
        // requests made after this carry its cookie.
        EventBus.SingletonHolder.instance.post(402, AppState.signIn());
    }

    @Test
    public void profileLinksBringBothUsersIntoTheApp() throws Exception {
        signIn();
        List<UserInfoModel> found = new ArrayList<>();
        // The subscription has to exist before checkUrl runs, or the profile event would be
        // missed.
        Disposable events = collectProfiles(found);
        try {
            DownloadDialogHelper.Holder.INSTANCE.checkUrl("https://www.instagram.com/alice.demo/");
            // Waiting for the first profile before sending the second link keeps the list in a
            // fixed order: index 0 is alice and index 1 is bob.
            waitFor(found, 1);
            // This link has no trailing slash, so both forms of a profile URL are exercised.
            DownloadDialogHelper.Holder.INSTANCE.checkUrl("https://www.instagram.com/bob.demo");
            waitFor(found, 2);
        } finally {
            // Disposed in finally, so the subscription stops adding to the list even when a wait
            // fails its assertion.
            events.dispose();
        }

        assertEquals("1001", found.get(0).getId());
        assertEquals("alice.demo", found.get(0).getUsername());
        assertEquals("Alice Demo", found.get(0).getFullName());
        assertEquals(MEDIA + "u1001_320x320.jpg", found.get(0).getProfilePicUrlHd());
        assertEquals("1002", found.get(1).getId());
        assertEquals("bob.demo", found.get(1).getUsername());
        assertEquals("Bob Demo", found.get(1).getFullName());
    }

    @Test
    public void aPostLinkSignedOutResolvesThroughItsEmbedPage() throws Exception {
        // setUp leaves the test signed out, so no cookie goes with the request.
        ShowActivity activity = show("https://www.instagram.com/p/AlicePhoto1/");

        List<DownloadObjectModel> items = activity.downloadModel.getDownloadItemModels();
        // The photo post gives a single item, and that item is not a video.
        assertEquals(1, items.size());
        assertFalse(items.get(0).isVideo());
        assertEquals(MEDIA + "31000000000000001_1080x1080.jpg", items.get(0).getLink());
        assertEquals("alice.demo", activity.downloadModel.getDownloadUser().getAutherUserName());
    }

    @Test
    public void aCarouselLinkSignedInResolvesThroughTheMediaInfo() throws Exception {
        // With a cookie the post page names the media id, and media/{id}/info gives the children.
        signIn();
        ShowActivity activity = show("https://www.instagram.com/p/AliceCarou2/");

        List<DownloadObjectModel> items = activity.downloadModel.getDownloadItemModels();
        // The carousel's children come back in post order: image, video, image.
        assertEquals(3, items.size());
        assertEquals(MEDIA + "310000000000000021_1080x1080.jpg", items.get(0).getLink());
        assertTrue(items.get(1).isVideo());
        assertEquals(MEDIA + "310000000000000022_720x1280.mp4", items.get(1).getLink());
        assertEquals(MEDIA + "310000000000000023_1080x1080.jpg", items.get(2).getLink());
    }

    @Test
    public void anUnknownUserAndAPrivatePostEndInTheAppsErrorAnswers() throws Exception {
        // An unknown user, signed in: web_profile_info answers 404, reported (333) as its message.
        signIn();
        List<UserInfoModel> found = new ArrayList<>();
        Disposable events = collectProfiles(found);
        try {
            DownloadDialogHelper.Holder.INSTANCE.checkUrl("https://www.instagram.com/nobody.demo/");
            long end = System.currentTimeMillis() + 20000;
            // Polling ends on the 404 toast or at the deadline. Idling between sleeps runs the
            // toast the background request posts to the main thread.
            while (!ShadowToast.showedToast("HTTP 404 Not Found") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
        } finally {
            events.dispose();
        }
        // Asserted again after the loop, because the loop also ends on timeout.
        assertTrue(ShadowToast.showedToast("HTTP 404 Not Found"));
        // An unknown user produces no profile event, only the error toast.
        assertTrue(found.isEmpty());

        // A private account's post without a cookie: the login-needed answer (999) and its text.
        LitePal.deleteAll(LoginUserModel.class);
        // With every account deleted, this post leaves the session without a cookie for the
        // private post.
        EventBus.SingletonHolder.instance.post(402, new LoginUserModel());
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), ShowActivity.class)
                .putExtra("SEND_URL", "https://www.instagram.com/p/CarolPhoto7/");
        ShowActivity activity = Robolectric.buildActivity(ShowActivity.class, launch).setup().get();
        TextView shown = null;
        long end = System.currentTimeMillis() + 20000;
        // Waits for a visible TextView carrying the app's no-cookie text anywhere in the viewer's
        // window.
        while (shown == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = findText(activity.getWindow().getDecorView(), ErrorTexts.getNoCookieText());
            Thread.sleep(25);
        }
        assertNotNull(shown);
        // On this error the viewer never sets a downloadModel.
        assertNull(activity.downloadModel);
    }

    /** The profiles the app posts as event 204 once a profile link is looked up. */
    static Disposable collectProfiles(final List<UserInfoModel> found) {
        // Every UserInfoModel posted as event 204 is appended to the given list. The caller must
        // dispose the returned Disposable.
        return EventBus.SingletonHolder.instance.observe(204, UserInfoModel.class).subscribe(new Consumer<UserInfoModel>() {
            @Override
            public void accept(UserInfoModel user) {
                found.add(user);
            }
        });
    }

    /** Opens the viewer on a post link, as the saved-posts and tag lists do, and waits for its post. */
    static ShowActivity show(String link) throws InterruptedException {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), ShowActivity.class).putExtra("SEND_URL", link);
        ShowActivity activity = Robolectric.buildActivity(ShowActivity.class, launch).setup().get();
        long end = System.currentTimeMillis() + 20000;
        // The viewer fills downloadModel once the post is resolved. The loop stops at that point
        // or after 20 s.
        while (activity.downloadModel == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The failure message carries the latest toast, so an error the app reported shows up in
        // the test output.
        assertNotNull("no post for " + link + " (toast: " + ShadowToast.getTextOfLatestToast() + ")", activity.downloadModel);
        return activity;
    }

    static void waitFor(List<?> list, int size) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // Stops as soon as the list reaches the size or the deadline passes.
        while (list.size() < size && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The check is for equality, not at least, so an extra unexpected event also fails.
        assertEquals(size, list.size());
    }

    /**
     * Depth-first search of the view tree. It returns the first TextView that is shown (the view
     * and all its ancestors visible) and whose text has exactly these characters, or null if none
     * matches.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
