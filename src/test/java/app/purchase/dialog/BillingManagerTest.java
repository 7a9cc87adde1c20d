/*
 * Runs the remove-ads billing flow through the main screen against a BillingClient whose reported
 * purchases each test sets with setPurchasesForTest. BillingManager is a shared singleton. Setup
 * therefore drops its client and VIP flag and clears the purchase list, and teardown clears the
 * list again so no purchase leaks into later tests. startMain builds MainActivity up to visible
 * and waits for its pager adapter; billing is ready after that call. The tests then read the
 * manager's fields, the main screen's VIP views, the IS_PURCHASE preference and the dialogs
 * Robolectric recorded.
 */
package app.purchase.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.config.PrefsStore;
import app.event.EventBus;
import app.ui.dialog.LoadingDialog;
import io.reactivex.disposables.Disposable;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

import testsupport.AppState;

// The remove-ads subscription: the main screen connects billing and asks the store for
// purchases. The stand-in store knows its products by id only and knows no purchase, so the app stays
// not-VIP and its remove-ads entry lists the products; a purchase the store reports is judged by the
// app's own verifier.
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    /**
     * The app's own instance; setup writes its fields directly so state from an earlier test does
     * not carry over.
     */
    final BillingManager billing = BillingManager.Holder.INSTANCE;

    @Before
    public void setUp() {
        AppState.reset();
        AppState.signOut();
        // Cleared so the client read later, including launchedFlow, is the one set up during this
        // test's startMain.
        billing.billingClient = null;
        billing.isVip = false;
        BillingClient.setPurchasesForTest(null);
    }

    @After
    public void tearDown() {
        BillingClient.setPurchasesForTest(null);
    }

    @Test
    public void anUnpaidUserIsNotVipAndTheRemoveAdsEntryShowsOneRowPerProduct() throws Exception {
        MainActivity main = startMain();

        assertTrue(billing.isReady());
        assertFalse(billing.isVip);
        assertEquals(View.VISIBLE, main.vipMenuLayout.getVisibility());

        main.removeAdsLayout.performClick();
        // Clicking remove-ads shows a LoadingDialog and then the subscription dialog. The
        // shown-dialogs list keeps that order, so the entry just before the BillingDialog is the
        // loading one, which must be dismissed by now.
        shadowOf(Looper.getMainLooper()).idle();
        BillingDialog bills = shownBillingDialog();
        Dialog loading = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().indexOf(bills) - 1);
        assertTrue(loading instanceof LoadingDialog);
        assertFalse(loading.isShowing());

        assertTrue(bills.isShowing());
        // getChildCount counts laid-out rows, so 3 means every product row was bound, one per id
        // listed below.
        assertEquals(3, bills.recyclerView.getChildCount());
        List<String> shown = new ArrayList<>();
        for (BillItem item : bills.billAdapter.getData()) {
            shown.add(item.productDetails.getProductId());
        }
        assertEquals(Arrays.asList("saveig_remove_ads_month", "saveig_remove_ads_6month", "saveig_remove_ads_year"), shown);
        assertTrue(bills.billAdapter.getData().get(0).selected);
        // The default is false here, so the check fails only if true was stored.
        assertFalse(PrefsStore.Holder.INSTANCE.getBoolean("IS_PURCHASE", false));
    }

    @Test
    public void buyStartsTheFlowForTheSelectedRowAndEndsUnpaidRestoreQueriesAgainCloseDismisses() throws Exception {
        MainActivity main = startMain();
        main.removeAdsLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BillingDialog bills = shownBillingDialog();

        // Index 1 is the six-month row, which the assertion below expects to find in the launched
        // flow's first product.
        bills.recyclerView.getChildAt(1).findViewById(R.id.rl_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        bills.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // launchedFlow holds the params of the last launch; with no purchase reported the flow
        // leaves the user unpaid.
        assertEquals("saveig_remove_ads_6month",
                billing.billingClient.launchedFlow.productDetailsParamsList.get(0).productDetails.getProductId());
        assertFalse(billing.isVip);
        assertFalse(PrefsStore.Holder.INSTANCE.getBoolean("IS_PURCHASE", false));

        // Restore asks the store again: a purchase it now reports is judged and the toast shows.
        BillingClient.setPurchasesForTest(Collections.singletonList(new Purchase("{\"purchaseToken\":\"token-2\"}", "")));
        // The success toast and a false isVip are both expected, so the toast alone does not mean
        // the purchase was accepted.
        bills.restorePurchaseView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.restore_purchase_successful), ShadowToast.getTextOfLatestToast());
        assertFalse(billing.isVip);

        bills.closeButton.performClick();
        // Close only dismisses; no billing state is checked after it.
        assertFalse(bills.isShowing());
    }

    @Test
    public void aStorePurchaseTheAppsVerifierRejectsLeavesTheUserNotVip() throws Exception {
        // VIP from an earlier run, and a purchase signed with a key that is not the app's.
        billing.isVip = true;
        // A fresh 2048-bit RSA pair is made on each run, so its public key cannot be the app's.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair key = generator.generateKeyPair();
        String json = "{\"orderId\":\"GPA.0000-0000\",\"packageName\":\"repost.share.instagram.videodownloader.photodownloader\","
                + "\"productId\":\"saveig_remove_ads_month\",\"purchaseTime\":1718000000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-1\",\"acknowledged\":false}";
        // SHA1withRSA over the exact UTF-8 bytes of the JSON gives a signature that is valid for
        // the matching public key, so a rejection comes from the key, not from a malformed
        // signature.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(key.getPrivate());
        signer.update(json.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 signature on one line, with no line breaks inside it.
        BillingClient.setPurchasesForTest(Collections.singletonList(
                new Purchase(json, Base64.encodeToString(signer.sign(), Base64.NO_WRAP))));
        List<String> purchased = new ArrayList<>();
        // Collects every String posted on event 901 while the main screen starts; it is disposed
        // right after startMain so later posts are not counted.
        Disposable vipEvents = EventBus.SingletonHolder.instance.observe(901, String.class).subscribe(purchased::add);

        MainActivity main = startMain();
        vipEvents.dispose();

        assertFalse(billing.isVip);
        // The default here is true, so this passes only if false was actually stored, not merely
        // if nothing was written.
        assertFalse(PrefsStore.Holder.INSTANCE.getBoolean("IS_PURCHASE", true));
        assertTrue(purchased.isEmpty());
        assertEquals(View.VISIBLE, main.vipMenuLayout.getVisibility());
        // Rejection clears the isVip set above: the VIP menu stays visible and the VIP flag view
        // is hidden.
        assertEquals(View.GONE, main.vipFlagView.getVisibility());
    }

    /** The bulletin's dialog may come after it, so the subscription dialog is looked up by its type. */
    static BillingDialog shownBillingDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BillingDialog) {
                return (BillingDialog) dialog;
            }
        }
        throw new AssertionError("no subscription dialog shown");
    }

    /** Created and shown, never resumed: onResume ends in the signature check. */
    static MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).visible().get();
        // The pager getting an adapter marks the end of setup; the extra idle then runs whatever
        // was posted after that before the tests read any state.
        AppState.idleUntil(() -> main.viewPager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.viewPager.getAdapter() != null);
        return main;
    }
}
