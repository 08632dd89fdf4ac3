// Stand-in for the in-house SDK's toolbar holder used by the base activity (outside code that can't be had).
package com.subcontracting.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A Toolbar with a centred title (id "title_tv" when the app defines it). */
public class ToolbarLayout {

    private final Toolbar mToolbar;
    private final TextView mTitleTv;

    public ToolbarLayout(Context ctx, boolean navigation, View.OnClickListener onLeft,
                         Toolbar.OnMenuItemClickListener onMenu) {
        mToolbar = new Toolbar(ctx);
        TypedValue tv = new TypedValue();
        int height = ctx.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)
                ? TypedValue.complexToDimensionPixelSize(tv.data, ctx.getResources().getDisplayMetrics())
                : (int) (56 * ctx.getResources().getDisplayMetrics().density);
        mToolbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mToolbar.setMinimumHeight(height);
        boolean hasColor = ctx.getTheme().resolveAttribute(android.R.attr.colorPrimary, tv, true)
                && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT;
        mToolbar.setBackgroundColor(hasColor ? tv.data : 0xFF3F51B5);
        mToolbar.setTitleTextColor(Color.WHITE);
        mTitleTv = new TextView(ctx);
        int id = ctx.getResources().getIdentifier("title_tv", "id", ctx.getPackageName());
        if (id != 0) mTitleTv.setId(id);
        mTitleTv.setTextColor(Color.WHITE);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleTv.setSingleLine(true);
        mToolbar.addView(mTitleTv, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (navigation) {
            DrawerArrowDrawable arrow = new DrawerArrowDrawable(ctx);
            arrow.setProgress(1f);
            arrow.setColor(Color.WHITE);
            mToolbar.setNavigationIcon(arrow);
            mToolbar.setNavigationOnClickListener(onLeft);
        }
        mToolbar.setOnMenuItemClickListener(onMenu);
    }

    public void setTitle(int resId) {
        mTitleTv.setText(resId);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    /** Inflates a menu into the toolbar; clicks go to the host's onToolbarMenuItemClick. */
    public void a(int menuRes) {
        mToolbar.inflateMenu(menuRes);
    }

    /** Replaces the title text with a custom centred view. */
    public void a(View titleView) {
        mTitleTv.setVisibility(View.GONE);
        mToolbar.addView(titleView, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public Toolbar getToolBar() {
        return mToolbar;
    }
}
