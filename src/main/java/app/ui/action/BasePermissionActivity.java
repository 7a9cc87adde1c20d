/*
 * Gates actions that need media or storage access behind Android runtime permissions. Each
 * runWithPermission method wraps its arguments in a SimpleCallback and passes it to
 * checkPermissionThen. That method stores the callback in permissionAction and runs it at once if
 * the permissions are already held. Otherwise it either asks the system directly or first shows
 * showPermissionDialog, whose Allow button makes the same request through a PermissionRequests
 * callback. onRequestPermissionsResult then runs the stored action when everything is granted, or
 * offers a settings dialog after a refusal. From API 33 the media pair is requested with code 1;
 * older versions use the storage pair with code 0.
 */
package app.ui.action;

import android.os.Build;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import app.callback.SimpleCallback;
import app.media.task.ActivityUtils;
import app.text.LinkOpenMode;
import app.ui.activity.BaseActivity;
import app.ui.dialog.TipsDialog;

import repost.share.instagram.videodownloader.photodownloader.R;

public class BasePermissionActivity extends BaseActivity {

    /**
     * Holds only the latest action, so a second checkPermissionThen before a result arrives
     * replaces the first and only the newer action runs on grant; volatile makes the newest
     * assignment visible across threads.
     */
    public volatile SimpleCallback permissionAction;

    /**
     * Wraps the text in a DownloadTextAction and runs it once permissions allow.
     */
    public void runWithPermissionC(final String bio) { 
        SimpleCallback action = new DownloadTextAction(this, bio);
        checkPermissionThen(action);
    }

    /**
     * On grant, runs a CopyLinkAction, which queues a link download only when content is not
     * blank.
     */
    public void runWithPermissionV(final String content) {
        SimpleCallback action = new CopyLinkAction(this, content);
        checkPermissionThen(action);
    }

    /**
     * Same path as runWithPermissionV, without the local variable.
     */
    public void runWithPermissionB(String content) {
        checkPermissionThen(new CopyLinkAction(this, content));
    }

    /**
     * On grant, the action passes all three arguments to DownloadManager.startWithNetworkCheck,
     * with showMessage unchanged.
     */
    public void runWithPermissionModel(DownloadModel model, DownloadObjectModel objectModel, boolean showMessage) {
        SimpleCallback action = new ModelDownloadAction(this, model, objectModel, showMessage);
        checkPermissionThen(action);
    }

    /**
     * Checks without requesting: true only when both permissions of the pair for the running API
     * level are held; showPermissionRationale uses it to skip its dialog once access exists.
     */
    public boolean hasMediaPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            return PermissionUtils.hasSelfPermissions(this, 
                    android.Manifest.permission.READ_MEDIA_VIDEO, 
                    android.Manifest.permission.READ_MEDIA_IMAGES);
        }  else {
            return PermissionUtils.hasSelfPermissions(this, 
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 
                    android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    public void checkPermissionThen(SimpleCallback action) {
        // Stored before any branch, because onRequestPermissionsResult arrives later and must find
        // the action to run.
        this.permissionAction = action;
        // API 33 split storage access into per-type media permissions, so the pair and the request
        // code both depend on the version.
        if (Build.VERSION.SDK_INT >= 33) {
            String[] permissions = PermissionRequests.mediaPermissions;
            if (PermissionUtils.hasSelfPermissions(this, permissions)) {
                if (permissionAction != null) {
                    // Everything already held: the action runs right away, with no dialog and no
                    // result callback.
                    permissionAction.onComplete();
                }
            } else {
                boolean isDenied = PermissionUtils.shouldShowRequestPermissionRationale(this, permissions);
                // If a rationale should be shown, our own dialog comes first. Its Allow button reaches
                // MediaPermissionCallback, which makes the same ActivityCompat.requestPermissions call with code 1.
                if (isDenied) {
                    showPermissionDialog(new PermissionRequests.MediaPermissionCallback(this));
                } else {
                    // No rationale advised, as on a first request or after the user chose not to
                    // be asked again: ask the system directly, and the answer returns to
                    // onRequestPermissionsResult with code 1.
                    androidx.core.app.ActivityCompat.requestPermissions(this, permissions, 1);
                }
            }
        } else {
            // Below API 33 the same flow runs with the storage pair and request code 0.
            String[] permissions = PermissionRequests.storagePermissions;
            if (PermissionUtils.hasSelfPermissions(this, permissions)) {
                if (permissionAction != null) {
                    permissionAction.onComplete();
                }
            } else {
                boolean isDenied = PermissionUtils.shouldShowRequestPermissionRationale(this, permissions);
                if (isDenied) {
                    // Rationale advised: our dialog comes first, and its Allow button reaches
                    // StoragePermissionCallback.proceed, which requests with code 0.
                    showPermissionDialog(new PermissionRequests.StoragePermissionCallback(this));
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(this, permissions, 0);
                }
            }
        }
    }

    /**
     * After a refusal, and only while the permissions are still missing, offers a dialog whose OK
     * opens this app's system settings page, where access can be granted by hand; Cancel only
     * closes it.
     */
    public final void showPermissionRationale() {
        if (!hasMediaPermission()) {
            if (ActivityUtils.isActivityAlive(this)) {
                TipsDialog dialog = new TipsDialog(this);
                dialog.setTitle(R.string.permission_request);
                dialog.setDescriptionHtmlRes(R.string.request_storage_permission_desc2, LinkOpenMode.INTERNAL);
                dialog.setCancelButton(android.R.string.cancel, new DialogCloseListener(dialog));
                dialog.setOkButton(android.R.string.ok, new OpenSettingsListener(dialog));
                dialog.show();
            }
        }
    }

    /**
     * Deny goes to CancelDialogClickListener. Allow goes to CallbackDismissListener, which calls
     * callback.proceed() and then dismisses.
     */
    public final void showPermissionDialog(PermissionRequest callback) {
        // When the activity is not alive, nothing is shown and no request is made.
        if (ActivityUtils.isActivityAlive(this)) {
            TipsDialog dialog = new TipsDialog(this);
            dialog.setTitle(R.string.permission_request);
            dialog.setDescriptionRes(R.string.request_storage_permission_desc);
            dialog.setCancelButton(R.string.deny, new CancelDialogClickListener(callback, dialog));
            dialog.setOkButton(R.string.allow, new CallbackDismissListener(callback, dialog));
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The code tells which pair was requested: 0 is the storage pair and 1 is the media pair;
        // any other code is ignored here.
        switch (requestCode) {
            case 0:
                // verifyPermissions needs every entry to be granted, so refusing one permission of
                // the pair counts as failure and the stored action does not run.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (permissionAction != null) {
                        permissionAction.onComplete();
                    }
                } else {
                    // The rationale dialog appears only when the system advises no rationale for the same
                    // permission set.
                    boolean isDeny = PermissionUtils.shouldShowRequestPermissionRationale(this, PermissionRequests.storagePermissions);
                    // After a refusal, false here means the system will not show its request
                    // again, so the settings dialog is the only remaining route.
                    if (!isDeny) {
                        showPermissionRationale();
                    }
                }
                break;
            case 1:
                // Media case, following the same rules as code 0 but checked against the media
                // pair.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (permissionAction != null) {
                        permissionAction.onComplete();
                    }
                } else {
                    boolean isDeny = PermissionUtils.shouldShowRequestPermissionRationale(this, PermissionRequests.mediaPermissions);
                    if (!isDeny) {
                        showPermissionRationale();
                    }
                }
                break;
        }

    }

}
