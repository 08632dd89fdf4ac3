/*
 * Gives a pager one HomePostListFragment per Column in mData, and a count of zero when the check
 * on mData fails.
 */
package com.learning.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.learning.android.bean.Column;
import com.learning.android.ui.fragment.HomePostListFragment;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.a.a_2;

public class HomePagerAdapter extends a_2<Column> {
	
	public HomePagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public int getCount() {
		return p.a(mData) ? mData.size() : 0;
	}
	
	@Override
	public Fragment getItem(int position) {
		return HomePostListFragment.newInstance(mData.get(position));
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Every page counts as gone on notifyDataSetChanged, so fragments are rebuilt from the
		// current columns.
		return POSITION_NONE;
	}
}
