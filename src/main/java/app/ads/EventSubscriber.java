/*
 * On first use of the holder, subscribes to events observed under 901 with a String payload. They
 * are delivered on the Android main thread to a ResultConsumer bound to this instance, errors go
 * to ErrorLogger.instance, and the subscription is kept in subscriptions.
 */
package app.ads;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.event.EventBus;

/**
 * 订阅事件的Subscriber
 */
public class EventSubscriber {
    public io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    private EventSubscriber() {
        ResultConsumer resultConsumer = new ResultConsumer(this);
        io.reactivex.disposables.Disposable subscription = EventBus.SingletonHolder.instance.observe(901, String.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(resultConsumer, ErrorLogger.instance);
        subscriptions.add(subscription);
    }

    public static class EventSubscriberHolder {
        public static final EventSubscriber INSTANCE = new EventSubscriber();
    }
}
