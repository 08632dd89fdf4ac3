package com.learning.android.content;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.learning.android.Host;

import org.robolectric.shadows.ShadowDialog;

/** What the content tests do on the screens: pick in the options picker, tap a row, pull up. */
final class ContentHost {

    private ContentHost() {
    }

    /** Chooses the given columns in the shown options picker and confirms. */
    static void pick(int first, int second) {
        Host.idle();
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) root.getChildAt(0), columns = (ViewGroup) root.getChildAt(1);
        ((NumberPicker) columns.getChildAt(0)).setValue(first);
        ((NumberPicker) columns.getChildAt(1)).setValue(second);
        bar.getChildAt(2).performClick();
        Host.idle();
    }

    /** The first view of that class in the tree, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static RecyclerView laidOut(RecyclerView list) {
        if (list.getHeight() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list;
    }

    /** The row's view, scrolled into sight. */
    static View row(RecyclerView list, int position) {
        laidOut(list).scrollToPosition(position);
        Host.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.layout(0, 0, list.getWidth(), list.getHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
        Host.idle();
    }

    /** Scrolls the list down to its end, as the pull-up gesture does. */
    static void pullUp(RecyclerView list) {
        laidOut(list).scrollBy(0, 100000);
        Host.idle();
    }

    /** Whether the pull-up footer (the layout's last child) is gone, i.e. the page load ended. */
    static boolean pullUpDone(ViewGroup layout) {
        return layout.getChildAt(layout.getChildCount() - 1).getVisibility() == View.GONE;
    }
}
