// Stand-in for an expandable RecyclerView library's adapter (outside code that can't be had).
package a.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import a.a.b.c;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows are the groups, each followed by its children while expanded. A click on a group row
 * toggles it (closing the others unless canExpandAll()); a click on a child row reports it.
 * setAllDatas replaces the data and collapses every group.
 */
public abstract class a_2<T, S, VH extends a.a.c.a_2> extends RecyclerView.Adapter<VH> {

    private static final int TYPE_GROUP = 1, TYPE_CHILD = 2;

    private final Context mContext;
    private List<c> mData = new ArrayList<>();
    private final Set<Integer> mExpanded = new HashSet<>();
    private a.a.d.a_2.a_3 mListener;

    @SuppressWarnings("unchecked")
    public a_2(Context ctx, List datas) {
        mContext = ctx;
        setAllDatas(datas);
    }

    @SuppressWarnings("unchecked")
    public void setAllDatas(List datas) {
        mData = datas != null ? datas : new ArrayList<>();
        mExpanded.clear();
    }

    public List<c> getAllData() {
        return mData;
    }

    public void setOnItemClickListener(a.a.d.a_2.a_3 l) {
        mListener = l;
    }

    public abstract boolean canExpandAll();

    public abstract VH createRealViewHolder(Context ctx, View convertView, int viewType);

    public abstract View getGroupView(ViewGroup parent);

    public abstract View getChildView(ViewGroup parent);

    public abstract void onBindGroupHolder(VH holder, int groupPos, int dataPos, T group);

    public abstract void onBindChildHolder(VH holder, int groupPos, int childPos, int dataPos, S child);

    /** {group, child} of a row; child is -1 for a group row and null past the end. */
    private int[] locate(int position) {
        int row = 0;
        for (int g = 0; g < mData.size(); g++) {
            if (row == position) {
                return new int[]{g, -1};
            }
            row++;
            if (mExpanded.contains(g)) {
                int n = mData.get(g).c().size();
                if (position < row + n) {
                    return new int[]{g, position - row};
                }
                row += n;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = mData.size();
        for (int g : mExpanded) {
            if (g < mData.size()) {
                count += mData.get(g).c().size();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at != null && at[1] >= 0 ? TYPE_CHILD : TYPE_GROUP;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_GROUP ? getGroupView(parent) : getChildView(parent);
        VH holder = createRealViewHolder(mContext, view, viewType);
        view.setOnClickListener(v -> onRowClick(holder.getLayoutPosition(), v));
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(VH holder, int position) {
        int[] at = locate(position);
        if (at == null) {
            return;
        }
        c group = mData.get(at[0]);
        if (at[1] < 0) {
            onBindGroupHolder(holder, at[0], position, (T) group.b());
        } else {
            onBindChildHolder(holder, at[0], at[1], position, (S) group.a(at[1]));
        }
    }

    private void onRowClick(int position, View view) {
        int[] at = locate(position);
        if (at == null) {
            return;
        }
        if (at[1] >= 0) {
            if (mListener != null) {
                mListener.onChildItemClick(position, at[0], at[1], view);
            }
            return;
        }
        boolean expand = !mExpanded.contains(at[0]);
        if (!canExpandAll()) {
            mExpanded.clear();
        }
        if (expand) {
            mExpanded.add(at[0]);
        } else {
            mExpanded.remove(at[0]);
        }
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onGroupItemClick(position, at[0], view, expand);
        }
    }
}
