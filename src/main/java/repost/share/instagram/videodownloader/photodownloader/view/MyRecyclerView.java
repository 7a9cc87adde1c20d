/*
 * A RecyclerView that adds no behaviour. Its three constructors pass straight through, so it can
 * be created in code or inflated from XML, with or without a default style.
 */
package repost.share.instagram.videodownloader.photodownloader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
