/*
 * Deletes a batch of favorite tags through FavoritePresenter.deleteTag while holding the
 * presenter's lock. It then passes the same list to FavoriteTagNotifyTask through
 * ResourceHelper.runOnUiThread, and that task calls onSuccess on the tag-list view.
 */
package app.favorite.task;

import app.ui.util.ResourceHelper;

import com.android.model.FavoriteTagModel;

import java.util.List;

/**
 * dep on
 * --> app.favorite.view.FavoriteTagsCallback
 */
public final class FavoriteTagDeleteTask implements Runnable{
    public final FavoritePresenter presenter;
    public final List models;

    public FavoriteTagDeleteTask(final FavoritePresenter presenter, final List models) {
        this.presenter = presenter;
        this.models = models;
    }

    @Override
    public final void run() {
        final FavoritePresenter presenter = this.presenter;
        final List models = this.models;

        synchronized (presenter) {
            for (FavoriteTagModel model : (List<FavoriteTagModel>) models) {
                // Each delete sits in its own try, so a failing tag is logged and the loop goes
                // on; the notify list still includes that tag.
                try {
                    presenter.deleteTag(model);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // view层显示信息
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new FavoriteTagNotifyTask(presenter, models));
        }
    }
}
