/*
 * Pages through Banner items, building a BannerFragment from one banner for each page. getCount is
 * 0 unless p.a(mData) holds, and getItem wraps positions, so position 5 over 3 banners picks index
 * 2.
 */
package com.learning.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.learning.android.bean.Banner;
import com.learning.android.ui.fragment.BannerFragment;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.a.a_2;

public class BannerAdapter extends a_2<Banner> {

    public BannerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return p.a(mData) ? mData.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        Banner banner = mData.get(position % mData.size());
        return BannerFragment.newInstance(banner);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop each page on notifyDataSetChanged and rebuild it from
        // the current banners.
        return POSITION_NONE;
    }
}
