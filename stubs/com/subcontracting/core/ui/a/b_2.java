// Stand-in for the in-house SDK's base RecyclerView adapter (outside code that can't be had).
package com.subcontracting.core.ui.a;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Holds the rows in an ArrayList; callers notify the adapter themselves. */
public abstract class b_2<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mData = new ArrayList<>();

    public void setData(List<T> data) {
        if (data == mData) return;
        mData.clear();
        if (data != null) mData.addAll(data);
    }

    public void addData(List<T> data) {
        if (data != null) mData.addAll(data);
    }

    public List<T> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
