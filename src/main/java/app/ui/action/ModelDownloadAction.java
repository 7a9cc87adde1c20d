/*
 * Permission-gated action built by runWithPermissionModel. It keeps the model, the object model
 * and the showMessage flag until onComplete, then passes them to
 * DownloadManager.startWithNetworkCheck, with objectModel placed before model in the call.
 */
package app.ui.action;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import app.callback.SimpleCallback;
import app.download.manager.DownloadManager;

public final class ModelDownloadAction implements SimpleCallback {
     public final BasePermissionActivity activity;
     public final DownloadModel model;
     public final DownloadObjectModel objectModel;
     public final boolean showMessage;
     public ModelDownloadAction(BasePermissionActivity activity, DownloadModel model, DownloadObjectModel objectModel, boolean showMessage) {
         this.activity = activity;
         this.model = model;
         this.objectModel = objectModel;
         this.showMessage = showMessage;
     }
     @Override
     public final void onComplete() {
         DownloadManager.Holder.INSTANCE.startWithNetworkCheck(objectModel, model, showMessage);
     }
 }
