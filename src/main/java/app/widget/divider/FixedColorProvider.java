package app.widget.divider;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same divider color (a color value, not a resource id) for every row.
 */
public final class FixedColorProvider implements DividerDecoration.ColorProvider {
    public final DividerDecoration.Builder builder;
    public final int color;

    public FixedColorProvider(DividerDecoration.Builder builder, int color) {
        this.builder = builder;
        this.color = color;
    }

    @Override
    public int dividerColor(int position, RecyclerView parent) {
        return color;
    }
}
