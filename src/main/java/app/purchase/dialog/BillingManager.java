package app.purchase.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import f.b.a.a.b0;
import f.b.a.a.c0;
import f.b.a.a.y;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.ui.util.ResourceHelper;
import app.event.EventDispatcher;
import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * Singleton that connects the billing client, queries subscriptions, verifies purchases and keeps
 * the VIP state stored under "IS_PURCHASE".
 */
public class BillingManager {

    public ArrayList<f.b.a.a.i_2.b> productList = new ArrayList<>();
    public volatile boolean restoreRequested;
    public volatile int retryCount = 0;
    public Activity activity;
    public f.b.a.a.c billingClient;
    public BillingListener listener;

    public volatile boolean isVip = false;

    /**
     * Registers three subscription products, all of type "subs".
     */
    private BillingManager() {
        f.b.a.a.i_2.b.a monthProduct = new f.b.a.a.i_2.b.a();
        monthProduct.a = "saveig_remove_ads_month";
        monthProduct.b = "subs";
        productList.add(monthProduct.a());
        f.b.a.a.i_2.b.a halfYearProduct = new f.b.a.a.i_2.b.a();
        halfYearProduct.a = "saveig_remove_ads_6month";
        halfYearProduct.b = "subs";
        productList.add(halfYearProduct.a());
        f.b.a.a.i_2.b.a yearProduct = new f.b.a.a.i_2.b.a();
        yearProduct.a = "saveig_remove_ads_year";
        yearProduct.b = "subs";
        productList.add(yearProduct.a());

        // Starts from the stored flag so the VIP state is known before the client connects.
        isVip = PrefsStore.SingletonHolder.INSTANCE.getBoolean("IS_PURCHASE", false);
    }

    /**
     * Class-initialization holder: created once, on first access, with thread safety from the JVM.
     */
    public static class Holder {
        public static final BillingManager INSTANCE = new BillingManager();
    }

    /**
     * When not ready, it resets the retry budget and connects. A successful connect calls this
     * method again, so the query runs only once connected.
     */
    public void startConnection() {
        if (!isReady()) {
            retryCount = 0;
            connect();
            return;
        }

        if (isVip) {
            // Tells the UI about the cached VIP state before the query result arrives.
            ResourceHelper.InstanceHolder.INSTANCE.postOnUiThread(new StateNotifier(this));
        }

        final PurchaseResponseHandler handler = new PurchaseResponseHandler(this);
        // Query the subscription purchases on the billing client
        f.b.a.a.d_2 client = (f.b.a.a.d_2) billingClient;
        Objects.requireNonNull(client);
        // Each failure branch passes an error result straight to the handler, so the handler is
        // called even when no query runs.
        if (!client.a()) {
            f.b.a.a.g_2 billingResult = f.b.a.a.t_2.j;
            f.h.b.d.h.g.h_2 defaultList = f.h.b.d.h.g.s_2.l;
            handler.a(billingResult, f.h.b.d.h.g.b.m);
        } else if (TextUtils.isEmpty("subs")) {
            f.h.b.d.h.g.i_2.f("BillingClient", "Please provide a valid product type.");
            f.b.a.a.g_2 billingResult = f.b.a.a.t_2.e;
            f.h.b.d.h.g.h_2 defaultList = f.h.b.d.h.g.s_2.l;
            handler.a(billingResult, f.h.b.d.h.g.b.m);
        } else if (client.f(new f.b.a.a.o_2(client, "subs", handler), 30000L, new f.b.a.a.l_2(handler),
                client.b()) == null) {
            f.b.a.a.g_2 billingResult = client.d();
            f.h.b.d.h.g.h_2 defaultList = f.h.b.d.h.g.s_2.l;
            handler.a(billingResult, f.h.b.d.h.g.b.m);
        }
    }

    /**
     * isVip is reassigned for every purchase, so the last purchase in the list decides the stored
     * state. An empty list changes nothing and notifies no one.
     */
    public final void processPurchases(List<Purchase> purchases) {
        if (!isReady()) {
            return;
        }

        for (Purchase purchase : purchases) {
            // If the client disconnects mid-loop, the remaining purchases are skipped without
            // being stored.
            if (!isReady()) {
                continue;
            }
            // A "purchaseState" of 4 is pending, anything else counts as purchased
            if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                final String base64PublicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER";
                final String signedData = purchase.a;
                final String signature = purchase.b;
                boolean valid;
                try {
                    // An empty key or any exception during verification counts as invalid and
                    // clears VIP.
                    valid = !TextUtils.isEmpty(base64PublicKey)
                            && PurchaseVerifier.verifyPurchase("09210013007472883880", base64PublicKey,
                            signedData, signature);
                } catch (Exception e) {
                    valid = false;
                }

                if (valid) {
                    isVip = true;
                    // Posted for every valid purchase, including ones already acknowledged.
                    EventDispatcher.SingletonHolder.INSTANCE.postCode(901);
                    // A missing "acknowledged" field defaults to true, so only an explicit false
                    // leads to acknowledgement.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        JSONObject purchaseJson = purchase.c;
                        // "token" is read first, with "purchaseToken" as the fallback.
                        String purchaseToken = purchaseJson.optString("token",
                                purchaseJson.optString("purchaseToken"));
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        final f.b.a.a.a acknowledgePurchaseParams = new f.b.a.a.a();
                        acknowledgePurchaseParams.a = purchaseToken;
                        // The callback does nothing, so the outcome of acknowledgement is not
                        // acted on.
                        EmptyBillingCallback callback = EmptyBillingCallback.INSTANCE;
                        f.b.a.a.d_2 client = (f.b.a.a.d_2) billingClient;
                        if (!client.a()) {
                            f.b.a.a.g_2 billingResult = f.b.a.a.t_2.j;
                        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                            f.h.b.d.h.g.i_2.f("BillingClient", "Please provide a valid purchase token.");
                            f.b.a.a.g_2 billingResult = f.b.a.a.t_2.g;
                        } else if (!client.m) {
                            f.b.a.a.g_2 billingResult = f.b.a.a.t_2.b;
                        } else if (client.f(new b0(client, acknowledgePurchaseParams, callback), 30000L,
                                new c0(callback), client.b()) == null) {
                            client.d();
                        }
                    }
                } else {
                    isVip = false;
                }
            } else {
                isVip = false;
            }

            // Stored after each purchase so the state survives a restart.
            PrefsStore.SingletonHolder.INSTANCE.putBoolean2("IS_PURCHASE", isVip);

            // The toast is shown once per restore request, whether or not the purchase was valid.
            if (restoreRequested) {
                AppHelper.showToastRes(R.string.restore_purchase_successful);
                restoreRequested = false;
            }

            ResourceHelper.InstanceHolder.INSTANCE.postOnUiThread(new StateNotifierAlt(this));
        }
    }

    public boolean isReady() {
        return billingClient != null && billingClient.a();
    }

    /**
     * Does nothing when no billing client has been set.
     */
    public final void connect() {
        f.b.a.a.c billingClient = this.billingClient;
        if (null != this.billingClient) {
            if (!isReady()) {
                f.b.a.a.e_2 stateListener = new f.b.a.a.e_2() {

                    @Override
                    public void a() {
                        // retryCount is reset to 0 by startConnection, so a disconnect triggers at
                        // most one reconnect before the failure notice.
                        if (retryCount < 1) {
                            retryCount += 1;
                            connect();
                        } else {
                            ResourceHelper.InstanceHolder.INSTANCE.postOnUiThread(new FailureNotifier(this));
                        }

                    }

                    @Override
                    public void b(f.b.a.a.g_2 billingResult) {
                        // Response code 0 is the billing library's OK code.
                        if (billingResult.a_4 == 0) {
                            ResourceHelper.InstanceHolder.INSTANCE.postOnUiThread(new SuccessNotifier(this));
                            startConnection();
                        } else {
                            ResourceHelper.InstanceHolder.INSTANCE.postOnUiThread(new FailureNotifierAlt(this));
                        }
                    }
                };
                // Bind the billing client to the Play Store billing service
                f.b.a.a.d_2 client = (f.b.a.a.d_2) billingClient;
                if (client.a()) {
                    f.h.b.d.h.g.i_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
                    stateListener.b(f.b.a.a.t_2.i);
                } else if (client.a == 1) {
                    f.h.b.d.h.g.i_2.f("BillingClient",
                            "Client is already in the process of connecting to billing service.");
                    stateListener.b(f.b.a.a.t_2.d);
                } else if (client.a == 3) {
                    f.h.b.d.h.g.i_2.f("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    stateListener.b(f.b.a.a.t_2.j);
                } else {
                    // Marks the client as connecting before binding, so overlapping calls take the
                    // "already connecting" branch.
                    client.a = 1;
                    y receiverManager = client.d;
                    Objects.requireNonNull(receiverManager);
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                    f.b.a.a.x receiver = receiverManager.b;
                    Context context = receiverManager.a;
                    // The flag keeps the receiver from being registered twice.
                    if (!receiver.c) {
                        context.registerReceiver(receiver.d.b, filter);
                        receiver.c = true;
                    }
                    f.h.b.d.h.g.i_2.e("BillingClient", "Starting in-app billing setup.");
                    client.g = new f.b.a.a.s_2(client, stateListener);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            // Only a service from the Play Store package is accepted; anything
                            // else ends as unavailable.
                            if ("com.android.vending".equals(packageName) && className != null) {
                                ComponentName component = new ComponentName(packageName, className);
                                Intent explicitIntent = new Intent(intent);
                                explicitIntent.setComponent(component);
                                explicitIntent.putExtra("playBillingLibraryVersion", client.b);
                                // Flag 1 is Context.BIND_AUTO_CREATE.
                                if (client.e.bindService(explicitIntent, client.g, 1)) {
                                    f.h.b.d.h.g.i_2.e("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                f.h.b.d.h.g.i_2.f("BillingClient", "Connection to Billing service is blocked.");
                            } else {
                                f.h.b.d.h.g.i_2.f("BillingClient", "The device doesn't have valid Play Store.");
                            }
                        }
                    }
                    // Resets the state to 0 so a later connect can try again.
                    client.a = 0;
                    f.h.b.d.h.g.i_2.e("BillingClient", "Billing service unavailable on device.");
                    stateListener.b(f.b.a.a.t_2.c);
                }
            } else {
                // Already connected: report success and go straight to the query.
                ResourceHelper.InstanceHolder.INSTANCE.postOnUiThread(new SuccessNotifierDirect(this));
                startConnection();
            }
        }
    }
}
