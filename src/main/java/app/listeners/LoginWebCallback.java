/*
 * Starts loading the login url in the prepared web view once a state change arrives, and keeps the
 * resulting AgentWeb on the login activity.
 */
package app.listeners;

import com.just.agentweb.AgentWeb;

import app.listener.BooleanListener;
import repost.share.instagram.videodownloader.photodownloader.LoginActivity;

/**
 * Callback for web login state changes
 */
public final class LoginWebCallback implements BooleanListener {

    public final LoginActivity activity;
    public final AgentWeb.PreAgentWeb preAgentWeb;
    public final String url;

    public LoginWebCallback(LoginActivity activity, AgentWeb.PreAgentWeb preAgentWeb, String url) {
        this.activity = activity;
        this.preAgentWeb = preAgentWeb;
        this.url = url;
    }

    @Override
    public void onStateChanged(boolean state) {
        LoginActivity host = activity;
        AgentWeb.PreAgentWeb preWeb = preAgentWeb;
        String loginUrl = url;

        // The boolean is not read, so true and false both load the page. With no prepared web view
        // nothing happens, and agentWeb keeps its earlier value.
        if (preWeb != null) {
            host.agentWeb = preWeb.go(loginUrl);
        }
    }
}
