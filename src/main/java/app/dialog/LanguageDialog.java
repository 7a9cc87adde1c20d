/*
 * Shows a sorted, scrollable list of languages with a confirm button. onWindowReady takes the
 * language map from the LanguageManager singleton, copies its values into a list, sorts the list
 * with LanguageComparator and binds it to the RecyclerView. onContentReady gives the confirm view
 * a LanguageSaveClickListener, which reads the selection back from languageAdapter. The list and
 * button views are found in initViews, so initViews must run before either hook.
 */
package app.dialog;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ui2.LanguageAdapter;
import app.ui.BaseDialog;
import app.language.LanguageComparator;
import app.language.LanguageManager;
import app.ui.util.ResourceHelper;

import com.android.model.LanguageModel;

import java.util.ArrayList;
import java.util.Collections;

import repost.share.instagram.videodownloader.photodownloader.R;

public class LanguageDialog extends BaseDialog {
    public TextView selectedView,titleView;
    /**
     * Null until onWindowReady runs; LanguageSaveClickListener checks for null and in that case
     * only dismisses.
     */
    public LanguageAdapter languageAdapter;
    public RecyclerView languageList;

    public LanguageDialog(Activity activity) {
        super(activity, R.style.DefaultDialogTheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_list_big;
    }


    @Override
    public void onWindowReady() {

        var languageManager = LanguageManager.LanguageManagerHolder.INSTANCE;
        // Loads the languages before the map is read on the next line.
        languageManager.loadLanguages();

        ArrayList<LanguageModel> languageData = new ArrayList<>(languageManager.languages.values());
        Collections.sort(languageData,LanguageComparator.INSTANCE);
        languageAdapter = new LanguageAdapter(languageData);
        languageList.setLayoutManager(new LinearLayoutManager(getContext()));
        languageList.setAdapter(languageAdapter);
    }

    @Override
    public void onContentReady() {
        selectedView.setOnClickListener(new LanguageSaveClickListener(this));
    }

    @Override
    public void initViews() {
        titleView = (TextView)findViewById(R.id.tv_title);
        languageList = (RecyclerView)findViewById(R.id.rv_list);
        selectedView = (TextView)findViewById(R.id.tv_selected);

        titleView.setTextColor(ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_default_text));
        titleView.setText(R.string.language);
    }

}
