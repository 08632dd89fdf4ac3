// Stand-in for an expandable RecyclerView library's listeners (outside code that can't be had).
package a.a.d;

import android.view.View;

public interface a_2 {

    interface a_3 {
        void onGroupItemClick(int position, int groupPosition, View view, boolean isExpand);

        void onChildItemClick(int position, int groupPosition, int childPosition, View view);
    }
}
