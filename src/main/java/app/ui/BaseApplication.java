package app.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.util.Log;

import androidx.multidex.MultiDex;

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
        // Super must run first: getApplicationInfo() needs the base context that this call
        // attaches.
        super.attachBaseContext(base);
        // Reading this field makes sure MultiDex is initialized
        Set<File> installedApks = MultiDex.a_4;
        Log.i("MultiDex", "Installing application");
        if (MultiDex.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e1) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e1);
                    applicationInfo = null;
                }
                // A null info skips patching and returns before "install done" is logged.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                MultiDex.c(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir),
                        "secondary-dexes", "", true);
            } catch (Exception e1) {
                Log.e("MultiDex", "MultiDex installation failure", e1);
                // Any failure stops startup. Only the cause's message is carried over, not the
                // cause itself.
                throw new RuntimeException(new StringBuilder("MultiDex installation failed (").append(e1.getMessage())
                        .append(").").toString());
            }
            Log.i("MultiDex", "install done");
        }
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
        Objects.requireNonNull(AppForeground.Holder.INSTANCE);

        // BackgroundTask to save Prefs info
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new SavePrefsTask(this));
    }
}
