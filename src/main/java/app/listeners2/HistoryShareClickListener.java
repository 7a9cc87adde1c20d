/*
 * Shares the files of the selected history downloads. It reads fragment.items, which
 * HistoryCountCallback fills, and builds a file URI for each saved item whose file still exists on
 * disk. It then shows either a missing-file dialog or a share chooser. Selection mode is always
 * left afterwards, whether sharing succeeded, failed or had nothing to share.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.download.util.InstagramHelper;
import app.media.scan.FileUtils;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_PostFragment;

public final class HistoryShareClickListener implements View.OnClickListener {
    public final History_PostFragment fragment;

    @Override
    public final void onClick(View view) {
        History_PostFragment fragment = this.fragment;
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        List<DownloadModel> list = fragment.items;
        Pattern pattern = InstagramHelper.URL_PATTERN;
        try {
            // Collects the files of the selected downloads that still exist on disk
            ArrayList arrayList = new ArrayList();
            if (list != null && list.size() > 0) {
                for (DownloadModel downloadModel : list) {
                    List<DownloadObjectModel> downloadItemModels = downloadModel.getDownloadItemModels();
                    // Each download can hold several saved items, and every one is checked on its
                    // own.
                    int size = downloadItemModels.size();
                    for (int i = 0; i < size; i++) {
                        DownloadObjectModel downloadObjectModel = downloadItemModels.get(i);
                        // Items whose saved file is gone are skipped. For example, a download of 3
                        // items with one deleted file adds 2 URIs.
                        if (FileUtils.exists(downloadObjectModel.getSaveFilePath())) {
                            arrayList.add(InstagramHelper.getFileUri(downloadObjectModel.getSaveFilePath()));
                        }
                    }
                }
            }
            // The dialog appears only when something was selected but no file survives. A null or
            // empty selection shows neither the dialog nor the chooser.
            if (list != null && arrayList.size() == 0 && list.size() > 0) {
                InstagramHelper.showFileNotExistDialog(activity);
            } else if (arrayList.size() > 0) {
                Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.STREAM", arrayList);
                ActivityUtils.startActivity(activity, Intent.createChooser(intent, ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.share_to)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the try block so selection mode ends on every path, including an empty
        // selection or a failure.
        fragment.exitSelectionMode();
    }

    public HistoryShareClickListener(History_PostFragment fragment) {
        this.fragment = fragment;
    }
}
