/*
 * Confirms the save type picked in a SaveTypeDialog. It takes the first selected entry in the
 * adapter's data, posts it as event 801, stores its id under "SAVE_TYPE", and shows its title on
 * the settings activity reached through the callback. The dialog is dismissed in every case,
 * including when there is no adapter or nothing is selected.
 */
package app.dialog;

import android.view.View;

import com.android.model.SavetypeModel;

import java.util.Iterator;

import app.config.PrefsStore;
import app.event.EventBus;
import app.listeners.SettingListener;

public final class SaveTypeConfirmListener implements View.OnClickListener {
    public final SaveTypeDialog dialog;

    public SaveTypeConfirmListener(SaveTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SaveTypeDialog dialog = this.dialog;
        SavetypeModel model;
        if (dialog.saveTypeAdapter != null) {
            Iterator iterator = dialog.saveTypeAdapter.getData().iterator();

            // first selected save type, or null
            while(true) {
                // Unselected entries are skipped with continue; once the iterator runs out, the
                // loop falls through and model becomes null.
                if(iterator.hasNext()) {
                    Object next = iterator.next();
                    if(!((SavetypeModel)next).isSelected()) {
                        continue;
                    }

                    model = (SavetypeModel)next;
                    break;
                }

                model = null;
                break;
            }

            if (model != null) {
                EventBus.SingletonHolder.instance.post(801, model);
                PrefsStore.Holder.INSTANCE.putString("SAVE_TYPE", model.getId());
                SaveTypeDialog.SaveTypeCallback callback = dialog.callback;
                // A callback that is set must be a SettingListener, or this cast throws before the
                // dismiss below runs.
                if(callback != null) {
                    ((SettingListener) callback).activity.saveTypeText.setText(model.getTitle());
                }
            }
        }

        dialog.dismiss();
    }
}
