/*
 * Forwards clicks to the owning RecentAdapter's fastSaveClickListener. The field is read at click
 * time, so a listener set later is still used, and nothing happens while it or the clicked view is
 * null.
 */
package app.download.ui2;

import android.view.View;

/**
 * 内部点击事件转发
 */
public final class ClickForwardListener implements View.OnClickListener {
    public final RecentAdapter owner;

    public ClickForwardListener(RecentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        RecentAdapter owner = this.owner;

        // 转发点击事件到真正的监听器
        if (owner.fastSaveClickListener != null && view != null) {
            owner.fastSaveClickListener.onClick(view); // 调用外部监听器
        }
    }
}
