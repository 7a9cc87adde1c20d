/*
 * Opens a sort dialog for whichever favorites tab is active: the user tab (currentTab 0) gets a
 * TagSortDialog and any other tab gets a SimpleSortFilterDialog for the tag fragment. In both
 * branches the fragment's current filter is deep-copied into the dialog, the matching sort option
 * is preselected, and OK and Cancel buttons are labelled and wired before the dialog is shown. The
 * two branches mirror each other, so a change to one usually needs the same change in the other.
 */
package app.listeners;

import android.view.View;

import com.android.model.FilterContentModel;
import com.android.model.FilterContentSortTypeModel;

import java.util.List;

import app.dialog.SimpleSortFilterDialog;
import app.dialog.TagSortClickListener;
import app.dialog.TagSortDialog;
import app.dialog.UserSortClickListener;
import app.listeners2.FavoriteDialogCallback;
import app.listeners2.FavoriteDialogCancelListener;
import app.listeners2.FavoriteTagDialogCallback;
import app.listeners2.FavoriteTagDialogDismissListener;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FavoriteActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_TagFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_UserFragment;

public final class FavoriteFilterClickListener implements View.OnClickListener {
    public final SlidMenu_FavoriteActivity activity;

    public FavoriteFilterClickListener(SlidMenu_FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SlidMenu_FavoriteActivity activity = this.activity;
        // Tab 0 means the user fragment; every other value, not only 1, takes the tag branch
        // below.
        if (activity.currentTab == 0) {
            // When the fragment has not been created yet, the click does nothing.
            if (activity.userFragment != null) {
                Favorite_UserFragment uf = activity.userFragment;
                androidx.fragment.app.FragmentActivity acty = uf.getActivity();
                // The fragment's host activity is checked as alive, so no dialog is built on a
                // finishing or detached screen.
                if (ActivityUtils.isActivityAlive(acty)) {
                   TagSortDialog d =new TagSortDialog(acty);
                    // With no current filter, the dialog keeps its own defaults and nothing is
                    // preselected.
                    FilterContentModel currentFilter = uf.filter;
                    if (currentFilter != null) {
                        // The dialog works on a deep copy, so edits made inside it do not change
                        // the fragment's filter object directly.
                        d.filterContent = app.util.CopyUtils.deepCopy(currentFilter);
                        if (d.sortTypes != null && d.sortTypes.size() > 0) {
                            com.zhy.view.flowlayout.TagAdapter sortAdapter = d.adapter;
                            List<FilterContentSortTypeModel> sortTypes = d.sortTypes;
                            String sortKey = currentFilter.getSortType();
                            // The first sort type whose key equals the filter's key is selected.
                            // For example, with types keyed A, B, C and a filter keyed B, index 1
                            // is selected. If nothing matches, or the filter's key is null,
                            // nothing is selected.
                            for (int i = 0; i < sortTypes.size(); i++) {
                                if (sortTypes.get(i).getSortType().equals(sortKey)) {
                                    sortAdapter.setSelectedList(i);
                                    break;
                                }
                            }
                        }
                    }
                   // The callback ties the user fragment to this dialog, and the OK listener below
                   // wraps it.
                   FavoriteDialogCallback cb =new FavoriteDialogCallback(uf, d);
                    ResourceHelper rh = ResourceHelper.InstanceHolder.INSTANCE;
                    // The labels come from the platform's own ok and cancel strings, so they
                    // follow the device language.
                    String okLabel = rh.getString(android.R.string.ok);
                   // OK is made visible here, so it appears only for dialogs opened through this
                   // path.
                   d.okView.setVisibility(View.VISIBLE);
                   d.okView.setText(okLabel);
                   d.okView.setOnClickListener(new UserSortClickListener(d, cb));

                   // The cancel listener gets only the dialog, so it does not touch the fragment.
                   FavoriteDialogCancelListener cb2 =new FavoriteDialogCancelListener(d);
                    ResourceHelper rh2 = ResourceHelper.InstanceHolder.INSTANCE;
                    String cancelLabel = rh2.getString(android.R.string.cancel);
                   d.cancelView.setVisibility(View.VISIBLE);
                   d.cancelView.setText(cancelLabel);
                   d.cancelView.setOnClickListener(cb2);

                   // The dialog is shown only after both buttons are wired, so they work from the
                   // first frame.
                   d.show();
                }
            }
        } else if (activity.tagFragment != null) {
            Favorite_TagFragment tf = activity.tagFragment;
            androidx.fragment.app.FragmentActivity acty = tf.getActivity();
            if (ActivityUtils.isActivityAlive(acty)) {
               SimpleSortFilterDialog d2 =new SimpleSortFilterDialog(acty);
                FilterContentModel currentFilter = tf.filterModel;
                if (currentFilter != null) {
                    // This dialog keeps its copy in a field named filter, while the user dialog
                    // uses filterContent, and its adapter is sortAdapter rather than adapter.
                    d2.filter = app.util.CopyUtils.deepCopy(currentFilter);
                    if (d2.sortTypes != null && d2.sortTypes.size() > 0) {
                        com.zhy.view.flowlayout.TagAdapter sortAdapter = d2.sortAdapter;
                        List<FilterContentSortTypeModel> sortTypes = d2.sortTypes;
                        String sortKey = currentFilter.getSortType();
                        // The preselection is the same first-match rule as in the user branch.
                        for (int i = 0; i < sortTypes.size(); i++) {
                            if (sortTypes.get(i).getSortType().equals(sortKey)) {
                                sortAdapter.setSelectedList(i);
                                break;
                            }
                        }
                    }
                }
               // The callback binds the tag fragment to this dialog and is wrapped by the OK
               // listener.
               FavoriteTagDialogCallback cb3 =new FavoriteTagDialogCallback(tf, d2);
                ResourceHelper rh3 = ResourceHelper.InstanceHolder.INSTANCE;
                String okLabel2 = rh3.getString(android.R.string.ok);
               d2.okView.setVisibility(View.VISIBLE);
               d2.okView.setText(okLabel2);
               d2.okView.setOnClickListener(new TagSortClickListener(d2, cb3));

               // Cancel uses a dismiss listener built from the dialog alone.
               FavoriteTagDialogDismissListener cb4 =new FavoriteTagDialogDismissListener(d2);
                ResourceHelper rh4 = ResourceHelper.InstanceHolder.INSTANCE;
                String cancelLabel2 = rh4.getString(android.R.string.cancel);
               d2.cancelView.setVisibility(View.VISIBLE);
               d2.cancelView.setText(cancelLabel2);
               d2.cancelView.setOnClickListener(cb4);

               // Shown only after OK and Cancel are both set up.
               d2.show();
            }
        }
    }
}
