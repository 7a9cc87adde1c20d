/*
 * Narrows the generic NetCallback so a listener receives a list of DownloadUserModel results.
 */
package app.download.callback2;

import app.common.util.NetCallback;

import com.android.model.DownloadUserModel;

import java.util.List;

public interface UserListCallback extends NetCallback<List<DownloadUserModel>> {
}
