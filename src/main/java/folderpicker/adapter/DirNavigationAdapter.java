/*
 * Renders one row in a list of directories. Each row shows the directory's own name, or the
 * localized root-folder label when the entry's absolute path equals StoragePaths.storageRoot.
 */
package folderpicker.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.util.ResourceHelper;
import app.ui.adapter.GenericQuickAdapter;
import folderpicker.ui.StoragePaths;

import java.io.File;

import repost.share.instagram.videodownloader.photodownloader.R;

public class DirNavigationAdapter extends GenericQuickAdapter {

    public DirNavigationAdapter() {
        super(R.layout.item_dir_navigation);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        // Items are cast straight to File, so the adapter's data must hold only File objects.
        // Anything else throws ClassCastException here.
        File item = ((File) o);
        TextView tvTitle = ((TextView) helper.getViewOrNull(R.id.tv_title));
        String name = item.getName();
        // The root test compares full absolute paths, not names, so only the exact storage root
        // gets the label.
        tvTitle.setText(
                item.getAbsolutePath().equals(StoragePaths.storageRoot)
                        ? ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.root_folder) : name
        );
    }
}
