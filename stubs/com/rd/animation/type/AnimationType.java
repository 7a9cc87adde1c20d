// Stand-in for com.romandanylyk:pageindicatorview (jcenter only): AnimationType.
package com.rd.animation.type;

public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
