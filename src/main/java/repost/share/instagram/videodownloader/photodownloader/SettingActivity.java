/*
 * Shows and edits the app's download, language and account settings. initData loads saved
 * preferences and the current download directory into fields and renders them into the views found
 * by initView. It also starts a background load task and registers two event callbacks.
 * initListener then wires each row and switch to its own listener object, which receives this
 * activity. Several rows depend on the Android version: auto download and services are hidden from
 * Android 10 on, and the download location row from the version after it. The directory picker's
 * answer comes back through onActivityResult, and WeakActivityCallback reacts to a login user
 * result by starting a sync task.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.model.LanguageModel;
import com.android.model.LoginUserModel;

import app.common.util.AppHelper;
import app.language.LanguageManager;
import app.config.PrefsStore;
import app.thread.ThreadPoolManager;
import app.ui.util.ResourceHelper;

import app.listeners.AutoDownloadSwitchListener;
import app.listeners.CoverImageSwitchListener;
import app.listeners.DownloadCountDecrementListener;
import app.listeners.GroupMode;
import app.listeners.LogoutClickListener;
import app.listeners.OpenCookiePolicyClickListener;
import app.listeners.PermissionDialogClickListener;
import app.listeners.PrivacyPolicyClickListener;
import app.listeners.SettingBackClickListener;
import app.listeners.SettingCheckToggleClickListener;
import app.listeners.SettingClearClickListener;
import app.listeners.SettingClickListener;
import app.listeners.SettingDisclaimerClickListener;
import app.listeners.SettingDownloadLocationClickListener;
import app.listeners.SettingContactClickListener;
import app.listeners.SettingDownloadContentCheckListener;
import app.listeners.SettingDownloadCountClickListener;
import app.listeners.SettingInfoClickListener;
import app.listeners.SettingLoadRunnable;
import app.listeners.SettingMobileDataCheckListener;
import app.listeners.SettingNoopClickListener;
import app.listeners.SettingAutoDownloadOnCallback;
import app.listeners.SettingAutoDownloadOffCallback;
import app.listeners.SettingSyncRunnable;
import app.listeners.SettingTermsClickListener;
import app.listeners.SettingToggleClickListener;
import app.listeners.ToggleSettingClickListener;
import app.ui.action.HomeActivity;
import app.purchase.dialog.BillingManager;
import app.config2.DefaultsHolder;
import app.download.callback2.LoginUserCallback;
import app.download.manager.DownloadDirectory;

import java.io.File;
import java.lang.ref.WeakReference;

public class SettingActivity extends HomeActivity
{
    public Toolbar toolbar;
    public ImageView addButton;
    public ImageView subButton;
    public TextView downloadCountText;
    public RelativeLayout mobileDataLayout;
    public Switch checkContentSwitch;
    public Switch mobileDataSwitch;
    public RelativeLayout languageLayout;
    public TextView languageText;
    public RelativeLayout checkContentLayout;
    public RelativeLayout coverImageLayout;
    public Switch coverImageSwitch;
    public TextView versionText;
    public RelativeLayout versionLayout;
    public View disclaimerView;
    public View feedbackView;
    public LinearLayout servicesLayout;
    public RelativeLayout downloadLocationLayout;
    public RelativeLayout autoDownloadLayout;
    public Switch autoDownloadSwitch;
    public RelativeLayout saveTypeLayout;
    public TextView downloadLocationText;
    public RelativeLayout privacyPolicyLayout;
    public TextView saveTypeText;
    public RelativeLayout logoutLayout;
    public RelativeLayout unsubscribeLayout;
    public RelativeLayout cookiePolicyLayout;
    public RelativeLayout termsLayout;

    /**
     * Copies of the saved settings read in initData and shown in the views. They are public, so
     * the listener objects that receive this activity can reach them.
     */
    public int downloadCount;
    public boolean useMobileData;
    public boolean checkDownloadContent;
    public boolean downloadCoverImage;
    public String downloadLocation;
    public boolean autoDownload;

    /**
     * Constant 0, used as the starting position in WeakActivityCallback.onSuccess.
     */
    public static final int NO_POSITION = 0;

    /**
     * Declared volatile so a read on any thread sees the latest reference assigned.
     */
    public volatile LoginUserModel loginUser;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        PrefsStore prefs = PrefsStore.Holder.INSTANCE;

        // Each read supplies a default for a key that was never saved: 5 downloads, mobile data
        // on, content check on, video cover image off and auto download off.
        downloadCount = prefs.getInt("DOWNLOAD_COUNT", 5);
        useMobileData = prefs.getBoolean("IS_USE_MOBILE_DATA", true);
        checkDownloadContent = prefs.getBoolean("IS_CHECK_DOWNLOAD_CONTENT", true);
        downloadCoverImage = prefs.getBoolean("IS_DOWNLOAD_VIDEO_COVER_IMAGE", false);
        // The location comes from the shared DownloadDirectory object rather than from
        // preferences, so it reflects any fallback applied in onActivityResult.
        downloadLocation = DownloadDirectory.Holder.INSTANCE.path;
        autoDownload = prefs.getBoolean("IS_AUTO_DOWNLOAD", false);

        LanguageManager manager = LanguageManager.LanguageManagerHolder.INSTANCE;
        // The saved language code is turned into a model, and that model's label is what
        // languageText shows.
        LanguageModel language = manager.getModel(manager.getSavedLanguageCode());
        // "*" stands for following the system language
        if (language.getCode().equals("*"))
        {
            language.setLabel(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.follow_system));
        }

        // The stored value is compared against GroupMode names, and each of the four known names
        // is swapped for its localized title. For example, "PHOTO_VIDEO" becomes the
        // save_type2_title string. A value that matches none of them is shown exactly as stored.
        String saveType = prefs.getString("SAVE_TYPE", DefaultsHolder.defaultName);

        if (saveType.equals(GroupMode.DEFAULT.name()))
        {
            saveType = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.save_type1_title);
        }
        else if (saveType.equals(GroupMode.PHOTO_VIDEO.name()))
        {
            saveType = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.save_type2_title);
        }
        else if (saveType.equals(GroupMode.USERNAME_DATE.name()))
        {
            saveType = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.save_type3_title);
        }
        else if (saveType.equals(GroupMode.USERNAME.name()))
        {
            saveType = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.save_type4_title);
        }

        languageText.setText(language.getLabel());
        saveTypeText.setText(saveType);
        // Concatenating with an empty string turns the int into text, so 5 becomes "5". Passing a
        // bare int to setText would be read as a string resource id.
        downloadCountText.setText(downloadCount + "");
        mobileDataSwitch.setChecked(useMobileData);
        checkContentSwitch.setChecked(checkDownloadContent);
        coverImageSwitch.setChecked(downloadCoverImage);
        downloadLocationText.setText(downloadLocation);
        autoDownloadSwitch.setChecked(autoDownload);

        // Builds the localized word for version, a colon and a space, and then the app's version
        // name.
        String version = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.version) + ": " + AppHelper.getAppVersionName();
        versionText.setText(version);

        // SettingLoadRunnable is handed to the shared fixed pool instead of running on this
        // thread.
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new SettingLoadRunnable(this));

        // The unsubscribe row is shown only to VIP users. Both branches guard against the view not
        // having been found.
        if (BillingManager.Holder.INSTANCE.isVip)
        {
            if (unsubscribeLayout != null)
            {
                unsubscribeLayout.setVisibility(View.VISIBLE);
            }
        }
        else if (unsubscribeLayout != null)
        {
            unsubscribeLayout.setVisibility(View.GONE);
        }

        // Two event codes, 602 and 601, are registered with String payloads. Each is handled by a
        // callback that holds this activity.
        registerEvent(602, String.class, new SettingAutoDownloadOnCallback(this));

        registerEvent(601, String.class, new SettingAutoDownloadOffCallback(this));
    }

    @Override
    public void initListener(Bundle savedInstanceState)
    {
        // The version row shares one listener instance instead of getting a new object.
        versionLayout.setOnClickListener(SettingNoopClickListener.instance);
        disclaimerView.setOnClickListener(new SettingDisclaimerClickListener(this));
        feedbackView.setOnClickListener(new SettingInfoClickListener(this));
        logoutLayout.setOnClickListener(new LogoutClickListener(this)); // 로그아웃
        unsubscribeLayout.setOnClickListener(new SettingContactClickListener(this)); //구독 해지
        toolbar.setNavigationOnClickListener(new SettingBackClickListener(this));
        languageLayout.setOnClickListener(new PermissionDialogClickListener(this));
        saveTypeLayout.setOnClickListener(new SettingClearClickListener(this));
        // The plus and minus buttons each have their own listener for the download count shown in
        // downloadCountText.
        addButton.setOnClickListener(new SettingDownloadCountClickListener(this));
        subButton.setOnClickListener(new DownloadCountDecrementListener(this));
        // Each toggle setting has two listeners, one on the row and one on its switch, so a tap on
        // either part of the row is handled.
        mobileDataLayout.setOnClickListener(new SettingCheckToggleClickListener(this));
        mobileDataSwitch.setOnCheckedChangeListener(new SettingMobileDataCheckListener(this));
        checkContentLayout.setOnClickListener(new SettingToggleClickListener(this));
        checkContentSwitch.setOnCheckedChangeListener(new SettingDownloadContentCheckListener(this));
        coverImageLayout.setOnClickListener(new ToggleSettingClickListener(this));
        coverImageSwitch.setOnCheckedChangeListener(new CoverImageSwitchListener(this));
        downloadLocationLayout.setOnClickListener(new SettingDownloadLocationClickListener(this));
        privacyPolicyLayout.setOnClickListener(new PrivacyPolicyClickListener(this));
        cookiePolicyLayout.setOnClickListener(new OpenCookiePolicyClickListener(this));
        termsLayout.setOnClickListener(new SettingTermsClickListener(this));

        // Auto-download listeners are attached only below Android 10, the same versions on which
        // initView leaves that row visible.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        {
            autoDownloadLayout.setOnClickListener(new SettingClickListener(this));
            autoDownloadSwitch.setOnCheckedChangeListener(new AutoDownloadSwitchListener(this));
        }
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        setupWindow();

        toolbar = findViewById(R.id.toolbar);
        addButton = findViewById(R.id.iv_add);
        subButton = findViewById(R.id.iv_sub);
        downloadCountText = findViewById(R.id.tv_download_count);
        servicesLayout = findViewById(R.id.ll_services);
        autoDownloadLayout = findViewById(R.id.rl_is_auto_download);
        autoDownloadSwitch = findViewById(R.id.sw_is_auto_download);
        mobileDataLayout = findViewById(R.id.rl_is_use_mobile_data);
        mobileDataSwitch = findViewById(R.id.sw_is_use_mobile_data);
        coverImageLayout = findViewById(R.id.rl_is_download_video_cover_image);
        coverImageSwitch = findViewById(R.id.sw_is_download_video_cover_image);
        checkContentLayout = findViewById(R.id.rl_check_download_content);
        checkContentSwitch = findViewById(R.id.sw_is_check_download_content);
        downloadLocationLayout = findViewById(R.id.rl_download_location);
        downloadLocationText = findViewById(R.id.tv_download_location);
        privacyPolicyLayout = findViewById(R.id.rl_private_policy);
        feedbackView = findViewById(R.id.rl_feedback);
        disclaimerView = findViewById(R.id.rl_disclaimer);
        languageLayout = findViewById(R.id.rl_language);
        languageText = findViewById(R.id.tv_language);
        saveTypeLayout = findViewById(R.id.rl_savetype);
        saveTypeText = findViewById(R.id.tv_savetype_title);
        versionLayout = findViewById(R.id.rl_version);
        versionText = findViewById(R.id.tv_version);
        logoutLayout = findViewById(R.id.rl_logout);
        unsubscribeLayout = findViewById(R.id.rl_unsubscribe);
        privacyPolicyLayout = findViewById(R.id.rl_private_policy);
        cookiePolicyLayout = findViewById(R.id.rl_cookie_policy);
        termsLayout = findViewById(R.id.rl_terms_of_service);


        // Auto download and services are hidden from Android 10 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            autoDownloadLayout.setVisibility(View.GONE);
            servicesLayout.setVisibility(View.GONE);
        }

        // The test is strictly greater than Q. On Android 10 itself the download location row
        // stays visible, and from the next version on it is hidden. onActivityResult uses the same
        // split.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
        {
            if (downloadLocationLayout != null)
            {
                downloadLocationLayout.setVisibility(View.GONE);
            }
        }
        else
        {
            if (downloadLocationLayout != null)
            {
                downloadLocationLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void applyTheme()
    {
        // On API 22 and below a separate theme is set; newer versions keep the default one.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            setTheme(R.style.AppTheme_API22);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 is the result that carries a picked path in the
        // SNED_PICKER_RESULT_FILE_PATH extra. A null intent leaves every setting unchanged.
        if (requestCode == 100)
        {
            if (data != null)
            {
                String filePath = data.getStringExtra("SNED_PICKER_RESULT_FILE_PATH");
                downloadLocation = filePath;

                // The field and the label take the picked path before the checks below decide
                // which directory is actually used for saving.
                downloadLocationText.setText(filePath);

                DownloadDirectory directory = DownloadDirectory.Holder.INSTANCE;

                // After Android 10 the picked path is not used for saving, and the shared
                // directory is reset to its base directory.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                {
                    directory.path = directory.baseDirectory;
                }
                else
                {
                    File dir = new File(filePath);

                    // Only a writable folder is accepted and saved under DOWNLOAD_LOCATION. For
                    // example, a read-only folder leaves the base directory in use and saves
                    // nothing.
                    if (dir.canWrite())
                    {
                        directory.path = filePath;

                        PrefsStore.Holder.INSTANCE.putString("DOWNLOAD_LOCATION", filePath);
                    }
                    else
                    {
                        directory.path = directory.baseDirectory;
                    }
                }
            }
        }
    }

    /**
     * Receives a login user result without keeping the settings screen alive. The activity is held
     * only through a weak reference, so it can be collected after it closes.
     */
    public static class WeakActivityCallback implements LoginUserCallback
    {
        public WeakReference<SettingActivity> activityRef;

        public WeakActivityCallback(SettingActivity activity)
        {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(LoginUserModel object)
        {
            SettingActivity activity = activityRef.get();

            // Work starts only if the activity is still reachable and not destroyed; otherwise the
            // result is dropped.
            if (activity != null && !activity.isDestroyed())
            {
                int position = SettingActivity.NO_POSITION;

                // If handing the sync task to the pool fails, the error is printed and swallowed,
                // so it never reaches the caller.
                try
                {
                    ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new SettingSyncRunnable(activity));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(int code, String message)
        {

        }

        @Override
        public void onStart()
        {

        }
    }
}
