// Stand-in for com.zhy:flowlayout-lib (jcenter only): its styleable ints, from the copy that the
// tree held as f/r/a/a/a.java (attrs max_select and tag_gravity of the app's resources).
package com.zhy.view.flowlayout;

public final class R {
    public static final class styleable {
        /**
         * This public static array of two ints is shared by every reader.
         */
        public static final int[] TagFlowLayout = {2130903393, 2130903585};
        public static final int TagFlowLayout_max_select = 0;
        public static final int TagFlowLayout_tag_gravity = 1;
    }
}
