/*
 * Builds the account manager over two stored logins and checks what a tap, a delete and the add
 * row do to the table and the session. setUp stores account 1000 as selected and account 1001 as
 * not selected, builds DownloadActivity as host, shows the dialog directly and waits until its
 * adapter has loaded both rows. The session helper asks SessionManager for the request headers and
 * waits for its callback, so a test can read which account's cookie is active.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.model.LoginUserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.download.util.SessionManager;
import app.ui.dialog.TipsDialog;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.LoginActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

import testsupport.AppState;

// The account manager lists the stored logins; a tap selects one as the session, the delete
// icon removes one, and the add row opens the login page. Opened as the screens' "switch account"
// buttons open it.
@RunWith(RobolectricTestRunner.class)
public class UserManagerDialogTest {

    Activity host;
    UserManagerDialog dialog;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // The tests read the child at position 1 as account 1001, so both tests depend on that row
        // order.
        login("1000", "demo_viewer", true, 2000L);
        login("1001", "alice.demo", false, 1000L);
        host = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        dialog = new UserManagerDialog(true, host);
        dialog.show();
        // The adapter loads asynchronously; up to 100 rounds are idled until both rows are in.
        AppState.idleUntil(100, () -> dialog.userAdapter.getData().size() >= 2);
        assertEquals(2, dialog.recyclerView.getChildCount());
    }

    static void login(String id, String name, boolean selected, long addTime) {
        LoginUserModel user = new LoginUserModel();
        user.setAutherId(id);
        user.setAutherUserName(name);
        // The cookie JSON embeds the id, so a session id of s1000 or s1001 shows which account the
        // session uses.
        user.setCookies("{\"sessionid\":\"s" + id + "\",\"csrftoken\":\"t" + id + "\",\"ds_user_id\":\"" + id + "\"}");
        user.setSelected(selected);
        user.setAddTime(addTime);
        user.save();
    }

    @Test
    public void tappingAnotherAccountMakesItTheSession() throws Exception {
        // The regex keeps only the sessionid value of the cookie header, for example s1000 for the
        // selected account.
        assertEquals("s1000", session().get("cookie").replaceAll(".*sessionid=(s\\d+).*", "$1"));
        assertEquals("alice.demo", ((TextView) dialog.recyclerView.getChildAt(1).findViewById(R.id.tv_user_name)).getText().toString());

        // Tapping row 1 selects 1001 and closes the dialog, leaving exactly one selected row in
        // the table and that account in the session headers.
        dialog.recyclerView.getChildAt(1).findViewById(R.id.rl_content).performClick();
        AppState.idleUntil(() -> !dialog.isShowing());

        assertFalse(dialog.isShowing());
        assertEquals("1001", LitePal.where("isSelected=1").findFirst(LoginUserModel.class).getAutherId());
        assertEquals(1, LitePal.where("isSelected=1").count(LoginUserModel.class));
        assertEquals("s1001", session().get("cookie").replaceAll(".*sessionid=(s\\d+).*", "$1"));
        assertEquals("1001", session().get("autherId"));
    }

    @Test
    public void theDeleteIconRemovesAnAccountAndTheAddRowOpensTheLogin() throws Exception {
        // Delete asks for confirmation through a TipsDialog, and the row is removed only after its
        // OK.
        dialog.recyclerView.getChildAt(1).findViewById(R.id.iv_user_delete).performClick();
        TipsDialog confirm = (TipsDialog) ShadowDialog.getLatestDialog();
        confirm.okView.performClick();
        AppState.idleUntil(() -> dialog.userAdapter.getData().size() <= 1);

        assertEquals(1, dialog.userAdapter.getData().size());
        assertEquals(0, LitePal.where("autherId=?", "1001").count(LoginUserModel.class));
        // Deleting the unselected account leaves 1000 selected.
        assertEquals("1000", LitePal.where("isSelected=1").findFirst(LoginUserModel.class).getAutherId());

        // The add row starts LoginActivity with SEND_IS_CHECK_CONTENT set to false and keeps the
        // manager open.
        dialog.addUserLayout.performClick();
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("SEND_IS_CHECK_CONTENT", true));
        assertTrue(dialog.isShowing());
    }

    /** The session headers the app's requests carry, as SessionManager builds them. */
    static java.util.Map<String, String> session() throws InterruptedException {
        // A concurrent map, because the callback may run on another thread. The done key records
        // that the callback ran, since the headers alone could be empty.
        final java.util.Map<String, String> found = new java.util.concurrent.ConcurrentHashMap<>();
        SessionManager.SessionManagerHolder.instance.fetchCookies(new app.callback.HeaderCallback() {
            @Override
            public void onHeaders(java.util.concurrent.ConcurrentHashMap<String, String> headers) {
                found.putAll(headers);
                found.put("done", "");
            }
        });
        AppState.idleUntil(() -> found.containsKey("done"));
        return found;
    }
}
