/*
 * Grid layout manager built with the given span count that never scrolls vertically; the feed
 * adapter argument is accepted but not kept.
 */
package app.download.ui2;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class NoScrollGridLayoutManager extends GridLayoutManager {
   // Scrolling is always disabled
   @Override
   public boolean canScrollVertically() {
      return false;
   }

   public NoScrollGridLayoutManager(DownloadFeedAdapter feedAdapter, Context context, int spanCount) {
      super(context, spanCount);
   }
}
