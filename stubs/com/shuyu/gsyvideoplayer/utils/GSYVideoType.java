// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, AAR-only): utils.GSYVideoType, the part the app calls.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int TEXTURE = 0;

    private static int sRenderType = TEXTURE;

    public static int getRenderType() {
        return sRenderType;
    }
}
