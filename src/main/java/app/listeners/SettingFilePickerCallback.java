/*
 * Opens a folder picker for choosing the download location. It builds an Intent for
 * FilePickerActivity carrying a CompositeFileFilter made from NonHiddenFilter and
 * DirectoryOnlyFilter, plus start path, current path and title extras, and starts it for a result.
 */
package app.listeners;

import android.content.Intent;

import com.vallavik.core.folderpicker.ui.FilePickerActivity;

import java.io.FileFilter;
import java.util.ArrayList;

import app.callback.SimpleCallback;
import app.ui.util.ResourceHelper;
import folderpicker.filter.CompositeFileFilter;
import folderpicker.filter.DirectoryOnlyFilter;
import folderpicker.filter.NonHiddenFilter;
import folderpicker.ui.StoragePaths;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingFilePickerCallback implements SimpleCallback {

  public final SettingActivity activity;

  public SettingFilePickerCallback(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete() {
    SettingActivity activity = this.activity;
    // The picker's result comes back to SettingActivity's onActivityResult with this request code,
    // 100.
    Integer requestCode = 100;
    // downloadLocation goes in as the current path, and StoragePaths.storageRoot as the start
    // path.
    String currentPath = activity.downloadLocation;
    String startPath = StoragePaths.storageRoot;
    String title = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.download_location);
    if (requestCode == null) {
      throw new RuntimeException("You must pass request code by calling withRequestCode method");
    }
    // NonHiddenFilter is added before DirectoryOnlyFilter, and the two are combined into one
    // CompositeFileFilter stored as an Intent extra.
    ArrayList<FileFilter> filters = new ArrayList<>();
    filters.add(new NonHiddenFilter());
    filters.add(new DirectoryOnlyFilter());
    CompositeFileFilter filter = new CompositeFileFilter(filters);
    Intent intent = new Intent(activity, FilePickerActivity.class);
    intent.putExtra("SNED_PICKER_FILTER", filter);
    // Each optional extra is added only when its value is non-null, so a null storage root,
    // download location or title leaves that key out of the Intent.
    if (startPath != null) {
      intent.putExtra("SNED_PICKER_START_PATH", startPath);
    }
    if (currentPath != null) {
      intent.putExtra("SNED_PICKER_CURRENT_PATH", currentPath);
    }
    if (title != null) {
      // The title is stored as a CharSequence extra.
      intent.putExtra("SNED_PICKER_TITLE", (CharSequence) title);
    }
    activity.startActivityForResult(intent, requestCode.intValue());
  }
}
