// Stand-in for an expandable RecyclerView library's view holder (outside code that can't be had).
package a.a.c;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class a_2 extends RecyclerView.ViewHolder {

    public a_2(Context ctx, View itemView, int viewType) {
        super(itemView);
    }

    public abstract int getChildViewResId();

    public abstract int getGroupViewResId();
}
