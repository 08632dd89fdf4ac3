// Stand-in for the in-house SDK's base RecyclerView adapter, readable name (outside code that can't be had).
package com.subcontracting.core.ui.a;

import android.support.v7.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends b_2<T, VH> {
}
