package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.android.model.LoginUserModel;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.download.util.InstagramHelper;

import testsupport.AppState;

// Signing in through the web page. The login screen clears the cookies and opens the login
// page; once the page has gone on to the home page the screen asks it for its scripts, and when
// these name a viewer and the cookies hold the session it stores that account as the selected one
// and closes with result 60. The WebView's part (navigation, progress, running the script) is
// played here through the clients the screen gave it.
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    static final String HOME = "https://www.instagram.com/";
    static final String LOGIN = "https://www.instagram.com/accounts/login/";

    @Before
    public void setUp() {
        AppState.reset();
        LoginUserModel bob = new LoginUserModel();
        bob.setAutherId("1002");
        bob.setAutherUserName("bob.demo");
        bob.setCookies("{\"sessionid\":\"s1002\"}");
        bob.setSelected(true);
        bob.saveOrUpdate("autherId=?", "1002");
    }

    @Test
    public void aSignedInHomePageStoresTheViewerAsTheSelectedAccount() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InstagramHelper.openLogin(host, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie(HOME, "sessionid=old");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        AppState.idleUntil(50, () -> activity.agentWeb != null);
        WebView webView = activity.agentWeb.getWebCreator().getWebView();
        assertEquals(LOGIN, shadowOf(webView).getLastLoadedUrl());
        assertEquals(null, cookies.getCookie(HOME));

        // The form is sent: the site sets the session cookies and moves on to the home page.
        cookies.setCookie(HOME, "sessionid=s1000");
        cookies.setCookie(HOME, "ds_user_id=1000");
        webView.loadUrl(HOME);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        idle(1100);
        String script = shadowOf(webView).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:") && script.contains("window.local_obj.showSource(str)"));

        LoginActivity page = (LoginActivity) shadowOf(webView).getJavascriptInterface("local_obj");
        page.showSource("<script type=\"text/javascript\">window._sharedData = {\"config\":{\"csrf_token\":\"c1000\","
                + "\"viewer\":{\"id\":\"1000\",\"username\":\"demo_viewer\",\"full_name\":\"Demo Viewer\"}}};</script>");
        AppState.idleUntil(50, () -> activity.isFinishing());

        assertTrue(activity.isFinishing());
        assertEquals(60, shadowOf(activity).getResultCode());
        LoginUserModel viewer = LitePal.where("autherId=?", "1000").findFirst(LoginUserModel.class);
        assertEquals("demo_viewer", viewer.getAutherUserName());
        assertTrue(viewer.isSelected());
        assertTrue(viewer.getCookies(), viewer.getCookies().contains("\"sessionid\":\"s1000\""));
        assertTrue(viewer.getCookies(), viewer.getCookies().contains("\"user-agent\":\"" + webView.getSettings().getUserAgentString() + "\""));
        assertFalse(LitePal.where("autherId=?", "1002").findFirst(LoginUserModel.class).isSelected());
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
