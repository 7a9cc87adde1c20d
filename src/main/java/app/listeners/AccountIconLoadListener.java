/*
 * Hides AccountIconActivity's loading progress bar once a Glide image load ends, whether it
 * succeeded or failed. Both callbacks return false, so Glide still hands the loaded image or the
 * error on to the target as usual.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import repost.share.instagram.videodownloader.photodownloader.AccountIconActivity;

public class AccountIconLoadListener implements com.bumptech.glide.request.RequestListener {

  public final AccountIconActivity activity;

  public AccountIconLoadListener(AccountIconActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean firstResource) {
    Drawable drawable = (Drawable) resource;
    ProgressBar progressBar = this.activity.loadingProgressBar;
    // The activity's progress bar may be null; in that case nothing is hidden and the callback
    // still returns false.
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    return false;
  }

  @Override
  public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model, com.bumptech.glide.request.target.Target target, boolean firstResource) {
    ProgressBar progressBar = this.activity.loadingProgressBar;
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    return false;
  }
}
