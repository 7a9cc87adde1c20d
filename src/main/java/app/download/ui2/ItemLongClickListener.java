/*
 * Forwards a long press on a row to the DownloadModelAdapter's longClickListener, passing the
 * adapter, the pressed view and the holder's layout position at the moment of the press.
 */
package app.download.ui2;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 长按事件监听
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final DownloadModelAdapter owner;
    public final BaseViewHolder holder;

    public ItemLongClickListener(
            DownloadModelAdapter owner,
            BaseViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        DownloadModelAdapter owner = this.owner;
        BaseViewHolder holder = this.holder;
        if (owner.longClickListener != null) {
            owner.longClickListener.onItemLongClick(
                    owner, view, holder.getLayoutPosition());
        }
        // The press is consumed even when no listener is set, so no ordinary click follows it.
        return true; // 返回true表示事件已处理
    }
}
