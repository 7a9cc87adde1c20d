/*
 * Supplies the views for the adapter library's load-more footer. getRootView inflates the
 * view_load_more layout, and each state getter finds the matching child in that layout through the
 * view holder. The adapter can then switch the footer between the loading, failed, end and
 * complete states.
 */
package app.ui.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import repost.share.instagram.videodownloader.photodownloader.R;

public class LoadMoreView extends com.chad.library.adapter.base.loadmore.BaseLoadMoreView {
    @Override
    public View getLoadComplete(BaseViewHolder baseViewHolder) {
        View view = baseViewHolder.findView(R.id.load_more_load_complete_view);


        return view;
    }

    @Override
    public View getLoadEndView(BaseViewHolder baseViewHolder) {
        View view = baseViewHolder.findView(R.id.load_more_load_end_view);
        return view;
    }

    @Override
    public View getLoadFailView(BaseViewHolder baseViewHolder) {
        View view = baseViewHolder.findView(R.id.load_more_load_fail_view);
        return view;
    }

    @Override
    public View getLoadingView(BaseViewHolder baseViewHolder) {
        View view = baseViewHolder.findView(R.id.load_more_loading_view);
        return view;
    }

    @Override
    public View getRootView(ViewGroup viewGroup) {
        // Inflated with attachToRoot set to false so that the adapter attaches the row to the list
        // itself.
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_load_more, viewGroup, false);
    }
}
