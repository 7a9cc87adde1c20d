/*
 * Moves the single language selection to the clicked row. It clears the old model and redraws that
 * row, flips this row's radio button, and records the new position in the adapter.
 */
package app.download.ui2;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.android.model.LanguageModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final BaseViewHolder holder;
    public final RadioButton radioButton;
    public final LanguageModel model;

    public LanguageClickListener(LanguageAdapter adapter, BaseViewHolder holder, RadioButton radioButton, LanguageModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.radioButton = radioButton;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        LanguageAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        RadioButton radioButton = this.radioButton;
        LanguageModel model = this.model;
        // A click on the row that is already selected does nothing, so the choice cannot be
        // unchecked this way.
        if (adapter.selectedPosition != holder.getLayoutPosition()) {
            int selectedPosition = adapter.selectedPosition;
            if (selectedPosition != -1) {
                // Clearing the old model and notifying its row makes that row redraw with its
                // radio button unchecked.
                adapter.getData().get(selectedPosition).setSelected(false);
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
            // The new checked state is the inverse of the button's current one.
            boolean checked = !radioButton.isChecked();
            radioButton.setChecked(checked);
            // The model is updated only when the button's tagged model has the same language code
            // as this listener's model.
            if (((LanguageModel) radioButton.getTag()).getLanguage().equals(model.getLanguage())) {
                model.setSelected(checked);
            }
            // The position is recorded even when the tag comparison failed and the model was not
            // updated.
            adapter.selectedPosition = holder.getLayoutPosition();
        }
    }
}
