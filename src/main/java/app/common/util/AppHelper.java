/*
 * Static helpers shared across the app that classify HTTP and JSON failures, read the network,
 * clipboard and package state, style the system bars and keyboard, cache JSON responses through
 * LitePal, and choose a browser package for Custom Tabs. Most of them read the application context
 * or the UI-thread runner from ResourceHelper.InstanceHolder.INSTANCE, so they only work after
 * that holder is set up. The cache pair loadFromCache and saveToCache use the same row key, the
 * request URL, and lock on the same request object, so a read and a write for one request never
 * interleave. Two static fields carry state between calls: the last toast shown, and the last
 * Custom Tabs package that was found.
 */
package app.common.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.android.model.HttpJsonCacheModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.google.gson.JsonSyntaxException;
import app.ui.GlideRequests;
import app.cache.request.CacheStoreTask;
import app.cache.request.CacheWriteTask;
import app.cache.request.JsonParser;
import app.cache.request.task.BaseCacheRequest;
import app.cache.config.CacheConfig;
import app.task.base.TaskCallback;
import app.net.error.HttpResponseException;
import app.listener.BooleanListener;
import app.language.LanguageManager;
import app.media.task.CookieCallback;
import app.ui.util.ResourceHelper;
import app.ui.util.ShortToastTask;
import app.ui.util.LongToastTask;
import app.ui.util.SafeHandler;
import app.config.PrefsStore;
import app.ui.status.ShowEmptyRunnable;
import app.ui.status.ShowErrorRunnable;
import app.ui.status.StatusLayoutManager;
import folderpicker.comparator.NameSortComparator;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import org.litepal.LitePal;

import repost.share.instagram.videodownloader.photodownloader.R;

import retrofit2.HttpException;

/**
 * Static helpers. Most read the app context from ResourceHelper.InstanceHolder.INSTANCE, which must be set
 * up before they run.
 */
public final class AppHelper
{
    /**
     * Holds the toast most recently built by makeToast, so the next call can cancel it before
     * showing a new one and toasts never queue up; volatile so a toast built on one thread is seen
     * from another.
     */
    public static volatile Toast currentToast;
    /**
     * Caches the result of getCustomTabsPackage. A null value means either that no lookup has run
     * yet or that the last lookup found no package, so a null result is worked out again on every
     * call.
     */
    public static String lastCustomTabsPackage;

    /**
     * The status comes from HttpException's code() or from HttpResponseException.code. Any other throwable,
     * null included, gives false.
     */
    public static boolean is401Error( Throwable throwable )
    {
        if ( throwable instanceof HttpException )
        {
            return ((HttpException) throwable).code() == 401;
        }
        else if ( throwable instanceof HttpResponseException )
        {
            return ( (HttpResponseException) throwable ).code == 401;
        }
        return false;
    }

    /**
     * Uses the same two-way status lookup as is401Error, for status 429.
     */
    public static boolean is429Error( Throwable throwable )
    {
        if ( throwable instanceof HttpException )
        {
            return ((HttpException) throwable).code() == 429;
        }
        else if ( throwable instanceof HttpResponseException )
        {
            return ( (HttpResponseException) throwable ).code == 429;
        }
        return false;
    }

    /**
     * Uses the same two-way status lookup as is401Error, for status 500.
     */
    public static boolean is500Error( Throwable throwable )
    {
        if ( throwable instanceof HttpException )
        {
            return ((HttpException) throwable).code() == 500;
        }
        else if ( throwable instanceof HttpResponseException )
        {
            return ( (HttpResponseException) throwable ).code == 500;
        }
        return false;
    }

    public static boolean isRetryableError( Throwable t )
    {
        // Counts as retryable a malformed or syntactically invalid JSON body from Gson, or an HTTP
        // 401 or 500 status; every other throwable, a 429 included, gives false.
        return t instanceof com.google.gson.stream.MalformedJsonException || t instanceof JsonSyntaxException || is401Error( t ) || is500Error( t );
    }

    /**
     * Null, empty and whitespace-only text all count as blank; any text that still has a character
     * left after trim() does not.
     */
    public static boolean isBlank( CharSequence cs )
    {
        if ( cs == null )
        {
            return true;
        }
        // trim() removes leading and trailing characters up to and including the space, so "  \t "
        // becomes "" and is blank.
        String str = cs.toString().trim();
        return ( "" ).equalsIgnoreCase( str ) && str.equals( "" );
    }

    /**
     * Pairs with bindViewPosition: the view's tag holds the adapter position it was last bound
     * for, and this checks that the holder still sits at that position.
     */
    public static boolean isViewPositionMatch( View view, BaseViewHolder viewHolder )
    {
        Object tag = view.getTag();
        if ( tag != null && tag instanceof Integer )
        {
            return tag.equals( viewHolder.getLayoutPosition() );
        }
        // A view with no Integer tag was never bound through bindViewPosition, so it is treated as
        // a match rather than rejected.
        return true;
    }


    /**
     * Returns true, and cancels the OkHttp call, only when the callback's activity exists and is
     * already destroyed. A null activity gives false, so the caller goes on delivering the result.
     */
    public static boolean cancelIfActivityDestroyed( Call call, TaskCallback callback )
    {
        Activity activity = callback.getActivity();
        if ( activity != null && activity.isDestroyed() )
        {
            try
            {
                if ( call != null )
                {
                    // A failure inside cancel is only logged; the method still returns true,
                    // because the activity is gone either way.
                    call.cancel();
                }
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Mirrors cancelIfActivityDestroyed for an RxJava Disposable: it disposes the stream and
     * returns true only once the callback's activity is destroyed.
     */
    public static boolean disposeIfActivityDestroyed( io.reactivex.disposables.Disposable disposable, TaskCallback callback )
    {
        Activity activity = callback.getActivity();
        if ( activity != null && activity.isDestroyed() )
        {
            try
            {
                if ( disposable != null )
                {
                    disposable.dispose();
                }
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Returns null when the connectivity service is missing or the lookup throws, so callers must
     * handle null as "no network".
     */
    public static NetworkInfo getActiveNetworkInfo()
    {
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) ResourceHelper.InstanceHolder.INSTANCE.context.getSystemService( Context.CONNECTIVITY_SERVICE );
            if ( connectivityManager != null )
            {
                return connectivityManager.getActiveNetworkInfo();
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compares the fully qualified class name against each entry the platform reports as running.
     * Since API 26 the platform reports only this app's own services, which covers a check on one
     * of the app's own service classes.
     */
    public static boolean isServiceRunning( Class<?> _class )
    {
        String className = _class.getName();
        ActivityManager manager = (ActivityManager) ResourceHelper.InstanceHolder.INSTANCE.context.getSystemService( Context.ACTIVITY_SERVICE );
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices( Integer.MAX_VALUE );
        if ( serviceList == null || serviceList.size() == 0 )
        {
            return false;
        }
        for ( ActivityManager.RunningServiceInfo serviceInfo : serviceList )
        {
            if ( className.equals( serviceInfo.service.getClassName() ) )
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Delivers a cached response before the network answers. It returns true only when a stored,
     * non-blank JSON text parsed to a non-null object and its delivery was scheduled; every other
     * path, including any exception, gives false.
     */
    public static boolean loadFromCache( final BaseCacheRequest baseCacheRequest, final TaskCallback callback )
    {
        try
        {
            CacheConfig cacheConfig = callback.getConfig();
            if ( cacheConfig != null )
            {
                // Only requests whose config has a blank name use this URL-keyed cache; a named
                // config never reads from it.
                if ( isBlank( cacheConfig.name ) )
                {
                    String key = cacheConfig.url;
                    if ( !isBlank( key ) )
                    {
                        // Locks on the request object, the same lock saveToCache takes, so a read
                        // never sees a row that is still being written for this request.
                        synchronized ( baseCacheRequest )
                        {
                            HttpJsonCacheModel httpJsonCache = LitePal.where( "key=?", key ).findFirst( HttpJsonCacheModel.class );
                            if ( httpJsonCache != null )
                            {
                                String httpJson = httpJsonCache.getJson();
                                if ( isBlank( httpJson ) )
                                {
                                    return false;
                                }
                                // Parses with the type held in the config, so the object handed on
                                // matches what the network path would produce.
                                Object o = JsonParser.SingletonHolder.INSTANCE.fromJson( httpJson, cacheConfig.type );
                                if ( o != null )
                                {
                                    long timeout = cacheConfig.timeout;
                                    // A timeout of zero or less hands the cached object to the
                                    // callback on the UI thread at once. A positive timeout is a
                                    // delay in milliseconds, so for example 500 posts a
                                    // CacheStoreTask to the shared handler half a second later.
                                    if ( timeout <= 0 )
                                    {
                                        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread( new CacheWriteTask( callback, o ) );
                                    }
                                    else
                                    {
                                        ResourceHelper.InstanceHolder.INSTANCE.handler.postDelayed( new CacheStoreTask( callback, o ), timeout );
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores data as JSON under its request URL for later use by loadFromCache, with the same
     * gate: a config with a blank name and a non-blank URL. Null data and any failure leave the
     * stored row as it was.
     */
    public static < T > void saveToCache( final BaseCacheRequest baseCacheRequest, T data, final TaskCallback callback )
    {
        try
        {
            CacheConfig cacheConfig = callback.getConfig();
            if ( cacheConfig != null && isBlank( cacheConfig.name ) )
            {
                String key = cacheConfig.url;
                if ( !isBlank( key ) )
                {
                    synchronized ( baseCacheRequest )
                    {
                        if ( data != null )
                        {
                            JsonParser jsonParser = JsonParser.SingletonHolder.INSTANCE;
                            // Throws if the parser singleton is missing; the outer catch turns
                            // that into a logged no-op.
                            Objects.requireNonNull( jsonParser );
                            String httpJson = "";
                            try
                            {
                                httpJson = jsonParser.gson.toJson( data );
                            }
                            catch ( Exception e )
                            {
                                // serialization failure leaves the json empty
                            }
                            // An empty string, whether from an object that serialized to nothing
                            // or from the caught failure above, never overwrites a row already
                            // stored.
                            if ( !isBlank( httpJson ) )
                            {
                                // saveOrUpdate updates the row whose key matches, or inserts a new
                                // one, so each URL keeps at most one cached JSON text as long as
                                // only this path writes it.
                                new HttpJsonCacheModel( key, httpJson ).saveOrUpdate( "key=?", key );
                            }
                        }
                    }
                }
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds an entrance effect for one view: it grows from 94% to full size on both axes while it
     * fades in from fully transparent.
     */
    public static Animator[] createScaleAnimators( View animView )
    {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat( animView, "scaleX", 0.94f, 1f );
        ObjectAnimator scaleY = ObjectAnimator.ofFloat( animView, "scaleY", 0.94f, 1f );
        ObjectAnimator alpha = ObjectAnimator.ofFloat( animView, "alpha", 0.0f, 1f );
        double translationYDp = 30.0;
        int translationYPx = (int) ( translationYDp * Resources.getSystem().getDisplayMetrics().density + 0.5 );
        ObjectAnimator.ofFloat( animView, "translationY", animView.getMeasuredHeight() - translationYPx, 0 );
        // Only the scale and alpha animators are returned, and none of them is started here; the
        // caller plays them, usually together.
        return new Animator[]{ scaleX, scaleY, alpha };
    }

    /**
     * Makes the status bar transparent and lets content draw beneath it, then paints the bar area
     * with a plain view tinted to the given color. The view is found again by its tag, so repeated
     * calls recolor one view instead of stacking new ones.
     */
    public static View setStatusBarTint( Activity activity, int color )
    {
        Window window = activity.getWindow();
        window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
        window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
        int flags = window.getDecorView().getSystemUiVisibility();
        window.getDecorView().setSystemUiVisibility( flags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );
        window.setStatusBarColor( Color.TRANSPARENT );
        Window addContent = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) addContent.findViewById( Window.ID_ANDROID_CONTENT );
        View statusBarView = decorViewGroup.findViewWithTag( "TAG_STATUS_BAR" );
        if ( statusBarView != null )
        {
            // A view hidden earlier with GONE is shown again, so a later call can bring back a
            // tint that was turned off.
            if ( statusBarView.getVisibility() == View.GONE )
            {
                statusBarView.setVisibility( View.VISIBLE );
            }
            statusBarView.setBackgroundColor( color );
        }
        else
        {
            Context context = addContent.getContext();
            statusBarView = new View( context );
            // The new view spans the content width at the platform status bar height, so it covers
            // the area the transparent bar leaves open.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight() );
            statusBarView.setLayoutParams( layoutParams );
            statusBarView.setBackgroundColor( color );
            statusBarView.setTag( "TAG_STATUS_BAR" );
            decorViewGroup.addView( statusBarView );
        }
        return statusBarView;
    }

    /**
     * Stores the holder's current layout position as the view's tag, for later checks by
     * isViewPositionMatch. A null view is ignored.
     */
    public static void bindViewPosition( View view, BaseViewHolder viewHolder )
    {
        if ( view != null )
        {
            view.setTag( viewHolder.getLayoutPosition() );
        }
    }

    /**
     * Shows the message as a short toast, posted to the UI thread so any thread may call it; a
     * blank message shows nothing.
     */
    public static void postMessageEvent( String messageEvent )
    {
        if ( !isBlank( messageEvent ) )
        {
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread( new ShortToastTask( messageEvent ) );
        }
    }

    /**
     * Looks up the string resource and passes it to showToast, so the same blank check and
     * UI-thread posting apply.
     */
    public static void showToastRes( int stringResId )
    {
        showToast( ResourceHelper.InstanceHolder.INSTANCE.getString( stringResId ) );
    }

    /**
     * Shows a long toast on the UI thread; null or whitespace-only text is skipped.
     */
    public static void showToast( final String message )
    {
        if ( !isBlank( message ) )
        {
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread( new LongToastTask( message ) );
        }
    }

    /**
     * Makes the view focusable, including in touch mode, before it asks for focus, since a view
     * that cannot take focus never gets the soft keyboard. SHOW_FORCED keeps the keyboard open
     * until it is hidden explicitly.
     */
    public static void showKeyboard( View view )
    {
        try
        {
            Context context = ResourceHelper.InstanceHolder.INSTANCE.context;
            InputMethodManager imm = (InputMethodManager) context.getSystemService( Context.INPUT_METHOD_SERVICE );
            if ( imm == null )
            {
                return;
            }
            view.setFocusable( true );
            view.setFocusableInTouchMode( true );
            view.requestFocus();
            imm.showSoftInput( view, InputMethodManager.SHOW_FORCED );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard for the activity's window. Any exception is logged rather than
     * thrown.
     */
    public static void hideKeyboard( Activity activity )
    {
        try
        {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService( Context.INPUT_METHOD_SERVICE );
            if ( imm == null )
            {
                return;
            }
            View view = activity.getCurrentFocus();
            if ( view == null )
            {
                // With nothing focused, a fresh view that is not attached to any window is used;
                // its window token is null.
                view = new View( activity );
            }
            imm.hideSoftInputFromWindow( view.getWindowToken(), 0 );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Clears every WebView cookie asynchronously; the CookieCallback receives the cookie string,
     * the domain and the listener, and runs once removal finishes.
     */
    public static void removeCookies( String cookiesAndDomain, String clearCookieDomain, BooleanListener booleanListener )
    {
        try
        {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie( true );
            cookieManager.removeAllCookies( new CookieCallback( cookiesAndDomain, clearCookieDomain, cookieManager, booleanListener ) );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            // If setting up removal throws, the listener is still told true, so a caller waiting
            // on it is never left hanging.
            booleanListener.onStateChanged( true );
        }
    }

    /**
     * Rethrows only the error kinds that must not be swallowed: VM errors such as out of memory,
     * thread death and class linkage errors. Any other throwable returns normally, so the caller
     * can log it and carry on.
     */
    public static void rethrowFatal( Throwable nonFatal )
    {
        if ( nonFatal instanceof VirtualMachineError )
        {
            throw (VirtualMachineError) nonFatal;
        }
        else if ( nonFatal instanceof ThreadDeath )
        {
            throw (ThreadDeath) nonFatal;
        }
        else if ( nonFatal instanceof LinkageError )
        {
            throw (LinkageError) nonFatal;
        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, otherwise the window ignores the navigation
     * bar color.
     */
    public static void setNavigationBarColor( Activity context, int color )
    {
        Window window = context.getWindow();
        window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
        window.setNavigationBarColor( color );
    }

    /**
     * On API 26 and up this sets or clears the light navigation bar flag and keeps every other
     * visibility flag; below API 26 it does nothing.
     */
    public static void setNavigationBarLight( Activity activity, boolean isLight )
    {
        Window window = activity.getWindow();
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
        {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if ( isLight )
            {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            else
            {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decorView.setSystemUiVisibility( flags );
        }
    }

    /**
     * Same approach as setNavigationBarLight for the status bar, on API 23 and up; a light status
     * bar gets dark icons.
     */
    public static void setStatusBarLight( Activity activity, boolean isLightMode )
    {
        Window window = activity.getWindow();
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if ( isLightMode )
            {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            else
            {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility( flags );
        }
    }

    /**
     * Goes through Glide's RequestManagerRetriever for the activity, so the returned manager
     * follows that activity's lifecycle. The cast needs the manager Glide returns to be a
     * GlideRequests.
     */
    public static GlideRequests getGlideRequests( androidx.fragment.app.FragmentActivity activity )
    {
        return (GlideRequests) com.bumptech.glide.Glide.get( activity ).getRequestManagerRetriever().get( activity );
    }

    public static GlideRequests getGlideRequests( Context context )
    {
        return (GlideRequests) com.bumptech.glide.Glide.with( context );
    }

    /**
     * The five text getters below each read one localized string resource from the shared
     * ResourceHelper, so the displayed wording follows the app's current resources.
     */
    public static String getLoadMoreFailureText()
    {
        return ResourceHelper.InstanceHolder.INSTANCE.getString( R.string.load_more_failures );
    }

    public static String getErrorText()
    {
        return ResourceHelper.InstanceHolder.INSTANCE.getString( R.string.error );
    }

    public static String getNoNetworkText()
    {
        return ResourceHelper.InstanceHolder.INSTANCE.getString( R.string.no_network );
    }

    public static String getServerErrorText()
    {
        return ResourceHelper.InstanceHolder.INSTANCE.getString( R.string.server_connection_failed );
    }

    public static String getEmptyDataText()
    {
        return ResourceHelper.InstanceHolder.INSTANCE.getString( R.string.data_empty );
    }


    /**
     * Reads the stored dark-mode preference, which defaults to false. Dark mode clears the light
     * flags on both bars so their icons turn light; otherwise both flags are set so the icons turn
     * dark.
     */
    public static void applyStatusAndNavTheme( Activity activity )
    {
        boolean isDarkMode = PrefsStore.Holder.INSTANCE.getBoolean( "IS_DARK_MODE", false );
        if ( isDarkMode )
        {
            AppHelper.setStatusBarLight( activity, false );
            AppHelper.setNavigationBarLight( activity, false );
        }
        else
        {
            AppHelper.setStatusBarLight( activity, true );
            AppHelper.setNavigationBarLight( activity, true );
        }
    }

    /**
     * Puts the text on the system clipboard as plain text with the label "text"; a missing
     * clipboard service or any failure leaves the clipboard as it was.
     */
    public static void copyToClipboard( CharSequence text )
    {
        try
        {
            Context context = ResourceHelper.InstanceHolder.INSTANCE.context;
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService( Context.CLIPBOARD_SERVICE );
            if ( clipboard != null )
            {
                ClipData clipData = ClipData.newPlainText( "text", text );
                clipboard.setPrimaryClip( clipData );
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a short toast and cancels the previous one first, so quick repeated calls replace
     * each other instead of queueing. The caller still has to call show().
     */
    public static Toast makeToast( String msg )
    {
        Context context = ResourceHelper.InstanceHolder.INSTANCE.context;
        if ( currentToast != null )
        {
            currentToast.cancel();
        }
        currentToast = Toast.makeText( context, msg, Toast.LENGTH_SHORT );
        // The reflective wrap runs only on API 25 (N_MR1). It reads the toast's private mTN
        // object, then its mHandler field, and sets a SafeHandler around the original handler; if
        // either field is missing, the toast is returned without the wrap.
        if ( Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 )
        {
            // Wrap the toast's internal handler in a SafeHandler via reflection
            Field mTnField;
            try
            {
                mTnField = Toast.class.getDeclaredField( "mTN" );
                mTnField.setAccessible( true );
                Object mTn = mTnField.get( currentToast );
                Field mHandlerField = mTn.getClass().getDeclaredField( "mHandler" );
                mHandlerField.setAccessible( true );
                Handler mHandler = (Handler) mHandlerField.get( mTn );
                mHandlerField.set( mTn, new SafeHandler( mHandler ) );
            }
            catch ( NoSuchFieldException | IllegalAccessException e )
            {
                e.printStackTrace();
            }
        }
        return currentToast;
    }

    /**
     * Swaps link and image spans for fixed gray placeholder drawables, and leaves the text itself
     * unchanged. When the text has no URLSpan, the input is returned as it is, even if it contains
     * image spans.
     */
    public static Spanned replaceSpanDrawables( Spanned spanned )
    {
        try
        {
            int spanLen = spanned.length();
            URLSpan[] urlSpans = spanned.getSpans( 0, spanLen, URLSpan.class );
            ImageSpan[] imageSpans = spanned.getSpans( 0, spanLen, ImageSpan.class );
            if ( urlSpans.length > 0 )
            {
                SpannableStringBuilder ssb = new SpannableStringBuilder( spanned );
                for ( URLSpan urlSpan : urlSpans )
                {
                    ssb.removeSpan( urlSpan );
                    String urlSpanUrl = urlSpan.getURL();
                    // Takes the extension from the last dot onward; a link with "photo.PNG" at its
                    // end yields ".PNG", which the check below lowercases. A URL with no dot
                    // throws here, and the catch then returns the original text.
                    String urlSpanSuffix = urlSpanUrl.substring( urlSpanUrl.lastIndexOf( "." ) );
                    // The check is a substring test against one joined list of extensions, so any
                    // suffix found inside that text, such as ".png" or ".gif", turns the link into
                    // a 60 by 40 dp placeholder image that keeps the URL as its source.
                    if ( ".jpg.bmp.jpeg.png.gif.tiff.dib.".contains( urlSpanSuffix.toLowerCase() ) )
                    {
                        ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
                        Drawable drawable = resources.getDrawable( R.drawable.bg_round_gray_light1 );
                        drawable.setBounds( 0, 0, resources.dpToPx( 60.0 ), resources.dpToPx( 40.0 ) );
                        ImageSpan imageSpan = new ImageSpan( drawable, urlSpanUrl );
                        // Start and end are read from the original spanned, because the span was
                        // already removed from the builder and the builder can no longer report
                        // its positions.
                        ssb.setSpan( imageSpan, spanned.getSpanStart( urlSpan ), spanned.getSpanEnd( urlSpan ), Spanned.SPAN_EXCLUSIVE_INCLUSIVE );
                    }
                    else
                    {
                        // A link to anything else is put back at its old range, now with
                        // EXCLUSIVE_INCLUSIVE flags.
                        ssb.setSpan( urlSpan, spanned.getSpanStart( urlSpan ), spanned.getSpanEnd( urlSpan ), Spanned.SPAN_EXCLUSIVE_INCLUSIVE );
                    }
                }
                // Each existing image span becomes a 60 by 50 dp placeholder that keeps the
                // original source, so the image can be found again later.
                for ( ImageSpan imageSpan : imageSpans )
                {
                    ssb.removeSpan( imageSpan );
                    ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
                    Drawable drawable = resources.getDrawable( R.drawable.bg_big_round_gray );
                    drawable.setBounds( 0, 0, resources.dpToPx( 60.0 ), resources.dpToPx( 50.0 ) );
                    ImageSpan newImageSpan = new ImageSpan( drawable, imageSpan.getSource() );
                    ssb.setSpan( newImageSpan, spanned.getSpanStart( imageSpan ), spanned.getSpanEnd( imageSpan ), Spanned.SPAN_EXCLUSIVE_INCLUSIVE );
                }
                return ssb;
            }
        }
        catch ( Exception e )
        {
        }
        return spanned;
    }

    /**
     * Works out the parent path by counting slashes: "/sdcard/360/DCIM" has three, so it is cut at
     * the last slash to give "/sdcard/360". A path with one slash or none, such as "/sdcard",
     * gives "/".
     */
    public static String getParentDirectory( String currentDirectory )
    {
        // /sdcard/360/DCIM  - > /sdcard/360
        String replaceAll = currentDirectory.replace( "/", "" );
        int cha = currentDirectory.length() - replaceAll.length();
        if ( cha <= 1 )
        {
            return "/";
        }
        int index = currentDirectory.lastIndexOf( "/" );
        String newDir = currentDirectory.substring( 0, index );
        // The emulated-storage level is skipped: "/storage/emulated/0" goes to
        // "/storage/emulated", which is turned into "/storage".
        return newDir.equals( "/storage/emulated" ) ? "/storage" : newDir;
    }

    /**
     * Turns a status code into screen state. 510 and 999 switch the layout directly; 333, 540 and
     * 415 show the message and then the empty view; 420 shows only the error view; any other code
     * shows only the message.
     */
    public static void handleErrorCode( int code, String msg, StatusLayoutManager layoutManager )
    {
        switch ( code )
        {
            case 510:
            {
                layoutManager.showEmpty();
                break;
            }
            case 333:
            {
                showToast( msg );
                // With no root layout there is nothing to switch, so only the toast appears. The
                // empty view is posted to the UI thread, since this may run on a worker thread.
                if ( layoutManager.rootLayout == null )
                {
                    return;
                }
                ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread( new ShowEmptyRunnable( layoutManager ) );
                break;
            }
            case 540:
            {
                showToast( msg );
                if ( layoutManager.rootLayout == null )
                {
                    return;
                }
                ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread( new ShowEmptyRunnable( layoutManager ) );
                break;
            }
            case 420:
            {
                // Code 420 shows no toast; it only swaps in the error view, and only when a root
                // layout exists.
                if ( layoutManager.rootLayout == null )
                {
                    return;
                }
                ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread( new ShowErrorRunnable( layoutManager ) );
                break;
            }
            case 999:
            {
                layoutManager.showOther();
                break;
            }
            case 415:
            {
                showToast( msg );
                if ( layoutManager.rootLayout == null )
                {
                    return;
                }
                ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread( new ShowEmptyRunnable( layoutManager ) );
                break;
            }
            default:
            {
                showToast( msg );
                break;
            }
        }
    }

    /**
     * Returns the installed versionName. It gives null when the package name is blank, the package
     * cannot be found or the version name is unset, and "1.0.0" only when some other exception is
     * thrown along the way.
     */
    public static String getAppVersionName()
    {
        try
        {
            ResourceHelper resourceUtils = ResourceHelper.InstanceHolder.INSTANCE;
            Context context = resourceUtils.context;
            String packageName = context.getPackageName();
            String appVersionName = null;
            if ( !isBlank( packageName ) )
            {
                Context cxt = resourceUtils.context;
                try
                {
                    PackageInfo info = cxt.getPackageManager().getPackageInfo( packageName, 0 );
                    if ( info != null )
                    {
                        appVersionName = info.versionName;
                    }
                    return appVersionName;
                }
                catch ( PackageManager.NameNotFoundException e )
                {
                    e.printStackTrace();
                }
            }
            return appVersionName;
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return "1.0.0";
    }

    /**
     * Returns the app label as the package manager loads it, which follows the current locale;
     * null when the package name is blank or the package cannot be found.
     */
    public static String getAppName()
    {
        ResourceHelper resourceUtils = ResourceHelper.InstanceHolder.INSTANCE;
        Context context = resourceUtils.context;
        String packageName = context.getPackageName();
        String appName = null;
        if ( !isBlank( packageName ) )
        {
            Context cxt = resourceUtils.context;
            try
            {
                PackageManager pm = cxt.getPackageManager();
                PackageInfo info = pm.getPackageInfo( packageName, 0 );
                if ( info != null )
                {
                    appName = info.applicationInfo.loadLabel( pm ).toString();
                }
            }
            catch ( PackageManager.NameNotFoundException e )
            {
                e.printStackTrace();
            }
        }
        return appName;
    }

    public static String getAppPackageName()
    {
        return ResourceHelper.InstanceHolder.INSTANCE.context.getPackageName();
    }

    /**
     * Splits a cookie header into name and value pairs: "a=1; b=2=3" gives a→"1" and b→"2=3".
     * Spaces are removed from names only, the first "=" divides each pair, and for a repeated name
     * the later value wins.
     */
    public static HashMap< String, String > parseCookieString( String cookiesAndDomain )
    {
        // 将cookie字符串拆分为键值对
        HashMap< String, String > cookieMap = new HashMap<>();
        if ( !isBlank( cookiesAndDomain ) )
        {
            String[] cookieKeyValues = cookiesAndDomain.split( ";" ); // 一个分号，多个cookie分隔
            for ( int i = 0; i < cookieKeyValues.length; i++ )
            {
                try
                {
                    String cookieKeyValue = cookieKeyValues[ i ];
                    int equalsIndex = cookieKeyValue.indexOf( "=" ); // 取首个等号为分隔符
                    // A piece with no "=" makes indexOf return -1 and this substring throw; the
                    // catch logs it and only that piece is skipped.
                    String key = cookieKeyValue.substring( 0, equalsIndex );
                    key = key.replace( " ", "" );
                    String value = cookieKeyValue.substring( equalsIndex + 1 );
                    cookieMap.put( key, value );
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
        }
        return cookieMap;
    }

    /**
     * True only when there is an active network and it reports itself connected; no network or any
     * failure gives false.
     */
    public static boolean isNetworkConnected()
    {
        try
        {
            NetworkInfo netInfo = getActiveNetworkInfo();
            if ( netInfo != null )
            {
                return netInfo.isConnected();
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only when the active network is a mobile data connection and it is connected; Wi-Fi and
     * other types give false.
     */
    public static boolean isMobileConnected()
    {
        NetworkInfo netInfo = getActiveNetworkInfo();
        if ( netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_MOBILE )
        {
            return netInfo.isConnected();
        }
        return false;
    }

    /**
     * The pattern puts a dash in front of the year, so the digits after the last dash parse to the
     * year, in the default time zone and the locale from LanguageManager.
     */
    public static int getYear( long createGMTTime )
    {
        SimpleDateFormat yyyyMMdd = new SimpleDateFormat( "-yyyy", LanguageManager.LanguageManagerHolder.INSTANCE.getLocale() );
        String mmddyyyy = yyyyMMdd.format( createGMTTime );
        int lastIndex = mmddyyyy.lastIndexOf( "-" );
        return Integer.parseInt( mmddyyyy.substring( lastIndex + 1, mmddyyyy.length() ) );
    }

    /**
     * "yyyy-MM" formats as the year, a dash and a two-digit month; the part after the last dash,
     * such as "07", parses to 7.
     */
    public static int getMonth( long createGMTTime )
    {
        SimpleDateFormat yyyyMMdd = new SimpleDateFormat( "yyyy-MM", LanguageManager.LanguageManagerHolder.INSTANCE.getLocale() );
        String mmddyyyy = yyyyMMdd.format( createGMTTime );
        int lastIndex = mmddyyyy.lastIndexOf( "-" );
        return Integer.parseInt( mmddyyyy.substring( lastIndex + 1, mmddyyyy.length() ) );
    }

    /**
     * Same approach as getMonth, with the two-digit day of the month after the last dash, so "09"
     * gives 9.
     */
    public static int getDayOfMonth( long createGMTTime )
    {
        SimpleDateFormat yyyyMMdd = new SimpleDateFormat( "yyyy-MM-dd", LanguageManager.LanguageManagerHolder.INSTANCE.getLocale() );
        String mmddyyyy = yyyyMMdd.format( createGMTTime );
        int lastIndex = mmddyyyy.lastIndexOf( "-" );
        return Integer.parseInt( mmddyyyy.substring( lastIndex + 1, mmddyyyy.length() ) );
    }

    /**
     * Walks from currentDirPath up through its parents and adds each directory it passes. It stops
     * at the first path that equals rootDirPath exactly, or at the top of the file system, then
     * sorts the list with NameSortComparator and returns the same list it was given.
     */
    public static List< File > collectParentDirs( List< File > dirs, String rootDirPath, String currentDirPath, FileFilter fileFilter )
    {
        File file = new File( currentDirPath );
        if ( file.isDirectory() )
        {
            String absolutePath = file.getAbsolutePath();
            // The root has to match the absolute path as a string, so a root given with a trailing
            // slash or a different spelling is never matched and the walk goes on up to the top.
            if ( absolutePath.equals( rootDirPath ) )
            {
                dirs.add( file );
                Collections.sort( dirs, new NameSortComparator() );
                return dirs;
            }
            else
            {
                dirs.add( file );
            }
        }
        // A path that is not a directory is not added itself, but its parents still are.
        File parentFile = file.getParentFile();
        if ( parentFile == null )
        {
            Collections.sort( dirs, new NameSortComparator() );
            return dirs;
        }
        return collectParentDirs( dirs, rootDirPath, parentFile.getAbsolutePath(), fileFilter );
    }

    /**
     * Resolves the theme's actionBarSize attribute and converts it to pixels for the current
     * display; gives 0 when the theme does not define it.
     */
    public static int getActionBarHeight()
    {
        TypedValue tv = new TypedValue();
        ResourceHelper resourceUtils = ResourceHelper.InstanceHolder.INSTANCE;
        if ( resourceUtils.context.getTheme().resolveAttribute( android.R.attr.actionBarSize, tv, true ) )
        {
            return TypedValue.complexToDimensionPixelSize( tv.data, resourceUtils.context.getResources().getDisplayMetrics() );
        }
        return 0;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name at run time and returns it in
     * pixels.
     */
    public static int getStatusBarHeight()
    {
        Resources res = ResourceHelper.InstanceHolder.INSTANCE.context.getResources();
        int resId = res.getIdentifier( "status_bar_height", "dimen", "android" );
        return res.getDimensionPixelSize( resId );
    }

    /**
     * Returns the first clipboard item coerced to text, which also turns a URI or an intent item
     * into a string. It returns "" when there is no clipboard or clip, or when the text is blank.
     */
    public static String getClipboardText()
    {
        String clipText = "";
        try
        {
            Context context = ResourceHelper.InstanceHolder.INSTANCE.context;
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService( Context.CLIPBOARD_SERVICE );
            ClipData clip = null;
            if ( clipboard != null )
            {
                clip = clipboard.getPrimaryClip();
            }
            if ( clip != null )
            {
                int itemCount = clip.getItemCount();
                if ( itemCount > 0 )
                {
                    CharSequence text = clip.getItemAt( 0 ).coerceToText( context );
                    if ( !isBlank( text ) )
                    {
                        clipText = text.toString();
                    }
                }
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return clipText;
    }

    /**
     * Picks one browser package that can serve Custom Tabs, caches it in lastCustomTabsPackage and
     * returns it. Any cached non-null answer is returned at once.
     */
    public static String getCustomTabsPackage( Context context )
    {
        if ( lastCustomTabsPackage != null )
        {
            return lastCustomTabsPackage;
        }
        PackageManager pm = context.getPackageManager();
        // A generic web URL is used only to find the apps that handle ordinary links; the
        // particular address does not matter.
        Intent activityIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://www.example.com" ) );
        ResolveInfo defaultViewHandlerInfo = pm.resolveActivity( activityIntent, 0 );
        String defaultViewHandlerPackageName = null;
        if ( defaultViewHandlerInfo != null )
        {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
        }

        // Keeps only the link handlers that also provide the Custom Tabs service action, since
        // only those can open a Custom Tab.
        List< ResolveInfo > resolvedActivityList = pm.queryIntentActivities( activityIntent, 0 );
        List< String > packagesSupportingCustomTabs = new ArrayList<>();
        for ( ResolveInfo info : resolvedActivityList )
        {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction( "android.support.customtabs.action.CustomTabsService" );
            serviceIntent.setPackage( info.activityInfo.packageName );
            if ( pm.resolveService( serviceIntent, 0 ) != null )
            {
                packagesSupportingCustomTabs.add( info.activityInfo.packageName );
            }
        }
        // No capable package leaves the cache null, and exactly one is used as it is, whether or
        // not it is the default handler.
        if ( packagesSupportingCustomTabs.isEmpty() )
        {
            lastCustomTabsPackage = null;
        }
        else if ( packagesSupportingCustomTabs.size() == 1 )
        {
            lastCustomTabsPackage = packagesSupportingCustomTabs.get( 0 );
        }

        else
        {
            // With several candidates, the user's default link handler wins, but only when it
            // supports Custom Tabs and no installed handler has a specialized filter for this URL.
            if ( !TextUtils.isEmpty( defaultViewHandlerPackageName ) )
            {
                boolean hasSpecializedHandler = false;
                try
                {
                    List< ResolveInfo > handlers = context.getPackageManager().queryIntentActivities( activityIntent, PackageManager.GET_RESOLVED_FILTER );
                    if ( handlers != null )
                    {
                        for ( ResolveInfo resolveInfo : handlers )
                        {
                            IntentFilter filter = resolveInfo.filter;
                            if ( filter != null )
                            {
                                // A filter counts as specialized only when it names both data
                                // authorities and data paths; a filter that lacks either is
                                // skipped.
                                if ( filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0 )
                                {
                                    continue;
                                }
                                if ( resolveInfo.activityInfo == null )
                                {
                                    continue;
                                }
                                hasSpecializedHandler = true;
                                break;
                            }
                        }
                    }
                }
                catch ( RuntimeException e )
                {
                    // A failure while querying is logged, and the method goes on as if no
                    // specialized handler existed.
                    Log.e( "CustomTabsHelper", "Runtime exception while getting specialized handlers" );
                }

                if ( !hasSpecializedHandler && packagesSupportingCustomTabs.contains( defaultViewHandlerPackageName ) )
                {
                    lastCustomTabsPackage = defaultViewHandlerPackageName;
                    return lastCustomTabsPackage;
                }
            }

            // Otherwise four fixed package names are tried in the order listed; if none is
            // installed, the cache stays null.
            if ( packagesSupportingCustomTabs.contains( "com.android.chrome" ) )
            {
                lastCustomTabsPackage = "com.android.chrome";
            }
            else if ( packagesSupportingCustomTabs.contains( "com.chrome.beta" ) )
            {
                lastCustomTabsPackage = "com.chrome.beta";
            }
            else if ( packagesSupportingCustomTabs.contains( "com.chrome.dev" ) )
            {
                lastCustomTabsPackage = "com.chrome.dev";
            }
            else if ( packagesSupportingCustomTabs.contains( "com.google.android.apps.chrome" ) )
            {
                lastCustomTabsPackage = "com.google.android.apps.chrome";
            }
        }
        return lastCustomTabsPackage;
    }
}
