/*
 * List adapter for save-type options, where each row shows a title, a description and a radio
 * button. The index of the chosen option is kept in selectedPosition. The constructor sets it from
 * the first selected item in the data, and each bind of a selected row overwrites it with that
 * row's layout position. Row clicks go to SavetypeClickListener, which receives the adapter,
 * holder, radio button and item.
 */
package app.download.ui2;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.adapter.GenericQuickAdapter;

import com.android.model.SavetypeModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.R;

public class SavetypeAdapter extends GenericQuickAdapter<SavetypeModel> {
    /**
     * -1 means no option is chosen, and it stays -1 when no item in the data reports isSelected.
     */
    public int selectedPosition = -1;

    public SavetypeAdapter(List<SavetypeModel> data) {
        super(R.layout.item_savetype, data);
        for (int i = 0; i < data.size(); i++) {
            SavetypeModel savetypeModel = data.get(i);
            if (savetypeModel.isSelected()) {
                selectedPosition = i;
                break;
            }
        }
        DefaultAnimationProvider animation = DefaultAnimationProvider.instance;
        setAnimationEnable(true);
        setAdapterAnimation(animation);
    }

    @Override
    public void convert(BaseViewHolder helper, SavetypeModel object) {
        SavetypeModel item = object;
        RadioButton rb_selected = helper.getViewOrNull(R.id.rb_selected);
        TextView tv_title = helper.getViewOrNull(R.id.tv_title);
        TextView tv_desc = helper.getViewOrNull(R.id.tv_desc);
        RelativeLayout rl_content = helper.getViewOrNull(R.id.rl_content);
        if (item.isSelected()) {
            selectedPosition = helper.getLayoutPosition();
        }
        tv_title.setText(item.getTitle());
        tv_desc.setText(item.getDesc());
        rb_selected.setChecked(item.isSelected());
        rb_selected.setTag(item);
        rl_content.setOnClickListener(new SavetypeClickListener(this, helper, rb_selected, item));
    }
}
