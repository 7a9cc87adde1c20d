/*
 * Runs the main screen's start-up work in order. It connects billing, refreshes the header and web
 * session when a user is signed in, builds a two-tab pager whose order depends on sign-in, selects
 * the start page, schedules link handling, and requests the bulletin for the current language.
 * Most of the state it reads and writes, such as loginUser, currentPage, pendingLink and the
 * fragments, lives on the MainActivity it was built with. The link passed in is used only when
 * that activity has no pending link.
 */
package app.listeners;

import com.android.billingclient.api.BillingClient;

import app.analytics.AnalyticsHolder;
import app.bulletin.load.BulletinLoadCallback;
import app.bulletin.load.BulletinLoadPresenter;
import app.common.util.AppHelper;
import app.download.util.InstagramWebBridge;
import app.download.util.SessionManager;
import app.download.util.WebLoginCallback;
import app.language.LanguageManager;
import app.purchase.dialog.BillingManager;
import app.purchase.dialog.PurchaseUpdateListener;
import app.ui.adapter.TabPagerAdapter;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class MainActivityInitTask implements Runnable {
    public final MainActivity activity;
    public final String link;

    public MainActivityInitTask(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.link = str;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        String link = this.link;
        // The billing singleton is rebound to this activity and a new listener on every run, but
        // its client is built only while it is still null; the connection is started on each run.
        BillingManager billingManager = BillingManager.Holder.INSTANCE;
        MainViewCallback purchaseListener = new MainViewCallback(activity);
        billingManager.activity = activity;
        billingManager.restoreRequested = false;
        billingManager.listener = purchaseListener;
        if (billingManager.billingClient == null) {
            PurchaseUpdateListener updateListener = new PurchaseUpdateListener(billingManager);
            billingManager.billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(updateListener).build();
        }
        billingManager.startConnection();
        activity.updateHeader(activity.loginUser);
        if (activity.loginUser != null) {
            AnalyticsHolder analytics = AnalyticsHolder.SingletonHolder.instance;
            // A failure in analytics logging is printed and dropped, so it cannot stop the session
            // and pager set-up that follow.
            try {
                if (analytics.tracker != null) {
                    analytics.tracker.logEvent("login", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            InstagramWebBridge webBridge = InstagramWebBridge.InstanceHolder.instance;
            webBridge.loggedIn = false;
            SessionManager.SessionManagerHolder.instance.fetchCookies(new WebLoginCallback(webBridge, activity));
        }
        // Everything from here down shares one catch, so an exception during pager set-up also
        // skips link scheduling and the bulletin request.
        try {
            // The default index always lands on the download tab: signed out, that tab is first at
            // index 0; signed in, it sits after the story tab at index 1.
            if (activity.loginUser == null) {
                activity.isRtl = false;
                activity.currentPage = 0;
            } else {
                activity.isRtl = true;
                activity.currentPage = 1;
            }
            TabPagerAdapter adapter = new TabPagerAdapter(activity.getSupportFragmentManager());
            if (activity.isRtl) {
                adapter.addFragment(R.string.story, activity.feedFragment);
                adapter.addFragment(R.string.download, activity.homeFragment);
            } else {
                adapter.addFragment(R.string.download, activity.homeFragment);
                adapter.addFragment(R.string.story, activity.feedFragment);
            }
            activity.viewPager.setAdapter(adapter);
            // The offscreen limit equals the tab count, 2 here, so neither fragment is dropped
            // while the other is shown.
            activity.viewPager.setOffscreenPageLimit(adapter.getCount());
            activity.viewPager.setPageTransformer(false, new com.ToxicBakery.viewpager.transforms.ZoomOutSlideTransformer());
            // A showMainPosition of -1 means no page was requested and keeps the default chosen
            // above.
            int requestedPage = activity.showMainPosition;
            if (requestedPage != -1) {
                activity.currentPage = requestedPage;
            }
            activity.selectPage(activity.currentPage);
            int currentPage = activity.currentPage;
            // Tab state follows the index alone: 0 marks the home tab active and the feed tab
            // inactive, 1 does the reverse, and any other value changes neither.
            if (currentPage == 0) {
                activity.updateHomeTabState(true);
                activity.updateFeedTabState(false);
            } else if (currentPage == 1) {
                activity.updateFeedTabState(true);
                activity.updateHomeTabState(false);
            }
            String intentLink = activity.pendingLink;
            // On a destroyed activity, link handling is skipped. Otherwise a non-blank pendingLink
            // wins over this task's link, and the chosen runnable is posted to the shared handler
            // after 600 ms.
            if (!activity.isDestroyed()) {
                if (!AppHelper.isBlank(intentLink)) {
                    ResourceHelper resourceHelper = ResourceHelper.InstanceHolder.INSTANCE;
                    MainSaveUserRunnable intentLinkTask = new MainSaveUserRunnable(activity, intentLink);
                    resourceHelper.handler.postDelayed(intentLinkTask, 600L);
                } else {
                    ResourceHelper resourceHelper = ResourceHelper.InstanceHolder.INSTANCE;
                    MainUrlCheckRunnable linkTask = new MainUrlCheckRunnable(activity, link);
                    resourceHelper.handler.postDelayed(linkTask, 600L);
                }
            }
            MainActivity.BulletinCallback bulletinView = new MainActivity.BulletinCallback(activity);
            BulletinLoadPresenter presenter = new BulletinLoadPresenter(bulletinView, "https://api.example/bulletin/");
            String languageCode = LanguageManager.LanguageManagerHolder.INSTANCE.getLanguageCode();
            presenter.load(presenter.service.getBulletin(languageCode), new BulletinLoadCallback(presenter));
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }
}
