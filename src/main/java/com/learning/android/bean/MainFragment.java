/*
 * Describes one main tab as a title string resource, an icon drawable resource and the Fragment
 * shown for it. values() builds the fixed tab list in order: home page, interest, circle and mine,
 * each with its own new fragment.
 */
package com.learning.android.bean;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.learning.android.R;
import com.learning.android.ui.fragment.CircleFragment;
import com.learning.android.ui.fragment.HomeFragment;
import com.learning.android.ui.fragment.MineFragment;
import com.learning.android.ui.fragment.TutorFragment;

public class MainFragment {
    private int      mTitle;
    private int      mIconResId;
    private Fragment mFragment;

    public MainFragment(@StringRes int title, @DrawableRes int iconResId,
            Fragment fragment) {
        mTitle = title;
        mIconResId = iconResId;
        mFragment = fragment;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public int getTitle() {
        return mTitle;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public void setIconResId(int iconResId) {
        mIconResId = iconResId;
    }

    public void setTitle(int title) {
        mTitle = title;
    }

    /**
     * Each call creates four new fragment instances, so separate calls never share fragments. An
     * entry's array index is its tab position.
     */
    public static MainFragment[] values() {
        // The size is fixed at four, so adding a tab means growing this array as well.
        MainFragment[] fragments = new MainFragment[4];

        fragments[0] = new MainFragment(R.string.home_page, R.drawable.tab_item_home_page,
                                        new HomeFragment());

        // The interest tab is backed by TutorFragment.
        fragments[1] = new MainFragment(R.string.interest, R.drawable.tab_item_interest,
                                        new TutorFragment());

        fragments[2] = new MainFragment(R.string.circle, R.drawable.tab_item_circle,
                                        new CircleFragment());

        fragments[3] = new MainFragment(R.string.mine, R.drawable.tab_item_mine,
                                        new MineFragment());
        return fragments;
    }
}
