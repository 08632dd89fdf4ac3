/*
 * Two-tab screen for received and sent comments. initView builds the tabs and the pager pages from
 * one FragmentInfo array in the same loop, so tab i always matches page i. The tab strip and the
 * pager are synchronized in both directions: a page-change listener moves the tab indicator, and
 * the tab-selected listener scrolls the pager.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.FragmentInfo;
import com.learning.android.ui.adapter.CirclePagerAdapter;
import com.learning.android.ui.adapter.TabSelectedAdapter;
import com.learning.android.ui.fragment.MyReceivedCommentFragment;
import com.learning.android.ui.fragment.MySendCommentFragment;
import com.subcontracting.core.ui.BaseActivity;

public class MyCommentListActivity extends BaseActivity {

    @BindView(R.id.navigate_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.navigate_view_pager)
    ViewPager mViewPager;

    private CirclePagerAdapter mViewPagerAdapter;

    /**
     * Overrides only onTabSelected; the other tab callbacks come from TabSelectedAdapter.
     */
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabSelectedAdapter() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            // true makes the pager animate to the page instead of jumping.
            mViewPager.setCurrentItem(position, true);
        }
    };

    /**
     * Creates new fragment instances on every call, so it is called only once, from initView.
     */
    private FragmentInfo[] getFragments() {
        return new FragmentInfo[] {
                new FragmentInfo(R.string.my_received, -1, MyReceivedCommentFragment.newInstance()),
                new FragmentInfo(R.string.my_send, -1, MySendCommentFragment.newInstance())
        };
    }

    private void initView() {
        mToolbarLayout.setTitle(R.string.my_comment);
        FragmentInfo[] array = getFragments();
        mViewPagerAdapter = new CirclePagerAdapter(getSupportFragmentManager());
        // Adding the tab and the page in the same iteration keeps their indexes aligned; for
        // example array[1] becomes both tab 1 and page 1.
        for (int i = 0; i < array.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(array[i].getTitle()));
            mViewPagerAdapter.addData(array[i].getFragment());
        }
        mViewPager.setAdapter(mViewPagerAdapter);
        // The limit of 3 is larger than the two pages, so once both fragments are created the
        // pager keeps them alive instead of destroying the one off screen.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Registered after the tabs are added, so the automatic selection of the first added tab
        // does not call into the pager while it is being set up.
        mTabLayout.setOnTabSelectedListener(mOnTabSelectedListener);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyCommentListActivity.class));
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_comment);
        ButterKnife.bind(this);
        initView();
    }
}
