/*
 * Saves the language chosen in a LanguageDialog and closes the dialog. The selected item's code is
 * stored under "SAVE_SETTING_LANGUAGE_CODE", and the host activity then returns result code 3006
 * and finishes.
 */
package app.dialog;

import android.view.View;

import app.config.PrefsStore;

import com.android.model.LanguageModel;

public final class LanguageSaveClickListener implements View.OnClickListener {

    public final LanguageDialog dialog;

    public LanguageSaveClickListener(final LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        var dialog = this.dialog;
        var adapter = dialog.languageAdapter;
        if (adapter != null) {

            LanguageModel selectedLanguage = null;

            var languageData = adapter.getData();
            // Only the first selected entry is used; if none is selected, nothing is saved and the
            // activity keeps running.
            for (LanguageModel language : languageData) {
                if (language.isSelected()) {
                    selectedLanguage = language;
                    break;
                }
            }

            if (selectedLanguage != null) {
                PrefsStore.Holder.INSTANCE.putString("SAVE_SETTING_LANGUAGE_CODE", selectedLanguage.getCode());
                var currentActivity = dialog.activity;
                if (currentActivity != null) {
                    currentActivity.setResult(3006);
                    currentActivity.finish();
                }
            }
        }
        // Runs on every path, including a null adapter, so the dialog always closes.
        dialog.dismiss();
    }
}
