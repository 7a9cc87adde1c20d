/*
 * Gives the decoration the same pixel thickness for every row. Both the builder and the size are
 * kept as given, and only the size is ever returned.
 */
package app.widget.divider;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same divider thickness, in pixels, for every row.
 */
public final class FixedSizeProvider implements DividerDecoration.SizeProvider {
    public final DividerDecoration.Builder builder;
    public final int size;

    public FixedSizeProvider(DividerDecoration.Builder builder, int size) {
        this.builder = builder;
        this.size = size;
    }

    @Override
    public int dividerSize(int position, RecyclerView parent) {
        return size;
    }
}
