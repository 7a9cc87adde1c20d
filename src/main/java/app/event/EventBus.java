/*
 * Carries integer-coded events through one static RxJava PublishSubject shared by every instance.
 * post and postCode wrap a payload in an Event and push it into the subject; observe keeps only
 * Event objects whose code matches and whose payload is an instance of the requested class, then
 * emits the payload cast to that class. The subject does not replay, so a subscriber sees only
 * events posted after it subscribes.
 */
package app.event;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import java.util.Objects;

public class EventBus {


    public EventBus() {

        if (bus == null) {

            synchronized (this) {

                if (bus == null) {
                    bus = io.reactivex.subjects.PublishSubject.create();
                }

            }
        }


    }

    public static class SingletonHolder {
        public static final EventBus instance = new EventBus();
    }

    public void postCode(int code) {
        // The payload is the String "code", so only observers of this code that ask for
        // String.class receive it.
        bus.onNext(new Event(code, new String("code")));
    }

    public void post(int code, Object data) {
        bus.onNext(new Event(code, data));
    }


    public <T> Observable<T> observe(int code, Class<T> clazz) {
        Subject<Object> source = bus;
        Objects.requireNonNull(source);

        // only events: filter by Event type, then cast to Event
        Observable<Event> events = source.ofType(Event.class);

        // matching code and data type
        Observable<Event> matched = events.filter(e -> e.code == code && clazz.isInstance(e.data));

        // event -> data
        Observable<Object> data = matched.map(e -> e.data);

        // data -> T
        Objects.requireNonNull(clazz, "clazz is null");
        return data.cast(clazz);
    }


    public static Subject<Object> bus;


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
