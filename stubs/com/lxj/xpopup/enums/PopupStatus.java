// Stand-in for com.lxj:xpopup (JitPack only): PopupStatus.
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Show, Showing, Dismiss, Dismissing
}
