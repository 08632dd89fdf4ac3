package com.learning.android.ui.adapter;

import android.support.design.widget.TabLayout;

/**
 * Empty TabLayout.OnTabSelectedListener; callers override only the callbacks they need.
 */
public class TabSelectedAdapter implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
