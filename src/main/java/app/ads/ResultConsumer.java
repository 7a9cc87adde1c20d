package app.ads;

import java.util.Objects;

/**
 * Handles the string result from the subscription.
 */
public final class ResultConsumer implements g.a.p.b {
    public final EventSubscriber target;

    public ResultConsumer(EventSubscriber target) {
        this.target = target;
    }

    @Override
    public final void a(Object p0) {
        // A non-String value throws ClassCastException.
        String resultStr = (String) p0;
        EventSubscriber subscriber = this.target;
        // Throws NullPointerException if no subscriber was given.
        Objects.requireNonNull(subscriber);
    }
}
