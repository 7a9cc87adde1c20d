/*
 * Startup screen that gates entry on a stored consent flag. initData reads IS_AGREE_POLICY:
 * without consent it logs an analytics event and shows PolicyTipsDialog with agree and exit
 * listeners; with consent it hands StartupCountRunnable, holding a StartupPermissionCallback, to
 * the fixed thread pool. jumpToMain forwards the incoming share extras to MainActivity and then
 * closes this screen.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ads.InterstitialManager;
import app.analytics.AnalyticsHolder;
import app.ui.provider.ActivityProvider;
import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.dialog.PolicyTipsDialog;
import app.listeners.PolicyDisagreeClickListener;
import app.listeners.StartupAgreeClickListener;
import app.listeners.StartupCountRunnable;
import app.listeners.StartupPermissionCallback;
import app.media.task.ActivityUtils;
import app.thread.ThreadPoolManager;
import app.ui.action.HomeActivity;

import java.util.Objects;

/**
 * 启动页
 */
public class StartupActivity extends HomeActivity {

    public TextView appNameView;
    public ProgressBar loadingBar;
    /**
     * Volatile so that a write is visible to other threads; initData sets it from the stored
     * consent flag.
     */
    public volatile boolean agreedPolicy;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void applyTheme() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setTheme(R.style.StartUpTheme_API22);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_startup;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        appNameView = (TextView)findViewById(R.id.tv_appname);
        loadingBar = (ProgressBar)findViewById(R.id.pb_loading);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        boolean hasAgreedPolicy = PrefsStore.Holder.INSTANCE.getBoolean("IS_AGREE_POLICY", false);
        agreedPolicy = hasAgreedPolicy;
        if (!hasAgreedPolicy) {
            // If the activity is already finishing or gone, the app exits instead of showing the
            // dialog on a dead window.
            if (!ActivityUtils.isActivityAlive(this)) {
                exitApp();
                return;
            }

            AnalyticsHolder analytics = AnalyticsHolder.SingletonHolder.instance;
            // A failure while logging is caught and printed, so the dialog is still shown; a null
            // tracker skips the event.
            try {
                if (analytics.tracker != null) {
                    analytics.tracker.logEvent("policy_show", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            PolicyTipsDialog dialog = new PolicyTipsDialog(this);
            StartupAgreeClickListener listener = new StartupAgreeClickListener(this, dialog);
            TextView agreeView = dialog.consentView;
            // Each listener is attached only when the dialog actually created that view.
            if (agreeView != null) {
                agreeView.setOnClickListener(listener);
            }
            PolicyDisagreeClickListener exitListener = new PolicyDisagreeClickListener(this, dialog);
            TextView exitView = dialog.exitView;
            if (exitView != null) {
                exitView.setOnClickListener(exitListener);
            }
            dialog.show();
        } else {
            Objects.requireNonNull(InterstitialManager.InterstitialHolder.INSTANCE);

            StartupPermissionCallback callback = new StartupPermissionCallback(this);
            ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new StartupCountRunnable(this, callback));
        }
    }

    public void jumpToMain() {
        final Intent mainIntent = new Intent(StartupActivity.this, MainActivity.class);

        // Blank share text is not forwarded. Non-blank text first finishes any open ShareActivity,
        // then travels on to MainActivity.
        String shareText = getIntent().getStringExtra("SEND_SHARE_TEXT");
        if (!AppHelper.isBlank(shareText)) {
            ActivityProvider.InstanceHolder.INSTANCE.finishActivity(ShareActivity.class);
            mainIntent.putExtra("SEND_SHARE_TEXT", shareText);
        }

        // -1 marks an absent extra, so a position such as 2 is forwarded but a missing one is not.
        int showMainPosition = getIntent().getIntExtra("SEND_SHOW_MAIN_POSITION", -1);
        if (showMainPosition != -1) {
            mainIntent.putExtra("SEND_SHOW_MAIN_POSITION", showMainPosition);
        }

        ActivityUtils.startActivitySafely(this, mainIntent);
        // Finishing keeps the startup screen out of the back stack.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so back does nothing here; other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
