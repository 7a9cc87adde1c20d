package app.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.clipboard.ErrorLogConsumer;
import app.common.util.AppHelper;
import app.event.EventBus;
import app.language.LanguageManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Root of the app's screens. onCreate applies the theme, sets the layout and then runs the
 * subclass steps in order: handleIntentExtras, initView, initData, initListener. Event
 * subscriptions end with the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public CompositeDisposable disposables = new CompositeDisposable();

    /** The screen's layout; every screen that is started gives its own. */
    public int getLayoutId() {
        return 0;
    }

    public void applyTheme() {
    }

    /** Gives the status and navigation bars light or dark icons to suit the dark-mode setting. */
    public void setupWindow() {
        AppHelper.applyStatusAndNavTheme(this);
    }

    public void handleIntentExtras(Bundle savedInstanceState) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initListener(Bundle savedInstanceState) {
    }

    /** The screen's resources follow the language saved in the settings. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageManager.LanguageManagerHolder.INSTANCE.applyLocale(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        handleIntentExtras(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        initListener(savedInstanceState);
    }

    /** Delivers the bus events of that code and type on the main thread while the screen lives. */
    public <T> void registerEvent(int what, Class<T> clazz, Consumer<T> consumer) {
        Disposable disposable = EventBus.SingletonHolder.instance.observe(what, clazz)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, ErrorLogConsumer.INSTANCE);
        disposables.add(disposable);
    }

    public void exitApp() {
        finish();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
