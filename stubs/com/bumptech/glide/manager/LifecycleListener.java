// Stand-in for com.bumptech.glide:glide 4: LifecycleListener.
package com.bumptech.glide.manager;

public interface LifecycleListener {

    void onStart();

    void onStop();

    void onDestroy();
}
