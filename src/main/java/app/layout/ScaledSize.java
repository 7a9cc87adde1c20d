package app.layout;

import app.ui.util.ResourceHelper;

import i.a.a.a.b;

public class ScaledSize extends b {

    public ScaledSize(int dp, int con) {

        // Turns dp into pixels and resolves the colour resource before calling the superclass.
        super(ResourceHelper.InstanceHolder.INSTANCE.dpToPx(dp),
                ResourceHelper.InstanceHolder.INSTANCE.getColor(con)
        );

    }
}
