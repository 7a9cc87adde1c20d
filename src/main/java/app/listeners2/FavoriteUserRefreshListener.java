/*
 * Rebuilds the favorite-user fragment's list of checked entries from its adapter and shows the
 * resulting count as the selection title. run filters the adapter's data by isSelected, stores the
 * result in fragment.items, then formats the count through the fragment and hands that text to the
 * selection helper.
 */
package app.listeners2;

import app.ui.action.SimpleAction;

import com.android.model.FavoriteUserModel;

import java.util.ArrayList;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_UserFragment;

public final class FavoriteUserRefreshListener implements SimpleAction {
    public final Favorite_UserFragment fragment;
    public FavoriteUserRefreshListener(Favorite_UserFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void run() {
        com.chad.library.adapter.base.BaseQuickAdapter adapter = fragment.adapter;
        ArrayList<FavoriteUserModel> selected;
        // With no adapter the stored selection becomes null rather than an empty list, so code
        // reading fragment.items has to handle both cases.
        if (adapter != null) {
            selected = new ArrayList<>();
            List data = adapter.getData();
            if (data.size() > 0) {
                for (FavoriteUserModel model : (List<FavoriteUserModel>) data) {
                    if (model.isSelected()) {
                        selected.add(model);
                    }
                }
            }
        } else {
            selected = null;
        }
        fragment.items = selected;
        // A null selection counts as zero here, so the title can still be set to formatCount(0).
        int size = selected != null ? selected.size() : 0;
        // The title is set only while the activity is present. Example: 3 of 5 selected gives
        // formatCount(3).
        if (fragment.activity != null) {
            String value = fragment.formatCount(size);
            fragment.selectionHelper.setSelectedTitle(value);
        }
    }
}
