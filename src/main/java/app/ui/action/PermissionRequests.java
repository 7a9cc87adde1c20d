/*
 * Holds the two permission pairs and the dialog callbacks that request them.
 * BasePermissionActivity requests storagePermissions with code 0 below API 33 and mediaPermissions
 * with code 1 from API 33. Its onRequestPermissionsResult checks rationale against the same
 * arrays. Each callback's proceed uses the matching code, so the result reaches the right case of
 * that switch.
 */
package app.ui.action;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

public final class PermissionRequests {
    public static final String[] storagePermissions = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public static final String[] mediaPermissions = {
            android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.READ_MEDIA_IMAGES
    };

    public static final class StoragePermissionCallback implements PermissionRequest {
        /**
         * Weak reference so a pending dialog callback does not keep the activity alive. If the
         * activity is gone, proceed() does nothing.
         */
        public final WeakReference<BasePermissionActivity> activityRef;
        public StoragePermissionCallback(BasePermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void proceed() {
            BasePermissionActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            // Code 0 must match the storage case in onRequestPermissionsResult.
            androidx.core.app.ActivityCompat.requestPermissions(activity, storagePermissions, 0);
        }
        /**
         * cancel does nothing, so declining leaves the permissions unrequested.
         */
        @Override
        public void cancel() {
        }
    }

    public static final class MediaPermissionCallback implements PermissionRequest {
        /**
         * Weak for the same reason as in StoragePermissionCallback, and proceed likewise returns
         * early once the activity is collected.
         */
        public final WeakReference<BasePermissionActivity> activityRef;
        public MediaPermissionCallback(BasePermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            BasePermissionActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            // Code 1 must match the media case in onRequestPermissionsResult.
            androidx.core.app.ActivityCompat.requestPermissions(activity, mediaPermissions, 1);
        }

        @Override
        public void cancel() {
        }
    }
}
