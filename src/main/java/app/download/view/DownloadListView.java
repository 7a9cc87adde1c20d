/*
 * View contract that receives downloaded users, items and stories together as three lists.
 */
package app.download.view;

import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;

import java.util.List;

import app.common.util.BaseView;

public interface DownloadListView extends BaseView {
    void showDownloads(List<DownloadUserModel> users, List<DownloadModel> items, List<DownloadModel> stories);
}
