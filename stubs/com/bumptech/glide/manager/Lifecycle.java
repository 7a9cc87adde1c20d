// Stand-in for com.bumptech.glide:glide 4: Lifecycle, what a RequestManager listens to.
package com.bumptech.glide.manager;

public interface Lifecycle {

    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);
}
