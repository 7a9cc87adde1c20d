/*
 * Glide request listener that hides the given ProgressBar when an image load ends, whether it
 * succeeded or failed.
 */
package app.download.ui2;

import android.view.View;
import android.widget.ProgressBar;

/**
 * 图片加载监听器
 */
public class ImageLoadProgressListener implements com.bumptech.glide.request.RequestListener {
    public final ProgressBar progressBar;

    public ImageLoadProgressListener(
            DownloadAdapter adapter, ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean onResourceReady(
            Object resource, Object model, com.bumptech.glide.request.target.Target target,
            com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // 加载成功后隐藏进度条
        progressBar.setVisibility(View.GONE);
        // Returning false leaves Glide to set the loaded resource on the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(
            com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target,
            boolean isFirstResource) {
        // 加载失败后隐藏进度条
        progressBar.setVisibility(View.GONE);
        // Returning false leaves Glide to run its normal failure handling on the target.
        return false;
    }
}
