/*
 * Shared base for cached requests: handleResult delivers fresh network data, handleError sorts
 * failures into listener errors or toasts, and loadFromCache reads a stored JSON response from the
 * LitePal table and posts it to the UI thread. The paths meet on the listener's cancelled flag:
 * setting it stops queued cache deliveries, so network data or an error handled first wins over a
 * later cache post. loadCacheData reports its outcome through CallbackAdapter, which turns a miss
 * into listener.onError on the UI thread.
 */
package app.cache.request.task;

import com.android.model.HttpJsonCacheModel;

import java.util.Objects;

import org.litepal.LitePal;

import app.cache.config.CacheConfig;
import app.cache.request.JsonParser;
import app.cache.request.NetworkLoadTask;
import app.cache.request.CacheLoadTask;
import app.common.util.BaseView;
import app.common.util.AppHelper;
import app.common.util.Marker;
import app.net.error.HttpResponseException;
import app.net.error.RateLimitException;
import app.task.base.TaskCallback;
import app.ui.util.ResourceHelper;
import retrofit2.HttpException;

import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * 基础请求封装类 - 负责公共逻辑和基础功能实现
 * 这是所有缓存请求的基类，提供了统一的缓存策略和错误处理
 */
public abstract class BaseCacheRequest {

    // 请求所属的上下文
    public Marker context;

    public BaseCacheRequest(Marker context) {
        this.context = context;
    }

    /**
     * 统一错误处理机制
     * 根据不同类型的错误执行相应的处理逻辑
     *
     * @param cacheLoaded 为 false 时直接回调错误
     * @param listener     回调监听器
     * @param throwable    异常信息
     */
    public void handleError(boolean cacheLoaded, TaskCallback listener, Throwable throwable) {
        // 对于限流错误，显示友好的错误信息
        if (AppHelper.is429Error(throwable)) {
            String errorMessage;
            errorMessage = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.to_many_requests);
            // Rewrapping a 429 as HttpResponseException(429, ...) keeps the original as cause
            // while giving the listener or toast the localized too-many-requests text instead of
            // the server message.
            throwable = new HttpResponseException(429, errorMessage, throwable);
        }

        // 直接回调错误
        if (!cacheLoaded) {
            // With cacheLoaded false, the listener is marked cancelled before onError, so queued
            // cache tasks that check cancelled skip onSuccess.
            try {
                // 取消任务并回调错误信息
                listener.cancelled = true;
                listener.onError(throwable);
            } catch (Exception ex) {
                // 捕获并打印异常，但不让异常散播
                ex.printStackTrace();
            }
        } else {
            // 网络请求相关的错误处理
            boolean skipToast = false;

            // 判断错误类型并设置相应的标志位
            if (AppHelper.isRetryableError(throwable) ||
                    AppHelper.is429Error(throwable) ||
                    (throwable instanceof HttpException
                            ? ((HttpException) throwable).code() == 404
                            : throwable instanceof HttpResponseException && ((HttpResponseException) throwable).code == 404) ||
                    AppHelper.is401Error(throwable) ||
                    AppHelper.is500Error(throwable)) {
                // Retryable, 429, 404, 401 and 500 errors go to the listener. Any other error only
                // shows a toast, and the listener is never told. A 404 is read from code() on HttpException or
                // from code on HttpResponseException.
                skipToast = true;
            }

            // 根据是否跳过Toast来决定如何提示用户
            if (!skipToast) {
                // Here cacheLoaded is true, so cached data has already been delivered; a null
                // throwable shows nothing, and a null message is passed to showToast as is.
                if (throwable != null) {
                    AppHelper.showToast(throwable.getMessage());
                }
            } else {
                // As in the other branch, cancelled is set first so any cache post still queued
                // skips onSuccess.
                try {
                    // 跳过Toast的情况下仍然处理任务取消逻辑
                    listener.cancelled = true;
                    listener.onError(throwable);
                } catch (Exception ex) {
                    // 捕获并打印异常，但不让异常散播
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 统一处理业务逻辑
     *
     * @param data         需要处理的数据对象
     * @param listener     回调监听器
     * @param <T>          泛型类型，用于处理不同类型的数据
     */
    public <T> void handleResult(T data, TaskCallback listener) {
        // Marking the listener cancelled before onSuccess(data, false) makes any queued
        // CacheLoadTask or NetworkLoadTask skip its delivery, so late cached data cannot overwrite
        // fresh data; an exception from onSuccess is shown as a toast with its message.
        try {
            // 尝试成功回调
            listener.cancelled = true;
            listener.onSuccess(data, false);
        } catch (Exception ex) {
            // 任务过程中的异常提示
            AppHelper.showToast(ex.getMessage());
        }
    }

    /**
     * 按缓存策略读取本地缓存
     *
     * @param cacheStrategy 缓存策略：控制请求的执行方式
     * @param listener      回调监听器
     */
    public void loadFromCache(String cacheStrategy, TaskCallback listener) {
        // 根据缓存策略执行不同的请求逻辑
        boolean shouldCheckCache = true;

        // A null cacheStrategy throws NullPointerException at this switch; unknown strings fall to
        // default and still read the cache.
        switch (cacheStrategy) {
            case "ONLY_SHOW_NETWORKD_DATA":
                // 仅网络数据：跳过本地缓存
                shouldCheckCache = false;
                break;

            case "SHOW_CACHE_AND_NETWORK_DATA":case "ONLY_SHOW_CACHE":
                // 读取本地缓存
                shouldCheckCache = true;
                break;
            default:
                break;
        }

        // With ONLY_SHOW_NETWORKD_DATA nothing is read and the listener gets RateLimitException at
        // once, on the calling thread rather than posted.
        if (shouldCheckCache) {
            loadCacheData(listener);
        } else {
            // 不加载缓存，直接回调错误
            listener.onError(new RateLimitException());
        }
    }

    /**
     * 加载缓存数据
     * 此方法只负责加载缓存，不处理网络请求
     *
     * @param listener 回调监听器
     */
    private void loadCacheData(TaskCallback listener) {
        // The adapter is the completion channel: a miss reports false here or at the end, while a
        // hit reports true later from the posted task.
        final CallbackAdapter adapter = new CallbackAdapter(listener);
        try {
            final CacheConfig config = listener.getConfig();
            if (config == null) {
                adapter.onStateChanged(false);
                return;
            }
            // The cache is only consulted when config.name is blank; a named config falls through
            // to the false report at the end, which ResultDispatchTask turns into
            // ServerErrorException.
            if (AppHelper.isBlank(config.name)) {
                final String cacheUrl = config.url;
                if (!AppHelper.isBlank(cacheUrl)) {
                    // Locking on this request serializes the database read and parse across
                    // threads sharing the same request object.
                    synchronized (this) {
                        // Rows are keyed by the request URL, and only the first match for
                        // config.url is used.
                        final HttpJsonCacheModel model = LitePal.where("key=?"  , cacheUrl).findFirst(HttpJsonCacheModel.class);
                        if (model != null) {
                            String content = model.getJson();
                            if (!AppHelper.isBlank(content)) {
                                final Object result = JsonParser.SingletonHolder.INSTANCE.fromJson(content, config.type);
                                if (result != null) {
                                    // Example: timeout 0 posts NetworkLoadTask to the UI thread
                                    // now; timeout 500 posts CacheLoadTask to the shared handler
                                    // 500 ms later. Either task checks cancelled when it runs, so
                                    // a network result handled first suppresses it.
                                    final long delay = config.timeout;
                                    if (delay <= 0) {
                                        final Runnable cacheTask = new NetworkLoadTask(listener, result, adapter );
                                        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(cacheTask);
                                    } else {
                                        final Runnable cacheTask = new CacheLoadTask(listener, result, adapter);
                                        ResourceHelper.InstanceHolder.INSTANCE.handler.postDelayed(cacheTask, delay);
                                    }
                                    // Returning here skips the false report; the posted task sends
                                    // true after it runs.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Database or parsing errors are only printed and then reported as a miss below.
            e.printStackTrace();
        }
        adapter.onStateChanged(false);
    }

    /**
     * With a BaseView context, its onStart is called. Otherwise listener must be
     * non-null, or NullPointerException is thrown.
     */
    public void notifyComplete(TaskCallback listener) {
        if (context instanceof BaseView) {
            BaseView view = (BaseView) context;
            view.onStart();
        } else {
            Objects.requireNonNull(listener);
        }
    }
}
