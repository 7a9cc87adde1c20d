/*
 * Hosts the main two-page screen (home and feed), its side drawer and the back-key handling, and
 * reacts to bulletins, billing and login events. The init methods run in order: initView binds
 * views, subscribes to events and wires click listeners; initData builds both fragments, handles
 * shared text and registers a screen on/off receiver; initListener keeps the tab highlight in step
 * with the ViewPager. Page indices pass through an RTL mapping in both selectPage and
 * onPageSelected, and the resulting currentPage drives onKeyDown. onResume runs the signature
 * check, starts billing and posts a permission task, while onPause and onDestroy stop the ad-free
 * timer and release the receiver and web bridge.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.model.BulletinModel;
import com.android.model.LoginUserModel;
import com.android.model.instagram.UserInfoModel;
import com.just.agentweb.WebLifeCycle;
import com.vallavik.core.common.view.other.XDrawerLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.dialog.AddLinkDialog;
import app.download.manager.DownloadManager;
import app.text.LinkOpenMode;
import app.language.LanguageManager;
import app.layout.ScaledSize;
import app.media.task.ActivityUtils;
import app.ui.provider.ActivityProvider;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.TipsDialog;
import app.ui.util.ResourceHelper;
import app.util.DailyMark;
import app.bulletin.type.BulletinListener;
import app.ads.AdFreeTimer;
import app.clipboard.BroadcastSink;
import app.download.util.InstagramWebBridge;
import app.purchase.dialog.BillingManager;
import app.purchase.dialog.ProductDetailsHandler;
import app.ui.action.HomeActivity;
import app.ui.action.StartDownloadServiceAction;
import app.listeners.ConfigHolder;
import app.listeners.LoginCountConsumer;
import app.listeners.MainActivityClickListener;
import app.listeners.MainActivityLoginConsumer;
import app.listeners.MainActivityPermissionTask;
import app.listeners.MainActivitySwitchClickListener;
import app.listeners.MainAddClickListener;
import app.listeners.MainBackClickListener;
import app.listeners.MainBulletinClickListener;
import app.listeners.MainClickListener;
import app.listeners.MainDarkModeListener;
import app.listeners.MainDialogClickListener;
import app.listeners.MainDialogDismissListener;
import app.listeners.MainFabClickListener;
import app.listeners.MainFilterClickListener;
import app.listeners.MainWebsiteClickListener;
import app.listeners.MainLinkSubmitClickListener;
import app.listeners.MainClipboardLoadRunnable;
import app.listeners.MainLoginCallback;
import app.listeners.MainMenuClickListener;
import app.listeners.MainAccountHeaderClickListener;
import app.listeners.MainMoreAppsClickListener;
import app.listeners.MainNavClickListener;
import app.listeners.MainOpenDrawerClickListener;
import app.listeners.MainRefreshClickListener;
import app.listeners.MainShareClickListener;
import app.listeners.MainTabClickListener;
import app.listeners.MainHomeTabClickListener;
import app.listeners.MainUserProfileCallback;

import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;
import repost.share.instagram.videodownloader.photodownloader.service.FastSaverService;

import java.lang.ref.WeakReference;
import java.util.List;

public class MainActivity extends HomeActivity {

    /**
     * Receives a bulletin result and passes it to handleBulletin. It holds the activity only
     * weakly, so a pending request does not keep a closed screen in memory, and a result that
     * arrives after the activity is gone is dropped.
     */
    public static class BulletinCallback implements BulletinListener {
        public WeakReference<MainActivity> activityRef;

        public BulletinCallback(MainActivity mainActivity) {
            this.activityRef = new WeakReference<>(mainActivity);
        }

        @Override
        public void onSuccess(BulletinModel obj) {
            BulletinModel bulletinModel = obj;
            MainActivity activity = this.activityRef.get();
            // Both the destroyed flag and isActivityAlive must pass before any dialog is built. An
            // exception raised while handling the bulletin is shown to the user as a toast rather
            // than crashing the screen.
            if (activity != null && !activity.isDestroyed()) {
                try {
                    if (ActivityUtils.isActivityAlive(activity)) {
                        activity.handleBulletin(bulletinModel);
                    }
                } catch (Exception e) {
                    AppHelper.showToast(e.getMessage());
                }
            }
        }

        /**
         * Errors and the start signal are ignored, so a failed bulletin request shows nothing.
         */
        @Override
        public void showError(int i, String str) {
        }

        @Override
        public void onStart() {
        }
    }
    public ImageView feedTabIcon;
    public LinearLayout feedTabLayout;
    public TextView feedTabLabel;
    public Main_FeedFragment feedFragment;
    public LinearLayout followsLayout;
    public LinearLayout homeTabLayout;
    public ImageView homeTabIcon;
    public TextView homeTabLabel;
    public Main_HomeFragment homeFragment;
    /**
     * Cleared in initData and again before a restart in onActivityResult.
     */
    public boolean firstLaunch = true;
    /**
     * Swaps physical pages 0 and 1 in onPageSelected and selectPage. No line shown here sets it to
     * true, so by default the pages map straight through.
     */
    public boolean isRtl = false;
    /** Set once onPause has stopped the ad-free timer, so onDestroy need not stop it again. */
    public boolean timerStopped = false;
    /**
     * Compared with the request code in onActivityResult to decide whether to check for a language
     * change.
     */
    public int loginRequestCode = 1245;
    /**
     * Despite its name, this holds the language code saved when initData ran. onActivityResult
     * compares it with the current code to detect a change.
     */
    public String lastAccountId = "";
    /**
     * Logical page after the RTL mapping, where 0 is home and 1 is feed. onKeyDown reads it to
     * decide what the back key does.
     */
    public int currentPage = 0;
    public int permissionCheckCount = 0;
    /**
     * Declared volatile, so a write made on one thread is seen by reads on others.
     */
    public volatile String shareText;
    public LinearLayout addAccountLayout;
    public LinearLayout accountManagerLayout;
    public ViewPager viewPager;
    /**
     * Declared volatile for cross-thread visibility. updateVipVisibility shows the VIP flag only
     * when this is non-null.
     */
    public volatile LoginUserModel loginUser;
    public LinearLayout tutorialsLayout;
    public LinearLayout shareLayout;
    public LinearLayout disclaimerLayout;
    public LinearLayout settingsLayout;
    public LinearLayout moreAppsLayout;
    public Switch darkModeSwitch;
    public BroadcastSink screenStateReceiver;
    public TextView fullNameView;
    /**
     * Read from the launching intent, defaulting to -1 when the extra is absent.
     */
    public int showMainPosition;
    public boolean isDarkMode;
    public LinearLayout darkModeLayout;
    public LinearLayout savedLayout;
    public TextView vipFlagView;
    public LinearLayout vipMenuLayout;
    public volatile String pendingLink;
    public LinearLayout storiesLayout;
    public ImageView userIconView;
    public TextView userNameView;
    public XDrawerLayout drawerLayout;
    public LinearLayout removeAdsLayout;
    public LinearLayout accountHeaderLayout;
    public LinearLayout favoriteLayout;
    public static final int REQUEST_NONE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Theme setup
        isDarkMode = PrefsStore.Holder.INSTANCE.getBoolean("IS_DARK_MODE", false);

        // View binding
        viewPager = findViewById(R.id.vp_main);
        drawerLayout = findViewById(R.id.dl_main);

        bindViews();

        // Event subscriptions
        registerEvent(401, LoginUserModel.class, new LoginCountConsumer(this));
        registerEvent(400, LoginUserModel.class, new MainLoginCallback(this));
        registerEvent(402, LoginUserModel.class, new MainActivityLoginConsumer(this));

        // Drawer listeners
        accountHeaderLayout.setOnClickListener(new MainAccountHeaderClickListener(this));

        // Action listeners
        addAccountLayout.setOnClickListener(new MainNavClickListener(this));
        accountManagerLayout.setOnClickListener(new MainDialogClickListener(this));
        removeAdsLayout.setOnClickListener(new MainBackClickListener(this));
        vipFlagView.setOnClickListener(new MainClickListener(this));
        homeTabLayout.setOnClickListener(new MainHomeTabClickListener(this));
        feedTabLayout.setOnClickListener(new MainTabClickListener(this));

        savedLayout.setOnClickListener(new MainMenuClickListener(this));
        storiesLayout.setOnClickListener(new MainFilterClickListener(this));
        favoriteLayout.setOnClickListener(new MainOpenDrawerClickListener(this));
        followsLayout.setOnClickListener(new MainAddClickListener(this));
        darkModeLayout.setOnClickListener(new MainActivitySwitchClickListener(this));
        darkModeSwitch.setOnCheckedChangeListener(new MainDarkModeListener(this));
        shareLayout.setOnClickListener(new MainShareClickListener(this));
        tutorialsLayout.setOnClickListener(new MainActivityClickListener(this));
        disclaimerLayout.setOnClickListener(new MainRefreshClickListener(this));
        moreAppsLayout.setOnClickListener(new MainMoreAppsClickListener(this));
        settingsLayout.setOnClickListener(new MainFabClickListener(this));
    }

    /**
     * Runs after initView, so viewPager and drawerLayout are already bound here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (drawerLayout != null) {
            drawerLayout.setEnabled(true);
        }

        // Language code storage
        lastAccountId = LanguageManager.LanguageManagerHolder.INSTANCE.getSavedLanguageCode();

        // Get intent extras
        showMainPosition = getIntent().getIntExtra("SEND_SHOW_MAIN_POSITION", -1);
        homeFragment = new Main_HomeFragment();
        feedFragment = new Main_FeedFragment();
        firstLaunch = false;
        shareText = getIntent().getStringExtra("SEND_SHARE_TEXT");

        // When another app shared text into this screen, the text is copied to the clipboard and
        // ShareActivity is opened on top.
        if (!AppHelper.isBlank(shareText)) {
            AppHelper.copyToClipboard(shareText);
            ActivityProvider.InstanceHolder.INSTANCE.startActivity(ShareActivity.class);
        }

        // Posting to the view's queue makes the clipboard load run after the current layout pass,
        // not during creation.
        viewPager.post(new MainClipboardLoadRunnable(this));
        // User profile listener
        registerEvent(204, UserInfoModel.class, new MainUserProfileCallback(this));
        // The null check stops a second registration if this method runs again. onDestroy
        // unregisters the receiver.
        if (screenStateReceiver == null) {
            screenStateReceiver = new BroadcastSink();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenStateReceiver, filter);
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // RTL-aware page switching
                int logicalPosition;
                // Example: with isRtl true, physical page 0 becomes logical 1 (feed) and page 1
                // becomes logical 0 (home). Any other index passes through unchanged.
                if (position == 0) {
                    logicalPosition = isRtl ? 1 : 0; // Home vs Feed
                } else if (position == 1) {
                    logicalPosition = isRtl ? 0 : 1; // Feed vs Home
                } else {
                    logicalPosition = position;
                }

                currentPage = logicalPosition;

                // Exactly one tab is highlighted for pages 0 and 1. Any other page index leaves
                // both tab states as they were.
                if (currentPage == 0) {
                    updateHomeTabState(true);
                    updateFeedTabState(false);
                } else if (currentPage == 1) {
                    updateFeedTabState(true);
                    updateHomeTabState(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void applyTheme() {
        // API 22 and below get a separate theme. Newer versions keep the theme set elsewhere.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setTheme(R.style.ShowThemeIn_API22);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first forwarded to both fragments, whatever its code, so they can pick
        // out their own requests.
        super.onActivityResult(requestCode, resultCode, data);
        if (homeFragment != null) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (feedFragment != null) {
            feedFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == loginRequestCode) {
            LanguageManager languageManager = LanguageManager.LanguageManagerHolder.INSTANCE;
            String lastLang = lastAccountId;
            String currentLang = languageManager.getSavedLanguageCode();
            // A restart happens only when both the old and new language codes are non-blank and
            // they differ. A blank code on either side never triggers one.
            if (!AppHelper.isBlank(lastLang) &&
                    !AppHelper.isBlank(currentLang) &&
                    !currentLang.equals(lastLang)) {
                firstLaunch = false;
                restartActivity();
            }
        } else if (requestCode == 322) {
            onSettingsReturned();
        }
    }

    /** Starts this screen afresh, so a language chosen in the settings takes effect. */
    public void restartActivity() {
        recreate();
    }

    /** Applies the download thread count, which the settings screen may have changed. */
    public void onSettingsReturned() {
        DownloadManager.Holder.INSTANCE.applyConfiguredThreads();
    }

    /**
     * Opens a link-entry dialog prefilled from the clipboard. It does nothing if the activity is
     * no longer alive, and any exception is only printed.
     */
    public void showAddLinkDialog() {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }

        try {
            String clipboardText = AppHelper.getClipboardText();
            AddLinkDialog linkDialog = new AddLinkDialog(this);
            linkDialog.setTitle(R.string.add_download_link);
            linkDialog.setInputHint(R.string.paste_download_link);
            TextWatcher watcher = new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // The clear button is shown only while the input holds non-blank text.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!AppHelper.isBlank(s)) {
                        linkDialog.setClearVisible(true);
                    } else {
                        linkDialog.setClearVisible(false);
                    }
                }
            };
            // The watcher is attached before setText, so the prefilled clipboard text already sets
            // the clear button's visibility.
            linkDialog.linkInput.addTextChangedListener(watcher);
            linkDialog.linkInput.setVisibility(View.VISIBLE);
            linkDialog.linkInput.setText(clipboardText);
            linkDialog.setOkButton(R.string.download, new MainLinkSubmitClickListener(this, linkDialog));
            linkDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null user resets the header to the add-account prompt. Both branches use the same
     * placeholder and transform. Calls made after the activity is destroyed are ignored.
     */
    public final void updateHeader(LoginUserModel user) {
        if (isDestroyed()) {
            return;
        }

        if (user != null) {
            AppHelper.getGlideRequests(this)
                    .load(user.getAutherIcon())
                    .placeholder(R.drawable.icon_vector_header)
                    .transform(new ScaledSize(2, R.color.color_white_invariant))
                    .into(userIconView);
            userNameView.setText(user.getAutherUserName());
            fullNameView.setText(user.getAutherName());
        } else {
            AppHelper.getGlideRequests(this)
                    .asDrawable()
                    .load(R.drawable.icon_vector_header)
                    .placeholder(R.drawable.icon_vector_header)
                    .transform(new ScaledSize(2, R.color.color_white_invariant))
                    .into(userIconView);
            userNameView.setText(R.string.add_account);
            fullNameView.setText(R.string.add_account_unlock);
        }
    }

    /**
     * The callback is stored on the drawer before the close starts, so it is in place when the
     * drawer finishes closing.
     */
    public void setDrawerListener(XDrawerLayout.OnDrawerClosedListener listener) {
        try {
            if (drawerLayout != null) {
                drawerLayout.closeCallback = listener;
                // 8388611 is Gravity.START, meaning the start-edge drawer. The same value is used
                // in closeDrawer, openDrawer and onKeyDown.
                drawerLayout.closeDrawer(8388611);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeDrawer() {
        try {
            if (drawerLayout != null) {
                drawerLayout.closeDrawer(8388611);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every id here must exist in activity_main. Otherwise the field stays null, and the listener
     * setup in initView or the setChecked call below would throw.
     */
    public final void bindViews() {
        accountHeaderLayout = findViewById(R.id.ll_header_account_header);
        userIconView = findViewById(R.id.iv_header_user_icon);
        userNameView = findViewById(R.id.tv_header_user_name);
        fullNameView = findViewById(R.id.tv_header_full_name);
        vipFlagView = findViewById(R.id.tv_header_vip_flag);
        addAccountLayout = findViewById(R.id.ll_header_add_account);
        accountManagerLayout = findViewById(R.id.ll_header_account_manager);
        vipMenuLayout = findViewById(R.id.ll_slidmenu_vip);
        removeAdsLayout = findViewById(R.id.ll_vip_remove_ads);
        homeTabLayout = findViewById(R.id.ll_fragment_home);
        homeTabIcon = findViewById(R.id.iv_fragment_home);
        homeTabLabel = findViewById(R.id.tv_fragment_home);
        feedTabLayout = findViewById(R.id.ll_fragment_feed);
        feedTabIcon = findViewById(R.id.iv_fragment_feed);
        feedTabLabel = findViewById(R.id.tv_fragment_feed);
        storiesLayout = findViewById(R.id.ll_content_stories);
        savedLayout = findViewById(R.id.ll_content_saved);
        followsLayout = findViewById(R.id.ll_content_follows);
        favoriteLayout = findViewById(R.id.ll_content_favorite);
        darkModeLayout = findViewById(R.id.ll_footer_darkmode);
        darkModeSwitch = findViewById(R.id.sw_footer_darkmode);
        darkModeSwitch.setChecked(isDarkMode);
        tutorialsLayout = findViewById(R.id.ll_footer_tutorials);
        shareLayout = findViewById(R.id.ll_footer_share);
        disclaimerLayout = findViewById(R.id.ll_footer_disclaimer);
        settingsLayout = findViewById(R.id.ll_footer_settings);
        moreAppsLayout = findViewById(R.id.ll_footer_moreapps);
    }

    /**
     * Gives the selected tab a purple background with primary-colour tint and text, and returns an
     * unselected tab to the grey style. updateHomeTabState does the same for the home tab.
     */
    public final void updateFeedTabState(boolean selected) {
        if (selected) {
            feedTabLayout.setBackgroundResource(R.drawable.bg_round_purple_primary_light3);
            feedTabIcon.setImageTintList(ResourceHelper.InstanceHolder.INSTANCE.getColorStateList(R.color.color_app_primary));
            feedTabLabel.setTextColor(ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_app_primary));
        } else {
            feedTabLayout.setBackgroundResource(R.drawable.moire_round_item_gray);
            feedTabIcon.setImageTintList(ResourceHelper.InstanceHolder.INSTANCE.getColorStateList(R.color.color_black_light));
            feedTabLabel.setTextColor(ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_default_text));
        }
    }

    public final void updateHomeTabState(boolean selected) {
        if (selected) {
            homeTabLayout.setBackgroundResource(R.drawable.bg_round_purple_primary_light3);
            homeTabIcon.setImageTintList(ResourceHelper.InstanceHolder.INSTANCE.getColorStateList(R.color.color_app_primary));
            homeTabLabel.setTextColor(ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_app_primary));
        } else {
            homeTabLayout.setBackgroundResource(R.drawable.moire_round_item_gray);
            homeTabIcon.setImageTintList(ResourceHelper.InstanceHolder.INSTANCE.getColorStateList(R.color.color_black_light));
            homeTabLabel.setTextColor(ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_default_text));
        }
    }

    /**
     * Takes a logical page and applies the same RTL swap as onPageSelected before moving the
     * pager, without animation. Because the swap is its own inverse, onPageSelected maps the
     * result back to the page asked for.
     */
    public void selectPage(int page) {
        try {
            if (viewPager != null) {
                int logicalPage;
                if (page == 0) {
                    logicalPage = isRtl ? 1 : 0; // Home vs Feed
                } else if (page == 1) {
                    logicalPage = isRtl ? 0 : 1; // Feed vs Home
                } else {
                    logicalPage = page;
                }
                // This call fires onPageSelected, which updates currentPage and the tab highlight.
                // It does not fire when the target is already the current item.
                viewPager.setCurrentItem(logicalPage, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openDrawer() {
        try {
            if (drawerLayout != null) {
                drawerLayout.openDrawer(8388611, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-update bulletin is shown at most once per day, tracked by the daily mark. An update
     * bulletin skips that check, but showing it still sets the mark for the day.
     */
    public final void showBulletin(BulletinModel bulletin) {
        if (!bulletin.isUpdate() && DailyMark.isMarkedToday("SAVE_TODAY_SHOW_CLICK_BULLETIN")) {
            return;
        }

        AppCompatActivity activity = ActivityProvider.InstanceHolder.INSTANCE.getTopActivity();
        if (activity == null) {
            activity = null;
        }

        // The dialog is attached to whatever activity is on top, not necessarily this one. Nothing
        // is shown when that activity is missing or finishing.
        if (ActivityUtils.isActivityAlive(activity)) {
            TipsDialog tipsPopup = new TipsDialog(activity);
            tipsPopup.setCancelable(false);
            String title = bulletin.getTitle();
            tipsPopup.titleView.setVisibility(View.VISIBLE);
            tipsPopup.titleView.setText(title);
            tipsPopup.setDescriptionHtml(bulletin.getContent(), LinkOpenMode.AUTO);
            tipsPopup.setOkButton(android.R.string.ok, new MainBulletinClickListener(this, bulletin, tipsPopup));
            tipsPopup.setCancelButton(android.R.string.cancel, new MainDialogDismissListener(tipsPopup));
            tipsPopup.show();
            DailyMark.markToday("SAVE_TODAY_SHOW_CLICK_BULLETIN");
        }
    }

    /**
     * Nothing is shown unless IsShow is true. A forced update shows a blocking dialog when either
     * the version name or the package name differs from the app's own. A non-forced update shows
     * only when the version name differs. Any other bulletin goes through showBulletin's
     * once-a-day rule.
     */
    public final void handleBulletin(BulletinModel bulletin) {
        if (bulletin.IsShow()) {
            if (bulletin.isUpdate()) {
                if (bulletin.IsForce()) {
                    if (!AppHelper.getAppVersionName().equals(bulletin.getVersionName()) ||
                            !AppHelper.getAppPackageName().equals(bulletin.getPackageName())) {

                        AppCompatActivity activity = ActivityProvider.InstanceHolder.INSTANCE.getTopActivity();
                        if (activity == null) {
                            activity = null;
                        }

                        if (ActivityUtils.isActivityAlive(activity)) {
                            TipsDialog tipsPopup = new TipsDialog(activity);
                            // The forced-update dialog is not cancelable and has only an OK
                            // button, so it cannot be dismissed without going through
                            // MainWebsiteClickListener.
                            tipsPopup.setCancelable(false);
                            String title = bulletin.getTitle();
                            tipsPopup.titleView.setVisibility(View.VISIBLE);
                            tipsPopup.titleView.setText(title);
                            tipsPopup.setOkButton(android.R.string.ok, new MainWebsiteClickListener(this, bulletin));
                            tipsPopup.setDescriptionHtml(bulletin.getContent(), LinkOpenMode.AUTO);
                            tipsPopup.show();
                        }
                    }
                } else if (!AppHelper.getAppVersionName().equals(bulletin.getVersionName())) {
                    showBulletin(bulletin);
                }
            } else {
                showBulletin(bulletin);
            }
        }
    }

    /**
     * Closes the drawer and shows a cancelable loading dialog, then requests product details
     * asynchronously. The handler receives the ConfigHolder built from that dialog. If billing is
     * not ready or there is no product list, no query is made and the dialog stays up until the
     * user cancels it.
     */
    public final void queryProducts() {
        if (ActivityUtils.isActivityAlive(this)) {
            closeDrawer();
            LoadingDialog progressDialog = new LoadingDialog(this);
            progressDialog.setCancelable(true);
            progressDialog.setTitle(R.string.loading);
            progressDialog.show();
            BillingManager billingManager = BillingManager.Holder.INSTANCE;
            ConfigHolder callback = new ConfigHolder(progressDialog);
            if (billingManager.isReady()) {
                List productList = billingManager.productList;
                if (productList != null) {
                    QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();
                    billingManager.billingClient.queryProductDetailsAsync(params, new ProductDetailsHandler(callback));
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Pausing stops the ad-free timer and records that it was stopped, which lets onDestroy
        // skip a second stop.
        AdFreeTimer.AdFreeTimerHolder.instance.stopTicking();
        timerStopped = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-download starts FastSaverService only on versions below Android Q, only when the
        // preference is on, and only if the service is not already running. The start goes through
        // checkPermissionThen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (PrefsStore.Holder.INSTANCE.getBoolean("IS_AUTO_DOWNLOAD", false)) {
                try {
                    if (!AppHelper.isServiceRunning(FastSaverService.class)) {
                        checkPermissionThen(new StartDownloadServiceAction(this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // This runs on every resume, before billing connects, so a failed check ends the process
        // before any later work here.
        checkSignature(this);
        BillingManager.Holder.INSTANCE.startConnection();

        // Start async tasks for permission and setting checks
        if (viewPager != null) {
            // Posting the task queues it behind pending UI work instead of running it inside
            // onResume.
            viewPager.post(new MainActivityPermissionTask(this));
        }
    }

    @Override
    public void onDestroy() {
        if (!timerStopped) {
            AdFreeTimer.AdFreeTimerHolder.instance.stopTicking();
        }
        // This matches the one registration made in initData.
        if (screenStateReceiver != null) {
            unregisterReceiver(screenStateReceiver);
        }

        // Destroy InstagramWebBridge
        InstagramWebBridge webBridge = InstagramWebBridge.InstanceHolder.instance;
        // The shared web bridge's page is destroyed and its reference cleared, and its pending
        // sourceTask is removed from the handler. Nothing queued earlier runs after this screen is
        // gone.
        if (webBridge.agentWeb != null) {
            try {
                WebLifeCycle webLifeCycle = webBridge.agentWeb.getWebLifeCycle();
                if (webLifeCycle != null) {
                    webLifeCycle.onDestroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            webBridge.agentWeb = null;
        }
        Handler handler = webBridge.handler;
        if (handler != null) {
            handler.removeCallbacks(webBridge.sourceTask);
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;

        // Key code 4 is KeyEvent.KEYCODE_BACK. Back first closes an open drawer, then leaves the
        // feed for home, then ends editing in the home fragment. Only when none of these applies
        // does the default behaviour run.
        if (keyCode == 4) {
            boolean isDrawerOpen = false;
            try {
                if (drawerLayout != null) {
                    // If reading the drawer state throws, the drawer is treated as closed and
                    // handling moves on to the page checks.
                    isDrawerOpen = drawerLayout.isDrawerOpen(8388611);
                }
            } catch (Exception e) {
                e.printStackTrace();
                isDrawerOpen = false;
            }
            if (isDrawerOpen) {
                closeDrawer();
                consumed = true;
            } else if (currentPage == 1) {
                // If on Feed tab, go back to Home
                selectPage(0);
                consumed = true;
            } else if (currentPage == 0) {
                // If on Home tab, let fragment handle back press
                IBaseFragment fragment = homeFragment;
                if (fragment != null) {
                    // weakFragmentRef is created lazily on first use, so it is never null at the
                    // check below.
                    if (fragment.weakFragmentRef == null) {
                        fragment.weakFragmentRef = new IBaseFragment.WeakFragmentRef(fragment);
                    }
                    // While the home fragment is editing, back restores its bottom bars instead of
                    // leaving the screen.
                    if (fragment.weakFragmentRef.isEditing()) {
                        homeFragment.showBottomBars();
                        consumed = true;
                    }
                }
            }
            if (consumed) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Three states are handled. VIP available hides the purchase menu and shows the flag only for
     * a logged-in user. Otherwise, when billing is ready, the menu is shown and the flag hidden.
     * If billing is not ready either, both are hidden. Each view is null-checked, so this can run
     * before bindViews.
     */
    public final void updateVipVisibility(boolean isVipAvailable) {
        if (isVipAvailable) {
            // If VIP is available, hide the VIP menu and show flag
            if (vipMenuLayout != null) {
                vipMenuLayout.setVisibility(View.GONE);
            }
            // Show VIP flag only if user is logged in
            if (loginUser != null && vipFlagView != null) {
                vipFlagView.setVisibility(View.VISIBLE);
            } else if (vipFlagView != null) {
                vipFlagView.setVisibility(View.GONE);
            }
        } else if (BillingManager.Holder.INSTANCE.isReady()) {
            // VIP not available but Billing Manager is ready - show VIP menu
            if (vipMenuLayout != null) {
                vipMenuLayout.setVisibility(View.VISIBLE);
            }
            if (vipFlagView != null) {
                vipFlagView.setVisibility(View.GONE);
            }
        } else {
            // Neither VIP nor Billing Manager - hide both
            if (vipMenuLayout != null) {
                vipMenuLayout.setVisibility(View.GONE);
            }
            if (vipFlagView != null) {
                vipFlagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes the first signing certificate, hashes its character string with String.hashCode and
     * compares the decimal text against a fixed value. On a mismatch the whole process ends.
     */
    public static void checkSignature(Context context) {
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = pkgInfo.signatures;
            if (!Integer.toString(signatures[0].toCharsString().hashCode()).equals("-565831522")) {
                System.exit(0);
            }
        } catch (Throwable throwable) {
            // Any Throwable, such as a missing package or an empty signature array, is rethrown
            // unchecked, so onResume fails with the original exception.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked at runtime, so the original throwable propagates
        // as it is. The RuntimeException return type lets callers write "throw sneakyThrow(...)"
        // to satisfy flow analysis.
        throw (T) thrown;
    }
}
