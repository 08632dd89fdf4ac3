/*
 * Bundles a string resource id for a title, a drawable resource id for an icon, and the Fragment
 * they label. The constructor's annotations mark which resource type each int should be, but the
 * setters take plain ints without those checks.
 */
package com.learning.android.bean;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

public class FragmentInfo {
    private int      mTitle;
    private int      mIconResId;
    private Fragment mFragment;

    public FragmentInfo(@StringRes int title, @DrawableRes int iconResId,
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
}
