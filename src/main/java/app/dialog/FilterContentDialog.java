/*
 * Dialog that offers four sort orders as tags in a TagFlowLayout, with the "addTime desc" entry
 * preselected. Picking a tag makes the adapter write that entry's sort key into the dialog's
 * filter model and restyle the tag as filled, while deselected tags go back to the outlined style.
 * The filter model comes from Filters when the views are built. A listener such as
 * FilterApplyClickListener later reads filterModel and hands it to the activity.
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

import shared.Filters;
import app.ui.BaseDialog;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

public class FilterContentDialog extends BaseDialog {

    public TagFlowLayout sortTypeLayout;

    public TextView cancelView;
    public TextView okView;

    /**
     * Filled at the end of initViews; the sort selection is written into it and it is read when
     * the filter is applied.
     */
    public FilterContentModel filterModel;
    public List<FilterContentSortTypeModel> sortTypes;
    public SortTypeAdapter sortAdapter;

    /**
     * Marker type with no methods; callers cast it to their concrete listener to reach the
     * activity.
     */
    public interface SortTarget {
    }

    public FilterContentDialog(Context context) {
        super(context, R.style.DefaultDialogTheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_content_filter;
    }

    @Override
    public void initViews() {
        sortTypeLayout = findViewById(R.id.tfl_sort_type);
        cancelView = findViewById(R.id.tv_cancle);
        okView = findViewById(R.id.tv_ok);
        // The order of these entries sets the tag positions, so index 2 in the preselection below
        // refers to the "addTime desc" entry, the only one built with true.
        sortTypes = new ArrayList<>();
        ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
        sortTypes.add(new FilterContentSortTypeModel("name asc", resources.getString(R.string.name_a_z), false));
        sortTypes.add(new FilterContentSortTypeModel("name desc", resources.getString(R.string.name_z_a), false));
        sortTypes.add(new FilterContentSortTypeModel("addTime desc", resources.getString(R.string.date_new_old), true));
        sortTypes.add(new FilterContentSortTypeModel("addTime asc", resources.getString(R.string.date_old_new), false));
        sortAdapter = new SortTypeAdapter(this, sortTypes);
        sortTypeLayout.setAdapter(sortAdapter);
        // preselect "addTime desc"
        sortAdapter.setSelectedList(2);
        // Assigned after the preselection, so any onSelected call made during setup finds
        // filterModel null and only restyles the tag.
        filterModel = Filters.getFilterContent();
    }

    /**
     * Tag adapter holding the dialog through a weak reference, so the adapter alone does not keep
     * a closed dialog in memory; each callback does nothing, or returns null, once the dialog is
     * gone.
     */
    public static class SortTypeAdapter extends com.zhy.view.flowlayout.TagAdapter {
        public WeakReference<FilterContentDialog> dialogRef;

        public SortTypeAdapter(FilterContentDialog dialog, List<FilterContentSortTypeModel> dataSource) {
            super(dataSource);
            dialogRef = new WeakReference<>(dialog);
        }

        /**
         * Builds one outlined text tag for each sort entry, showing the entry's label.
         */
        @Override
        public View getView(FlowLayout parent, int position, Object item) {
            FilterContentSortTypeModel filterContentSortTypeModel = (FilterContentSortTypeModel) item;
            FilterContentDialog dialog = dialogRef.get();
            if (dialog != null) {
                // Inflated with no parent, so the flow layout adds and measures the view itself.
                TextView textView = (TextView) LayoutInflater.from(dialog.getContext()).inflate(R.layout.item_text, null);
                textView.setText(filterContentSortTypeModel.getLabel());
                ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
                AppUtils.setTextColorAndBackground(resources, R.drawable.border_big_round_appprimary_invariant_1dp, textView, resources.getColor(R.color.color_app_primary_invariant));
                return textView;
            }
            // With the dialog collected there is no context left for inflating, so no view is
            // produced.
            return null;
        }

        /**
         * On selection, copies the entry's sort key (for example "name asc" for position 0) into
         * the dialog's filter model and switches the tag to a filled background with white text.
         */
        @Override
        public void onSelected(int position, View view) {
            FilterContentDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }
            FilterContentSortTypeModel model = (FilterContentSortTypeModel) getItem(position);
            FilterContentModel filterModel = dialog.filterModel;
            // While filterModel is still null, the selection only changes the tag's look and
            // records no sort type.
            if (filterModel != null) {
                filterModel.setSortType(model.getSortType());
            }
            TextView textView = (TextView) view;
            ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
            AppUtils.setTextColorAndBackground(resources, R.drawable.bg_big_round_appprimary_invariant, textView, resources.getColor(R.color.color_white_invariant));
        }

        /**
         * Restores the same outlined style and primary text color that getView applies.
         */
        @Override
        public void unSelected(int position, View view) {
            if (dialogRef.get() == null) {
                return;
            }
            TextView textView = (TextView) view;
            ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
            AppUtils.setTextColorAndBackground(resources, R.drawable.border_big_round_appprimary_invariant_1dp, textView, resources.getColor(R.color.color_app_primary_invariant));
        }
    }

}
