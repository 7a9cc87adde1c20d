/*
 * Moves the single save-type selection to the clicked row. It clears the previously selected model
 * and redraws its row, flips this row's radio button, and stores the clicked position in the
 * adapter.
 */
package app.download.ui2;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.android.model.SavetypeModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class SavetypeClickListener implements View.OnClickListener {
    public final SavetypeAdapter adapter;
    public final BaseViewHolder holder;
    public final RadioButton radioButton;
    public final SavetypeModel model;

    public SavetypeClickListener(SavetypeAdapter adapter, BaseViewHolder holder, RadioButton radioButton, SavetypeModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.radioButton = radioButton;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        SavetypeAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        RadioButton radioButton = this.radioButton;
        SavetypeModel model = this.model;
        // A click on the already selected position is ignored, so the current choice cannot be
        // unchecked.
        if (adapter.selectedPosition != holder.getLayoutPosition()) {
            int selectedPosition = adapter.selectedPosition;
            if (selectedPosition != -1) {
                // The old model is cleared and its row notified, so that row redraws unchecked.
                adapter.getData().get(selectedPosition).setSelected(false);
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
            boolean checked = !radioButton.isChecked();
            radioButton.setChecked(checked);
            // Save types are matched by id: the model changes only when the button's tagged model
            // has this listener's model id.
            if (((SavetypeModel) radioButton.getTag()).getId().equals(model.getId())) {
                model.setSelected(checked);
            }
            // The position is stored even when the id comparison failed and the model stayed
            // unchanged.
            adapter.selectedPosition = holder.getLayoutPosition();
        }
    }
}
