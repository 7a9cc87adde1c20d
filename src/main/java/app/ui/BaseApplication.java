package app.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.util.Log;

import androidx.multidex.MultiDex;

import app.language.LanguageManager;
import app.ui.provider.ActivityProvider;
import app.ui.util.ResourceHelper;
import app.thread.ThreadPoolManager;

import com.vallavik.core.common.base.AppForeground;

import java.io.File;
import java.util.Objects;
import java.util.Set;

import org.litepal.LitePalApplication;

public abstract class BaseApplication extends LitePalApplication {

    @Override
    public void attachBaseContext(Context base) {
        // PrefsStore reads the saved language through the helper's context, which onCreate later
        // sets to the application itself.
        ResourceHelper.InstanceHolder.INSTANCE.context = base;
        // Super must run before MultiDex.install, which needs the base context that this call
        // attaches; it gets the saved language, so the application's strings follow it too.
        super.attachBaseContext(LanguageManager.LanguageManagerHolder.INSTANCE.applyLocale(base));
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The helper's handler and context are set before any later startup step can use them.
        final ResourceHelper helper = ResourceHelper.InstanceHolder.INSTANCE;
        // onCreate runs on the main thread, so this handler is bound to the main looper.
        helper.handler = new Handler();
        helper.context = getApplicationContext();
        registerActivityLifecycleCallbacks(ActivityProvider.InstanceHolder.INSTANCE);

        // This forces the AppForeground holder to load, and throws NullPointerException if its
        // instance is null.
        Objects.requireNonNull(AppForeground.InstanceHolder.instance);

        // BackgroundTask to save Prefs info
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new SavePrefsTask(this));
    }
}
