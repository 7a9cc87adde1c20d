package app.download.ui2;

import android.view.View;
import android.widget.ProgressBar;

/**
 * 图片加载监听器
 */
public class ImageLoadProgressListener implements f.d.a.s.d_2 {
    /**
     * Hidden by whichever callback fires, so it does not stay visible after a load ends.
     */
    public final ProgressBar progressBar;

    public ImageLoadProgressListener(
            DownloadAdapter adapter, ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean a(
            Object resource, Object model, f.d.a.s.h.h_2 target,
            f.d.a.o.a dataSource, boolean isFirstResource) {
        // 加载成功后隐藏进度条
        progressBar.setVisibility(View.GONE);
        // Both callbacks return false after hiding the bar.
        return false;
    }

    @Override
    public boolean b(
            f.d.a.o.o.r_2 e, Object model, f.d.a.s.h.h_2 target,
            boolean isFirstResource) {
        // 加载失败后隐藏进度条
        progressBar.setVisibility(View.GONE);
        return false;
    }
}
