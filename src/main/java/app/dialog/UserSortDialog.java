/*
 * Sort picker for users that shows four sort options as selectable tags. initViews finds the
 * views, builds the options, binds a UserSortAdapter to the flow layout, preselects one entry and
 * then fetches the filter model from Filters. Selecting a tag copies its sort-type string into
 * filterContent and restyles the tag, so after a pick filterContent holds the chosen sort. The OK
 * and cancel views are found here without listeners.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.BaseDialog;
import app.ui.util.ResourceHelper;
import shared.Filters;
import app.util.AppUtils;

import com.android.model.FilterContentModel;
import com.android.model.FilterContentSortTypeModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.R;

public class UserSortDialog extends BaseDialog {
    public UserSortAdapter adapter;
    /**
     * Receives the sort type on each selection; it is null until initViews reaches its last line.
     */
    public FilterContentModel filterContent;
    public TagFlowLayout sortTypeLayout;
    public TextView cancelView,okView;
    public List<FilterContentSortTypeModel> sortTypes;

    public UserSortDialog(Context context) {
        super(context, R.style.DefaultDialogTheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_content_filter;
    }

    @Override
    public void initViews() {
        sortTypeLayout = (TagFlowLayout) findViewById(R.id.tfl_sort_type);
        cancelView = (TextView)findViewById(R.id.tv_cancle);
        okView = (TextView)findViewById(R.id.tv_ok);

        sortTypes = new ArrayList<>();
        // Sort keys pair a field name with a direction: "autherUserName asc" sits under the
        // name_a_z label and "addTime asc" under date_old_new.
        sortTypes.add(new FilterContentSortTypeModel("autherUserName asc",ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.name_a_z),false));
        sortTypes.add(new FilterContentSortTypeModel("autherUserName desc",ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.name_z_a),false));
        sortTypes.add(new FilterContentSortTypeModel("addTime desc",ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.date_new_old),true));
        sortTypes.add(new FilterContentSortTypeModel("addTime asc",ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.date_old_new),false));

        adapter = new UserSortAdapter(this,sortTypes);
        sortTypeLayout.setAdapter(adapter);
        // preselect the third entry ("addTime desc")
        adapter.setSelectedList(2);

        // Assigned after the preselection, so if onSelected fires before this line, its null check
        // leaves the sort type unset.
        filterContent = Filters.getFilterContent();
    }


    public static class UserSortAdapter extends com.zhy.view.flowlayout.TagAdapter {

        /**
         * A weak reference, so the dialog can be collected even while the adapter exists; every
         * callback checks for a cleared reference first.
         */
        public WeakReference<UserSortDialog> dialogRef;

        public UserSortAdapter(UserSortDialog dialog, List<FilterContentSortTypeModel> data) {
            super(data);

            dialogRef = new WeakReference<>(dialog);
        }

        /**
         * Builds a tag view from item_text in the outlined style; when the dialog is gone, no view
         * is inflated and null is returned.
         */
        @Override
        public View getView(FlowLayout parent, int position, Object item) {
            FilterContentSortTypeModel filterType = (FilterContentSortTypeModel) item;
            TextView tv = null;
            UserSortDialog dialog = dialogRef.get();
            if (dialog != null) {
                tv = (TextView) LayoutInflater.from(dialog.getContext()).inflate(R.layout.item_text,
                        null);

                //set text
                tv.setText(filterType.getLabel());
                //set unselected color and background
                AppUtils.setTextColorAndBackground(ResourceHelper.InstanceHolder.INSTANCE,R.drawable.border_big_round_appprimary_invariant_1dp,tv,ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_app_primary_invariant));
            }
            return tv;
        }

        /**
         * Copies the picked option's sort type into filterContent when it exists, then gives the
         * tag the filled background and white text.
         */
        @Override
        public void onSelected(int position, View child) {
            UserSortDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }

            FilterContentSortTypeModel filterType = (FilterContentSortTypeModel)getItem(position);
            if(dialog.filterContent != null){
                dialog.filterContent.setSortType(filterType.getSortType());
            }

            TextView tv = (TextView) child;
            //set selected color and background
            AppUtils.setTextColorAndBackground(ResourceHelper.InstanceHolder.INSTANCE,R.drawable.bg_big_round_appprimary_invariant,tv,ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_white_invariant));
        }

        /**
         * Puts the tag back into the same outlined style that getView uses for unselected tags.
         */
        @Override
        public void unSelected(int pos, View child) {
            UserSortDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }
            TextView tv = (TextView) child;
            //reset color and background
            AppUtils.setTextColorAndBackground(ResourceHelper.InstanceHolder.INSTANCE,R.drawable.border_big_round_appprimary_invariant_1dp,tv,ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_app_primary_invariant));
        }
    }

    public interface UserSortListener{
   }
}
