package app.event;

import g.a.g_2;
import g.a.t.b;

import java.util.Objects;

/**
 * Process-wide event bus. The subject lives in the static field bus, so every instance posts to
 * and observes the same stream.
 */
public class EventBus {


    public EventBus() {

        // Creates the subject only while bus is still null, so a later instance keeps the subject
        // that already exists.
        if (bus == null) {

            synchronized (this) {

                if (bus == null) {
                    bus = new g.a.t.a<>();
                }

            }
        }


    }

    public static class SingletonHolder {
        public static final EventBus instance = new EventBus();
    }

    /**
     * Posts the string "code" as data, so observe(code, String.class) receives these events.
     */
    public void postCode(int code) {
        ((g.a.t.a) bus).d(new Event(code, new String("code")));
    }

    public void post(int code, Object data) {
        ((g.a.t.a) bus).d(new Event(code, data));
    }


    /**
     * Emits only events whose code equals code and whose data is an instance of clazz, then casts
     * that data to T. Events with null data never match.
     */
    public <T> g_2<T> observe(int code, Class<T> clazz) {
        b source = bus;
        Objects.requireNonNull(source);

        // only events: filter by Event type, then cast to Event
        g.a.q.e.b.b eventsOnly = new g.a.q.e.b.b<>(source, new g.a.q.b.a.b<>(Event.class));
        g.a.q.e.b.d_2 events = new g.a.q.e.b.d_2<>(eventsOnly, new g.a.q.b.a.a_2<>(Event.class));

        // matching code and data type
        g.a.p.d_2 matcher = o -> {
            Event e = (Event) o;
            return e.code == code && clazz.isInstance(e.data);
        };
        g.a.q.e.b.b matched = new g.a.q.e.b.b<>(events, matcher);

        // event -> data
        g.a.p.c toData = o -> ((Event) o).data;
        g.a.q.e.b.d_2 data = new g.a.q.e.b.d_2<>(matched, toData);

        // data -> T
        Objects.requireNonNull(clazz, "clazz is null");
        return new g.a.q.e.b.d_2<>(data, new g.a.q.b.a.a_2<>(clazz));
    }


    public static b<Object> bus;


    public static class Event {
        public int code;
        public Object data;

        public Event() {
        }

        public Event(int code, Object data) {
            this.code = code;
            this.data = data;
        }
    }

}
