/*
 * Network layer over BaseCacheRequest: public loads queue a DelayedRequestTask on the fixed thread
 * pool, which after its delay may read the cache and then subscribes the Observable here. The
 * subscription runs on the io scheduler, saves each value through AppHelper.saveToCache and posts
 * it to the UI thread for handleResult; errors are retried once unless the cache was already
 * delivered or the error is a 429, then posted for handleError. Subclasses supply the Retrofit
 * client and context through two abstract hooks called from the constructor.
 */
package app.cache.request.task;

import app.common.util.AppHelper;
import app.common.util.Marker;
import app.net.callback.ApiRequest;
import app.net.retrofit.RetrofitFactory;
import app.task.base.TaskCallback;
import app.thread.ThreadPoolManager;
import app.ui.util.ResourceHelper;
import retrofit2.Retrofit;

/**
 * 网络请求缓存层 - 负责管理网络请求和缓存策略
 * 继承自BaseCacheRequest，实现网络请求特有的逻辑
 */
public abstract class NetworkCacheRequest extends BaseCacheRequest {

    public String cacheKey;

    
    public NetworkCacheRequest(Marker marker , String baseUrl ) {
        super(marker);
        // setClient and attachContext are called from this constructor, so subclass overrides run
        // before the subclass's own field initializers and constructor body and must not rely on
        // those fields.
        this.cacheKey = baseUrl;
        // 根据baseUrl选择合适的Retrofit客户端
        setClient(RetrofitFactory.RetrofitHolder.INSTANCE.getRetrofit(baseUrl) );
        attachContext(marker);

    }
    
    /**
     * 设置Retrofit客户端
     */
    public abstract void setClient( Retrofit retrofit);
    /**
     * 传入上下文
     */
    public abstract void attachContext( Marker marker);


    /**
     * 按缓存策略延迟发起请求
     * @param request 发起的请求
     * @param cacheStrategy 缓存策略
     * @param delay 延迟时间
     * @param listener 任务回调
     * @param <T> 泛型
     */
    public <T> void loadWithStrategy(io.reactivex.Observable<T> request,
                                    String cacheStrategy,
                                    long delay,
                                    TaskCallback listener) {
        // notifyComplete runs on the calling thread before the task is queued.
        notifyComplete(listener);
        // The delay is slept inside the task on a pool thread, so the caller never blocks; the
        // strategy string is matched there.
        final Runnable loadTask = new DelayedRequestTask(this, delay, request, cacheStrategy, listener);
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(loadTask);
    }

    public <T> void loadDelayed(io.reactivex.Observable<T> request, long delay, TaskCallback listener) {
        // Same strategy as load, but the task first sleeps delay milliseconds.
        loadWithStrategy(request, "SHOW_CACHE_AND_NETWORK_DATA", delay, listener);
    }

    public <T> void load(io.reactivex.Observable<T> request, TaskCallback listener) {
        // Delay 0 with SHOW_CACHE_AND_NETWORK_DATA: DelayedRequestTask takes its default branch,
        // so the cache is read and the request is always subscribed.
        loadWithStrategy(request, "SHOW_CACHE_AND_NETWORK_DATA", 0L, listener);
    }

    /**
     * Same as loadWithStrategy for a plain request: ApiRequestCall fetches params.url with
     * params.headers, and params.parser makes the result.
     */
    public void execute(ApiRequest request, String cacheStrategy, long delay, TaskCallback listener) {
        // fromCallable defers ApiRequestCall until subscription, so the HTTP work runs on the io
        // scheduler and a retry invokes it again.
        loadWithStrategy(io.reactivex.Observable.fromCallable(new ApiRequestCall(this, request)), cacheStrategy, delay, listener);
    }


    /**
     * 订阅被观察者，用于取消任务
     */
    public <T> void subscribe(io.reactivex.Observable<T> request,
                                                    boolean cacheLoaded,
                                                    TaskCallback listener) {
        // Once the cache has been delivered, a failed request is not retried.
        subscribe(request, cacheLoaded, listener, cacheLoaded ? 1 : 0);
    }

    /**
     * retries counts failed attempts on this chain. Example: cacheLoaded false starts at 0, a
     * timeout resubscribes with 1, and a second error goes to handleError; cacheLoaded true starts
     * at 1, so the first non-429 error is reported.
     */
    private <T> void subscribe(io.reactivex.Observable<T> request,
                                                    boolean cacheLoaded,
                                                    TaskCallback listener,
                                                    int retries) {
        // Both subscribeOn and observeOn use io, so onNext and onError run off the UI thread and
        // every listener-facing call is posted through runOnUiThread.
        io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        request.subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe(new io.reactivex.Observer<T>() {

                    // Written in onSubscribe and read in later callbacks that may arrive on
                    // another io thread, hence volatile.
                    public volatile io.reactivex.disposables.Disposable disposable;

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        final io.reactivex.disposables.Disposable d = disposable;
                        // If AppHelper.disposeIfActivityDestroyed returns true, the error is
                        // dropped: no retry and no handleError.
                        if (AppHelper.disposeIfActivityDestroyed(d, listener)) {
                            return;
                        }
                        final TaskCallback cb = listener;
                        final Throwable throwable = e;
                        //非429错误时最多重试一次
                        boolean shouldRetry = false;
                        // A 429 is never retried. Other errors retry once through a fresh
                        // subscribe. A second failure is reported.
                        // The retry count is carried by each subscription chain.
                        if (!AppHelper.is429Error(throwable)) {
                            if (retries < 1) {
                                // The retry subscribes the same Observable again with the same
                                // cacheLoaded and listener, building a new observer with its own
                                // disposable.
                                subscribe(request, cacheLoaded, listener, retries + 1);
                                shouldRetry = true;
                            }
                        }
                        if (shouldRetry) {
                            return;
                        }

                        // cacheLoaded passes through unchanged, so handleError chooses between a
                        // toast and onError.
                        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new ErrorNotifyTask(NetworkCacheRequest.this, cacheLoaded, cb, throwable));
                    }

                    @Override
                    public void onComplete() {
                        final io.reactivex.disposables.Disposable d = disposable;
                        // onComplete sends nothing to the listener; only the subscription is
                        // disposed.
                        if (d != null) {
                            d.dispose();
                        }
                    }

                    @Override
                    public void onNext(T data) {
                        final io.reactivex.disposables.Disposable d = disposable;
                        // The same check as in onError: when it returns true the value is neither
                        // cached nor delivered.
                        if (AppHelper.disposeIfActivityDestroyed(d, listener)) {
                            return;
                        }
                        // Saving happens here on the io thread, before the UI post;
                        // ValueNotifyTask then calls handleResult, which sets cancelled and calls
                        // onSuccess(data, false).
                        AppHelper.saveToCache(NetworkCacheRequest.this, data, listener);
                        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new ValueNotifyTask(NetworkCacheRequest.this, data, listener));
                    }
                });
    }
}
