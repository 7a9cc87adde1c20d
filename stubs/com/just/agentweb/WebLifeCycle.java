// Stand-in for com.just.agentweb (AgentWeb, JitPack only): WebLifeCycle, the part the app calls.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
