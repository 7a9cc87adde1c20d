/*
 * Receives a string result from a reactive subscription, casts it, and checks that the target
 * subscriber is non-null.
 */
package app.ads;

import java.util.Objects;

/**
 * Handles the string result from the subscription.
 */
public final class ResultConsumer implements io.reactivex.functions.Consumer {
    public final EventSubscriber target;

    public ResultConsumer(EventSubscriber target) {
        this.target = target;
    }

    @Override
    public final void accept(Object p0) {
        String resultStr = (String) p0;
        EventSubscriber subscriber = this.target;
        Objects.requireNonNull(subscriber);
    }
}
