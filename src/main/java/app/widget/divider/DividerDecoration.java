/*
 * Draws a horizontal divider under the rows of a RecyclerView. getItemOffsets reserves a bottom
 * gap as tall as the size provider's value for the row's position. onDraw paints a rectangle of
 * that height, in the color provider's color, into that gap just below each attached child. Both
 * passes skip the last adapter row and views with no adapter position, so the space and the
 * drawing always agree. The providers are asked again on every layout and draw pass.
 */
package app.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal divider below every row but the last, in the color and thickness (px) its providers
 * give for the row's position. Each row is offset by the divider's size so the line does not
 * overlap the next row.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    public final ColorProvider colorProvider;
    public final SizeProvider sizeProvider;
    /**
     * A single Paint is shared by all rows, and its color is set again before each rectangle.
     */
    public final Paint paint = new Paint();

    public DividerDecoration(Builder builder) {
        this.colorProvider = builder.colorProvider;
        this.sizeProvider = builder.sizeProvider;
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    /**
     * Collects the providers before the decoration is built.
     */
    public static class Builder {
        public Context context;
        public ColorProvider colorProvider;
        public SizeProvider sizeProvider;

        public Builder(Context context) {
            this.context = context;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION comes back for views that are being removed or have not been bound yet; they
        // get no gap.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || isLastRow(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // With a size of 2, each row except the last gets a 2px gap below it.
        outRect.set(0, 0, 0, sizeProvider.dividerSize(position, parent));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the parent's content width between its paddings, not the child's width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isLastRow(position, parent)) {
                continue;
            }
            // Drawing starts at the child's bottom edge, so it fills exactly the offset reserved
            // for it in getItemOffsets.
            int top = child.getBottom();
            paint.setColor(colorProvider.dividerColor(position, parent));
            c.drawRect(left, top, right, top + sizeProvider.dividerSize(position, parent), paint);
        }
    }

    public final boolean isLastRow(int position, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, no row counts as last. With 5 items, position 4 is the last row.
        return adapter != null && position == adapter.getItemCount() - 1;
    }
}
