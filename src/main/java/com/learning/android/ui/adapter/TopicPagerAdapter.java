/*
 * Supplies one question fragment per Subject in mData to a pager and picks the fragment class from
 * the subject's type. Every page is rebuilt whenever the data set changes.
 */
package com.learning.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.learning.android.bean.Subject;
import com.learning.android.ui.fragment.MultipleChoiceFragment;
import com.learning.android.ui.fragment.SingleChoiceFragment;
import com.subcontracting.core.ui.a.a_2;

public class TopicPagerAdapter extends a_2<Subject> {

    private boolean isTestMode = false;

    public TopicPagerAdapter(FragmentManager fm, boolean isTestMode) {
        super(fm);
        this.isTestMode = isTestMode;
    }

    @Override
    public Fragment getItem(int position) {
        Subject subject = mData.get(position);
        int count = getCount();
        // Type 1 gets a single-choice page and type 2 a multiple-choice page. Each page receives
        // its position, the total from getCount() and the test-mode flag fixed at construction.
        // Any other type yields null.
        if (subject.getType() == 1) {
            return SingleChoiceFragment.newInstance(subject, position, count, isTestMode);
        } else if (subject.getType() == 2) {
            return MultipleChoiceFragment.newInstance(subject, position, count, isTestMode);
        }
        return null;
    }

    /**
     * this is a trick method to reload all pages.
     */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes the pager drop and recreate each page on
        // notifyDataSetChanged instead of keeping the fragments it already has.
        return PagerAdapter.POSITION_NONE;
    }

}
