/*
 * Shows six sort choices as selectable tags in a dialog with cancel and OK buttons: download id,
 * add time or like count, each ascending or descending. bindFilter stores a copy of a caller's
 * filter and selects the tag whose key matches it. Selecting a tag writes the chosen key into the
 * stored filter. OK passes that filter to a FilterConfirmListener through
 * FilterConfirmClickListener. The adapter holds the dialog weakly and stops acting once the dialog
 * is gone.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.model.FilterContentModel;
import com.android.model.FilterContentSortTypeModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.ui.BaseDialog;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

public class SortFilterDialog extends BaseDialog {

    public TagFlowLayout tagLayout;
    public TextView cancelView;
    public TextView okView;

    public List<FilterContentSortTypeModel> sortTypes;

    /**
     * Holds either the shared filter set in initViews or the copy set by bindFilter. The confirm
     * listener gets whichever object it holds at the moment OK is tapped.
     */
    public FilterContentModel filter;

    public SortTypeAdapter sortAdapter;

    public SortFilterDialog(Context context) {
        super(context, R.style.DefaultDialogTheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_content_filter;
    }

    @Override
    public void initViews() {
        tagLayout = findViewById(R.id.tfl_sort_type);
        cancelView = findViewById(R.id.tv_cancle);
        okView = findViewById(R.id.tv_ok);
        sortTypes = new ArrayList<>();
        // The order of the entries gives the positions that setSelectedList and bindFilter use, 0
        // through 5. Only "addTime desc" carries a true flag.
        sortTypes.add(new FilterContentSortTypeModel("downloadId asc", ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.name_a_z), false));
        sortTypes.add(new FilterContentSortTypeModel("downloadId desc", ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.name_z_a), false));
        sortTypes.add(new FilterContentSortTypeModel("addTime desc", ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.date_new_old), true));
        sortTypes.add(new FilterContentSortTypeModel("addTime asc", ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.date_old_new), false));
        sortTypes.add(new FilterContentSortTypeModel("favCount desc", ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.likes_desc), false));
        sortTypes.add(new FilterContentSortTypeModel("favCount asc", ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.likes_asc), false));

        sortAdapter = new SortTypeAdapter(this, sortTypes);
        tagLayout.setAdapter(sortAdapter);
        // Position 2 is "addTime desc", the selection until bindFilter picks another.
        sortAdapter.setSelectedList(2);
        // Fetched after the selection is set. Any onSelected fired by setSelectedList at once
        // finds filter still null and only restyles.
        filter = shared.Filters.getFilterContent();
    }

    public void bindFilter(FilterContentModel filter) {
        // A null filter is ignored, keeping the current filter and tag selection.
        if (filter == null) {
            return;
        }
        // Stores the result of CopyUtils.deepCopy rather than the passed object, so later tag
        // changes are written to that stored object.
        this.filter = app.util.CopyUtils.deepCopy(filter);
        if (sortTypes != null && sortTypes.size() > 0) {
            SortTypeAdapter sortAdapter = this.sortAdapter;
            String sortType = filter.getSortType();
            // Searches for the first entry whose key equals the filter's; for example "favCount
            // asc" selects position 5. A null or unknown key matches nothing and keeps the
            // previous selection.
            for (int position = 0; position < sortTypes.size(); position++) {
                if (sortTypes.get(position).getSortType().equals(sortType)) {
                    sortAdapter.setSelectedList(position);
                    break;
                }
            }
        }
    }

    /**
     * Shows the cancel button, labels it and attaches the caller's listener. The dialog does not
     * dismiss itself here.
     */
    public void setCancelButton(int textId, View.OnClickListener listener) {
        String cancelText = ResourceHelper.InstanceHolder.INSTANCE.getString(textId);
        cancelView.setVisibility(View.VISIBLE);
        cancelView.setText(cancelText);
        cancelView.setOnClickListener(listener);
    }

    /**
     * Unlike the cancel button, this listener receives the filter. The wrapping
     * FilterConfirmClickListener reads this dialog's filter field on each tap.
     */
    public void setOkButton(int textId, FilterConfirmListener listener) {
        String okText = ResourceHelper.InstanceHolder.INSTANCE.getString(textId);
        okView.setVisibility(View.VISIBLE);
        okView.setText(okText);
        okView.setOnClickListener(new FilterConfirmClickListener(this, listener));
    }


    public static class SortTypeAdapter extends com.zhy.view.flowlayout.TagAdapter {
        /**
         * Weak, so the adapter kept by the tag layout does not keep a closed dialog alive. Each
         * callback returns early once the reference is cleared.
         */
        public WeakReference<SortFilterDialog> dialogRef;

        public SortTypeAdapter(SortFilterDialog dialog, List<FilterContentSortTypeModel> sortTypes) {
            super(sortTypes);
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public View getView(FlowLayout parent, int position, Object t) {
            FilterContentSortTypeModel sortType = (FilterContentSortTypeModel) t;
            SortFilterDialog dialog = this.dialogRef.get();
            if (dialog == null) {
                return null;
            }
            // Inflated with a null parent, so the root layout params of item_text are not applied
            // here.
            TextView sortIcon = (TextView) LayoutInflater.from(dialog.getContext()).inflate(R.layout.item_text, null);
            sortIcon.setText(sortType.getLabel());
            // New tags start in the unselected style, with an outlined border and primary-colored
            // text.
            AppUtils.setTextColorAndBackground(ResourceHelper.InstanceHolder.INSTANCE, R.drawable.border_big_round_appprimary_invariant_1dp, sortIcon, ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_app_primary_invariant));
            return sortIcon;
        }

        @Override
        public void onSelected(int position, View sortIcon) {
            SortFilterDialog dialog = this.dialogRef.get();
            if (dialog == null) {
                return;
            }
            FilterContentSortTypeModel sortType = (FilterContentSortTypeModel) getItem(position);
            FilterContentModel filter = dialog.filter;
            // The filter is null if shared.Filters gave none and bindFilter was not called. Then a
            // selection only restyles the tag.
            if (filter != null) {
                filter.setSortType(sortType.getSortType());
            }
            TextView textView = (TextView) sortIcon;
            // A filled background with white text marks the selected tag.
            AppUtils.setTextColorAndBackground(ResourceHelper.InstanceHolder.INSTANCE, R.drawable.bg_big_round_appprimary_invariant, textView, ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_white_invariant));
        }

        @Override
        public void unSelected(int position, View sortIcon) {
            SortFilterDialog dialog = this.dialogRef.get();
            if (dialog == null) {
                return;
            }
            TextView view = (TextView) sortIcon;
            // Restores the outlined style that getView gave the tag when it was created.
            AppUtils.setTextColorAndBackground(ResourceHelper.InstanceHolder.INSTANCE, R.drawable.border_big_round_appprimary_invariant_1dp, view, ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_app_primary_invariant));
        }
    }

    /**
     * Receives the dialog's filter when OK is tapped, once it has been passed to setOkButton.
     */
    public interface FilterConfirmListener {
        void onConfirm(FilterContentModel filterContentModel);
    }
}
