/*
 * Picking a subscription row: the adapter's selectedPosition is the row whose product
 * BuyClickListener buys. A click therefore clears and redraws the old row before it marks the
 * clicked one.
 */
package app.purchase.dialog;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Row click handler for the subscription list; keeps at most one row marked selected through
 * selectedPosition.
 */
public final class RadioItemClickListener implements View.OnClickListener {
    public final BillAdapter adapter;
    public final BaseViewHolder holder;
    public final RadioButton radioButton;
    public final BillItem item;

    public RadioItemClickListener(BillAdapter adapter, BaseViewHolder holder, RadioButton radioButton, BillItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.radioButton = radioButton;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        BillAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        // A click on the row that is already selected does nothing.
        if (adapter.selectedPosition != holder.getLayoutPosition()) {
            // With -1 no row is selected yet, so there is no old row to clear.
            if (adapter.selectedPosition != -1) {
                adapter.getData().get(adapter.selectedPosition).selected = false;
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
            radioButton.setChecked(true);
            // The item's flag is set only when the button's tag is this row's item.
            if (radioButton.getTag() == item) {
                item.selected = true;
            }
            // Example: going from row 0 to row 2 redraws row 0 cleared, then row 2 selected.
            adapter.selectedPosition = holder.getLayoutPosition();
            // Redrawn so the row takes the selected background.
            adapter.notifyItemChanged(adapter.selectedPosition);
        }
    }
}
