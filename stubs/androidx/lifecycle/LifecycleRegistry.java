// Stand-in for androidx.lifecycle:lifecycle-runtime (AAR-only): LifecycleRegistry, the part the
// stand-ins use. Observers are adapted with lifecycle-common's Lifecycling (@OnLifecycleEvent too).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The library holds its owner weakly and, when the state moves down, walks observers newest first.
 * This stub keeps a strong reference and moves each observer all the way to the new state in
 * insertion order.
 */
public class LifecycleRegistry extends Lifecycle {

    final LifecycleOwner mOwner;
    final LinkedHashMap<LifecycleObserver, ObserverWithState> mObservers = new LinkedHashMap<>();
    State mState = State.INITIALIZED;

    static class ObserverWithState {
        State mState;
        LifecycleEventObserver mObserver;
    }

    public LifecycleRegistry(LifecycleOwner provider) {
        mOwner = provider;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (mObservers.containsKey(observer)) {
            return;
        }
        ObserverWithState entry = new ObserverWithState();
        entry.mState = mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
        entry.mObserver = Lifecycling.lifecycleEventObserver(observer);
        mObservers.put(observer, entry);
        sync(entry);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public void setCurrentState(State state) {
        mState = state;
        for (ObserverWithState entry : new ArrayList<>(mObservers.values())) {
            sync(entry);
        }
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    void sync(ObserverWithState entry) {
        while (entry.mState.compareTo(mState) < 0) {
            Event up = Event.upFrom(entry.mState);
            entry.mState = up.getTargetState();
            entry.mObserver.onStateChanged(mOwner, up);
        }
        while (entry.mState.compareTo(mState) > 0) {
            Event down = Event.downFrom(entry.mState);
            entry.mState = down.getTargetState();
            entry.mObserver.onStateChanged(mOwner, down);
        }
    }
}
