package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Base of the paged lists: one item layout plus the load-more footer. The screen passes itself as
 * the listener and is asked for the next page when the footer comes into view; after each page it
 * reports complete, fail, or (when no next page is left) the end.
 */
public abstract class LoadMoreQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {

    public LoadMoreQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        getLoadMoreModule().setEnableLoadMore(enabled);
    }

    /**
     * The listener is the screen that loads the pages.
     */
    public void setLoadMoreView(OnLoadMoreListener listener) {
        getLoadMoreModule().setOnLoadMoreListener(listener);
    }

    public void loadMoreComplete() {
        getLoadMoreModule().loadMoreComplete();
    }

    public void loadMoreFail() {
        getLoadMoreModule().loadMoreFail();
    }

    /**
     * No next page: the footer shows the end view and asks for no more pages until a later page
     * reports complete again.
     */
    public void disableLoadMore() {
        getLoadMoreModule().loadMoreEnd();
    }

    /**
     * Position of the first item that equals the given model, or -1. The item's equals decides, so
     * a post matches the download or added link that has its link.
     */
    public int findPosition(Object model) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).equals(model)) {
                return i;
            }
        }
        return -1;
    }
}
