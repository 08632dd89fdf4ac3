// Stand-in for the in-house SDK's view helpers (outside code that can't be had).
package com.subcontracting.core.b.b;

import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tiny.loader.TinyImageLoader;

public class f {

    /** Ignores further clicks on the view for the given time. */
    public static void a(View v, long millis) {
        v.setEnabled(false);
        v.postDelayed(() -> v.setEnabled(true), millis);
    }

    /** Sets a horizontal margin (dp) on every tab, which narrows the indicator. */
    public static void a(TabLayout tabs, int marginDp) {
        if (tabs.getChildCount() == 0) return;
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        int px = (int) (Math.max(0, marginDp) * tabs.getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            lp.leftMargin = px;
            lp.rightMargin = px;
            tab.setLayoutParams(lp);
        }
        strip.requestLayout();
    }

    /** Loads a round avatar with a ring of borderWidth px in borderColor. */
    public static void a(ImageView iv, String url, int sizePx, float borderWidth, int placeholder, int borderColor) {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke((int) borderWidth, borderColor);
        iv.setBackground(ring);
        int pad = (int) borderWidth;
        iv.setPadding(pad, pad, pad, pad);
        if (placeholder != 0) TinyImageLoader.create(url).b(7).a(placeholder).a(iv);
        else TinyImageLoader.create(url).b(7).a(iv);
    }
}
