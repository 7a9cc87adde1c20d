/*
 * Crops images to a bordered circle for Glide, with dp converted to a pixel border width and con
 * resolved to a border color.
 */
package app.layout;

import app.ui.util.ResourceHelper;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

public class ScaledSize extends CropCircleWithBorderTransformation {

    public ScaledSize(int dp, int con) {

        super(ResourceHelper.InstanceHolder.INSTANCE.dpToPx(dp),
                ResourceHelper.InstanceHolder.INSTANCE.getColor(con)
        );

    }
}
