// Stand-in for com.zhy:flowlayout-lib (jcenter only): TagAdapter, from the decompiled copy that the
// tree held as f/r/a/a/b.java, under its real names.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {
    public OnDataChangedListener mOnDataChangedListener;
    @Deprecated
    public HashSet<Integer> mCheckedPosList = new HashSet<>();
    public List<T> mTagDatas;

    /**
     * The list is kept, not copied, so getItem(position) sees any later changes to it.
     */
    public TagAdapter(List<T> items) {
        this.mTagDatas = items;
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public abstract View getView(FlowLayout parent, int position, T item);

    public abstract void onSelected(int position, View view);

    @Deprecated
    public void setSelectedList(int... positions) {
        HashSet<Integer> set = new HashSet<>();
        for (int position : positions) {
            set.add(position);
        }
        mCheckedPosList.clear();
        mCheckedPosList.addAll(set);
        notifyDataChanged();
    }

    public abstract void unSelected(int position, View view);

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public interface OnDataChangedListener {
        void onChanged();
    }
}
