/*
 * Rebuilds the fragment's tagList from the adapter items whose selected flag is set, then shows
 * how many there are in the selection title.
 */
package app.listeners2;

import com.android.model.FavoriteTagModel;

import app.ui.action.SimpleAction;
import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_TagFragment;

public final class FavoriteTagSelectionCallback implements SimpleAction {
    public final Favorite_TagFragment fragment;

    @Override
    public final void run() {
        Favorite_TagFragment tagFragment = fragment;
        com.chad.library.adapter.base.BaseQuickAdapter adapter = tagFragment.tagAdapter;
        java.util.ArrayList<FavoriteTagModel> selectedTags;
        // Without an adapter, tagList becomes null rather than an empty list, and the count falls
        // back to 0.
        if (adapter != null) {
            selectedTags = new java.util.ArrayList<>();
            java.util.List data = adapter.getData();
            if (data != null && data.size() > 0) {
                java.util.Iterator it = data.iterator();
                while (it.hasNext()) {
                    FavoriteTagModel model = (FavoriteTagModel) it.next();
                    // Only items with the selected flag are kept. For example, 5 tags with 2
                    // selected give a tagList of size 2 and a title from formatCount(2).
                    if (model.isSelected()) selectedTags.add(model);
                }
            }
        } else selectedTags = null;
        tagFragment.tagList = selectedTags;
        int count = selectedTags != null ? selectedTags.size() : 0;
        // The title is updated only while the fragment has an activity, but tagList is stored
        // either way.
        if (tagFragment.activity != null) {
            String formatted = tagFragment.formatCount(count);
            tagFragment.selectionState.setSelectedTitle(formatted);
        }
    }

    public FavoriteTagSelectionCallback(Favorite_TagFragment fragment) {
        this.fragment = fragment;
    }
}
