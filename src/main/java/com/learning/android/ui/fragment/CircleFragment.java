/*
 * Hosts two swipeable pages, a hot-post list and a circle list, under a custom tab strip. Tapping
 * a tab moves the pager, and selecting a page moves the tab indicator, so the two stay in step
 * whichever one the user drives.
 */
package com.learning.android.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.FragmentInfo;
import com.learning.android.ui.adapter.CirclePagerAdapter;
import com.learning.android.ui.view.CircleTabLayout;
import com.subcontracting.core.ui.fragment.BaseFragment;

/**
 * 圈子Fragment
 */

public class CircleFragment extends BaseFragment {

    @BindView(R.id.vw_tab_layout)
    CircleTabLayout mTabLayout;
    @BindView(R.id.navigate_view_pager)
    ViewPager mViewPager;

    private TabLayout.OnTabSelectedListener mOnTabSelectedListener;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_circle, container, false);
    }

    public FragmentInfo[] getFragment() {
        // Array order defines the page index: 0 is hot posts, 1 is my circle. Each call builds new
        // fragment instances.
        FragmentInfo[] info = {
                new FragmentInfo(R.string.hot_post, 0, HotPostListFragment.newInstance()),
                new FragmentInfo(R.string.my_circle, 0, CircleListFragment.newInstance()),};
        return info;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);

        // The tab index is used directly as the pager position, so tab order must match the order
        // of the array from getFragment().
        mTabLayout.setOnTabChangeListener(new CircleTabLayout.OnTabChangeListener() {
            @Override
            public void onTabChange(int nextIndex) {
                mViewPager.setCurrentItem(nextIndex);
            }
        });

        FragmentInfo[] fragments = getFragment();
        // Pages are registered with this fragment's child manager, so they go with its view.
        CirclePagerAdapter adapter = new CirclePagerAdapter(getChildFragmentManager());
        for (int i = 0; i < fragments.length; i++) {
            adapter.addData(fragments[i].getFragment());
        }
        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both alive, so switching tabs never rebuilds the
        // other page's view.
        mViewPager.setOffscreenPageLimit(2);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the indicator when the user swipes rather than taps, keeping the tab strip
                // in step with the pager.
                mTabLayout.switchIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
