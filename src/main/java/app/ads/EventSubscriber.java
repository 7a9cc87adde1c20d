package app.ads;

import app.event.EventBus;

/**
 * 订阅事件的Subscriber
 */
public class EventSubscriber {
    public g.a.n.a subscriptions = new g.a.n.a();

    /**
     * Subscribes once, when the holder is first used, to event 901 as String; errors go to
     * ErrorLogger.
     */
    private EventSubscriber() {
        ResultConsumer resultConsumer = new ResultConsumer(this);
        g.a.n.b subscription = EventBus.INSTANCE.observe(901, String.class)
                .e(g.a.m.a.a.a()).f(resultConsumer, ErrorLogger.INSTANCE);
        subscriptions.c(subscription);
    }

    public static class EventSubscriberHolder {
        public static final EventSubscriber INSTANCE = new EventSubscriber();
    }
}
