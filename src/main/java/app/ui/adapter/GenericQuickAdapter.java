package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Base of the plain lists: one item layout, bound by the subclass's convert.
 */
public abstract class GenericQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public GenericQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public GenericQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
