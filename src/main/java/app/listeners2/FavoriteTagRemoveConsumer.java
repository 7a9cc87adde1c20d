/*
 * Removes an emitted tag from the fragment's tag adapter. When the list becomes empty it reloads
 * data from page 1, so an empty screen is refilled. A null emission or a missing adapter does
 * nothing.
 */
package app.listeners2;

import com.android.model.FavoriteTagModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_TagFragment;

public final class FavoriteTagRemoveConsumer implements io.reactivex.functions.Consumer {
    public final Favorite_TagFragment fragment;

    @Override
    public final void accept(Object obj) {
        FavoriteTagModel favoriteTagModel = (FavoriteTagModel) obj;
        if (favoriteTagModel != null) {
            com.chad.library.adapter.base.BaseQuickAdapter adapter = fragment.tagAdapter;
            if (adapter != null) {
                // getItemPosition gives -1 when the tag is not in the list, for example after an
                // earlier emission already removed it. The -1 check keeps removeAt from getting a
                // bad index.
                int position = adapter.getItemPosition(favoriteTagModel);
                if (position != -1) {
                    fragment.tagAdapter.removeAt(position);
                    // Reloads from the first page once the last tag is gone
                    if (fragment.tagAdapter.getItemCount() == 0) {
                        fragment.currentPage = 1;
                        fragment.loadData();
                    }
                }
            }
        }
    }

    public FavoriteTagRemoveConsumer(Favorite_TagFragment fragment) {
        this.fragment = fragment;
    }
}
