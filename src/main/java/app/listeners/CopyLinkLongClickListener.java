/*
 * Handles a long press on the explore screen by showing a link-copied toast and putting the
 * activity's current url on the clipboard.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.common.util.AppHelper;

import repost.share.instagram.videodownloader.photodownloader.ExploreActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class CopyLinkLongClickListener implements View.OnLongClickListener {
   public final ExploreActivity activity;

   public CopyLinkLongClickListener(ExploreActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onLongClick(View view) {
      ExploreActivity exploreActivity = this.activity;
      Objects.requireNonNull(exploreActivity);
      AppHelper.showToastRes(R.string.link_copied);
      AppHelper.copyToClipboard(exploreActivity.url);
      // Returning true marks the long press as consumed, so no ordinary click is delivered after
      // it.
      return true;
   }
}
