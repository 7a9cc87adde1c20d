/*
 * Adapter for search rows with load-more support, where each item is either a live search entry or
 * a history entry. A search entry gets a search icon and an arrow option button whose click goes
 * to SearchHistoryClickListener. A history entry gets a history icon and a close button whose
 * click goes to SearchHistoryDeleteListener, which also receives the holder.
 */
package app.download.ui2;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.adapter.LoadMoreQuickAdapter;
import app.ui.loadmore.LoadMoreView;

import com.android.model.SearchHistoryModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import repost.share.instagram.videodownloader.photodownloader.R;

public class SearchHistoryAdapter extends LoadMoreQuickAdapter {
    public Activity activity;

    public SearchHistoryAdapter(Activity activity) {
        super(R.layout.item_search_title);
        this.activity = activity;
        LoadMoreView loadMoreView = new LoadMoreView();
        com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = getLoadMoreModule();
        // getLoadMoreModule may return null, and in that case no custom load-more view is set.
        if (loadMoreModule != null) {
            loadMoreModule.setLoadMoreView(loadMoreView);
        }
        DefaultAnimationProvider animation = DefaultAnimationProvider.instance;
        setAnimationEnable(true);
        setAdapterAnimation(animation);
    }


    @Override
    public void convert(BaseViewHolder helper, Object object) {
        SearchHistoryModel item = (SearchHistoryModel) object;
        TextView tv_title = helper.getViewOrNull(R.id.tv_title);
        ImageView iv_option = helper.getViewOrNull(R.id.iv_option);
        ImageView iv_search_icon = helper.getViewOrNull(R.id.iv_search_icon);
        if (item.isSearch()) {
            iv_search_icon.setImageResource(R.drawable.icon_vector_search_search_black);
        } else {
            iv_search_icon.setImageResource(R.drawable.icon_vector_search_history_black);
        }
        tv_title.setText(item.getTitle());
        if (item.isSearch()) {
            iv_option.setImageResource(R.drawable.icon_search_suggest_up);
            // Converts 7dp to pixels with rounding, using the system display density; at density
            // 3.0 this is (int)(21 + 0.5) = 21 px.
            int padding = (int) ((7.0 * Resources.getSystem().getDisplayMetrics().density) + 0.5);
            iv_option.setPadding(padding, padding, padding, padding);
            iv_option.setOnClickListener(new SearchHistoryClickListener(this, item));
            return;
        }
        iv_option.setImageResource(R.drawable.icon_vector_close_black);
        // A smaller 5.6dp padding is used for the close icon; at density 3.0 this gives (int)(16.8
        // + 0.5) = 17 px.
        int padding = (int) ((5.6 * Resources.getSystem().getDisplayMetrics().density) + 0.5);
        iv_option.setPadding(padding, padding, padding, padding);
        iv_option.setOnClickListener(new SearchHistoryDeleteListener(this, helper, item));
    }
}
