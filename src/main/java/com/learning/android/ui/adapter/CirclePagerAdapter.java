/*
 * Pages through a list of ready-made fragments, returning the one stored at each position and
 * using the list's size as the page count; it creates no fragments itself.
 */
package com.learning.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.subcontracting.core.ui.a.a_2;

public class CirclePagerAdapter extends a_2<Fragment> {

    public CirclePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }
}
