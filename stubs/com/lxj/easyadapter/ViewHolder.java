// Stand-in for com.lxj:easyadapter (JitPack only): ViewHolder, the part the app calls. Views found
// by id are cached.
package com.lxj.easyadapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public final View convertView;
    public final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View convertView) {
        super(convertView);
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
