/*
 * Lists languages as radio-button rows and tracks the position of the single selected row, which
 * LanguageClickListener reads and moves on each click.
 */
package app.download.ui2;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.model.LanguageModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.ui.adapter.GenericQuickAdapter;
import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * Adapter for language model
 */
public class LanguageAdapter extends GenericQuickAdapter<LanguageModel> {
    /**
     * Position of the selected language, or -1 when none is selected. The constructor takes the
     * first selected entry, so entries unselected, selected, selected give 1.
     */
    public int selectedPosition;

    public LanguageAdapter(List<LanguageModel> list) {
        super(R.layout.item_language, list);
        selectedPosition = -1;
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).isSelected()) {
                selectedPosition = i;
                break;
            }

        DefaultAnimationProvider animation = DefaultAnimationProvider.instance;
        setAnimationEnable(true);
        setAdapterAnimation(animation);
    }

    @Override
    public void convert(BaseViewHolder helper, LanguageModel obj) {
        LanguageModel languageModel = obj;
        final RadioButton radioButton = helper.getViewOrNull(R.id.rb_selected);
        final TextView tvLanguage = helper.getViewOrNull(R.id.tv_language);
        final RelativeLayout relativeContent = helper.getViewOrNull(R.id.rl_content);


        // Binding refreshes the position from the model, so a selected row bound later replaces
        // the constructor's choice.
        if (languageModel.isSelected())
            selectedPosition = helper.getLayoutPosition();

        tvLanguage.setText(languageModel.getLabel());
        radioButton.setChecked(languageModel.isSelected());
        // The tag carries the model so the click listener can compare it with the model it was
        // created for.
        radioButton.setTag(languageModel);

        relativeContent.setOnClickListener(new LanguageClickListener(this, helper, radioButton, languageModel));
    }
}
