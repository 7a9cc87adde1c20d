// Stand-in for com.just.agentweb (AgentWeb, JitPack only): IUrlLoader, the part the app calls.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void reload();
}
