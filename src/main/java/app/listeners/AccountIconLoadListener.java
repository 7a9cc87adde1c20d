package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import repost.share.instagram.videodownloader.photodownloader.AccountIconActivity;

/**
 * Hides the loading spinner whether the icon load succeeds or fails.
 */
public class AccountIconLoadListener implements f.d.a.s.d_2 {

  public final AccountIconActivity activity;

  public AccountIconLoadListener(AccountIconActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean a(Object resource, Object model, f.d.a.s.h.h_2 target, f.d.a.o.a dataSource, boolean firstResource) {
    Drawable drawable = (Drawable) resource;
    ProgressBar progressBar = this.activity.loadingProgressBar;
    // The progress bar may be null, so both paths check before hiding it.
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    return false;
  }

  @Override
  public boolean b(f.d.a.o.o.r_2 error, Object model, f.d.a.s.h.h_2 target, boolean firstResource) {
    ProgressBar progressBar = this.activity.loadingProgressBar;
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    // Both paths return false, so neither outcome is reported as handled here.
    return false;
  }
}
