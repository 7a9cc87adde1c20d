// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, AAR-only): PlayerFactory, the part the app calls.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> sPlayerManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayerManager = playManager;
    }

    public static IPlayerManager getPlayManager() {
        // When nothing was set, this stub falls back to SystemPlayerManager, while the library
        // defaults to its IjkPlayer engine.
        if (sPlayerManager == null) {
            sPlayerManager = SystemPlayerManager.class;
        }
        try {
            return sPlayerManager.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
