/*
 * Shows four sort choices as selectable tags: tag name A to Z or Z to A, and add time newest or
 * oldest first. Newest first is selected at start. Picking a tag writes its sort key, such as
 * "addTime desc", into the dialog's filter and gives the tag a filled style. A deselected tag goes
 * back to the outlined style. The adapter holds the dialog weakly and does nothing once the dialog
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

public class SimpleSortFilterDialog extends BaseDialog {

	public TagFlowLayout tagLayout;
	public TextView cancelView;
	public TextView okView;

	public List<FilterContentSortTypeModel> sortTypes;

	/**
	 * Set to the object that shared.Filters.getFilterContent() returns. onSelected changes its
	 * sort type in place.
	 */
	public FilterContentModel filter;

	public SimpleSortTypeAdapter sortAdapter;

	public SimpleSortFilterDialog(Context context) {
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
		// Each entry holds a sort key, its label, and a flag that is true only for the
		// newest-first entry.
		sortTypes.add(new FilterContentSortTypeModel("tagName asc", ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.name_a_z), false));
		sortTypes.add(new FilterContentSortTypeModel("tagName desc", ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.name_z_a), false));
		sortTypes.add(new FilterContentSortTypeModel("addTime desc", ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.date_new_old), true));
		sortTypes.add(new FilterContentSortTypeModel("addTime asc", ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.date_old_new), false));

		sortAdapter = new SimpleSortTypeAdapter(this, sortTypes);
		tagLayout.setAdapter(sortAdapter);
		// Index 2 is the "addTime desc" entry. Selection here is set by position, not by the
		// entry's flag.
		sortAdapter.setSelectedList(2);
		// The filter is fetched after the selection is set. If setSelectedList calls onSelected at
		// once, that call finds filter still null and only restyles the tag.
		filter = shared.Filters.getFilterContent();
	}

	public interface SimpleFilterConfirmListener {
		void onConfirm(FilterContentModel filterContentModel);
	}

	public static class SimpleSortTypeAdapter extends com.zhy.view.flowlayout.TagAdapter {
		/**
		 * Weak, so the adapter kept by the flow layout does not keep a closed dialog alive. Each
		 * callback returns early once the reference is cleared.
		 */
		public WeakReference<SimpleSortFilterDialog> dialogRef;

		public SimpleSortTypeAdapter(SimpleSortFilterDialog dialog, List<FilterContentSortTypeModel> sortTypes) {
			super(sortTypes);
			this.dialogRef = new WeakReference<>(dialog);
		}

		@Override
		public View getView(FlowLayout parent, int position, Object t) {
			FilterContentSortTypeModel sortType = (FilterContentSortTypeModel) t;
			SimpleSortFilterDialog dialog = this.dialogRef.get();
			if(dialog == null) {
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
			SimpleSortFilterDialog dialog = this.dialogRef.get();
			if(dialog == null) {
				return;
			}
			FilterContentSortTypeModel sortType = (FilterContentSortTypeModel) getItem(position);
			FilterContentModel filter = dialog.filter;
			if(filter != null) {
				// Only the sort key goes into the filter; the label is for display only.
				filter.setSortType(sortType.getSortType());
			}
			TextView textView = (TextView) sortIcon;
			// A filled background with white text marks the selected tag.
			AppUtils.setTextColorAndBackground(ResourceHelper.InstanceHolder.INSTANCE, R.drawable.bg_big_round_appprimary_invariant, textView, ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_white_invariant));
		}

		@Override
		public void unSelected(int position, View sortIcon) {
			SimpleSortFilterDialog dialog = this.dialogRef.get();
			if(dialog == null) {
				return;
			}
			TextView view = (TextView) sortIcon;
			AppUtils.setTextColorAndBackground(ResourceHelper.InstanceHolder.INSTANCE, R.drawable.border_big_round_appprimary_invariant_1dp, view, ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_app_primary_invariant));
		}
	}
}
