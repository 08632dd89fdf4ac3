/*
 * Hosts a two-page screen whose pages are a question list and a teacher list, both built for the
 * same cid taken from the launching intent. launch stores the cid as an extra, and onCreate binds
 * the views and calls initView. initView asks getFragments for the pages, adds one custom tab per
 * page and gives the same fragments to the pager adapter in the same order, so tab index equals
 * page index. Tab and pager stay in step both ways: swiping a page moves the tab through the
 * page-change listener, and tapping a tab moves the pager through mOnTabSelectedListener.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.FragmentInfo;
import com.learning.android.ui.adapter.CirclePagerAdapter;
import com.learning.android.ui.adapter.TabSelectedAdapter;
import com.learning.android.ui.fragment.QuestionListFragment;
import com.learning.android.ui.fragment.TeacherListFragment;
import com.subcontracting.core.b.b.c;
import com.subcontracting.core.b.b.f;
import com.subcontracting.core.ui.BaseActivity;

/**
 * 我的帖子
 * 
 */
public class QAActivity extends BaseActivity
{

    @BindView(R.id.navigate_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.navigate_tab_layout)
    TabLayout mTabLayout;

    private CirclePagerAdapter mViewPagerAdapter;

    /**
     * Intent extra key shared by launch, which writes the cid, and getFragments, which reads it
     * back.
     */
    public static final String PARAMS_CID = "cid";

    /**
     * Smooth-scrolls the pager to the tapped tab's index, which relies on tabs and pages having
     * been added in the same order.
     */
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabSelectedAdapter() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            mViewPager.setCurrentItem(tab.getPosition(), true);
        }
    };

    public static void launch(Context context, String cid) {
        Intent intent = new Intent(context, QAActivity.class);
        intent.putExtra(PARAMS_CID, cid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_my_post);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // 设置标题
        mToolbarLayout.setTitle(R.string.my_post);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        FragmentInfo[] fragments = getFragments();
        mViewPagerAdapter = new CirclePagerAdapter(getSupportFragmentManager());
        // Each page gets its own inflated tab view whose text is the page title, and its fragment
        // is appended to the adapter in the same pass, which keeps the two indexes aligned.
        for (int index = 0; index < fragments.length; index++) {
            View view = inflater.inflate(R.layout.vw_tab_item, null, false);
            ((TextView) view).setText(fragments[index].getTitle());

            mTabLayout.addTab(mTabLayout.newTab().setCustomView(view));

            mViewPagerAdapter.addData(fragments[index].getFragment());
        }

        // 计算tab标签间距
        TextView tv = (TextView) mTabLayout.getTabAt(0).getCustomView();
        // Only the first tab's text width is measured, and that width is reused for every tab;
        // getTabAt(0) always finds a tab here because getFragments returns two entries.
        float tabLength = tv.getPaint().measureText(tv.getText().toString());
        // Half of the space left in one tab slot after its text, e.g. if c.a() yields 1080 with 2
        // tabs and the text measures 100, (540 - 100) / 2 = 220, truncated to int.
        int padding = (int) ((c.a() / mTabLayout.getTabCount() - tabLength) / 2);

        // 在TabLayout布局完成后设置tab间距
        mTabLayout.post(() -> f.a(mTabLayout, c.a((float) padding) - 10));

        // 为TabLayout添加状态改变监听器
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit of 3 is more than the two pages, so the pager keeps both fragments when the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(mOnTabSelectedListener);
    }

    private FragmentInfo[] getFragments() {
        // A missing extra gives a null cid, which is passed on unchanged to both fragments.
        String cid = getIntent().getStringExtra(PARAMS_CID);
        FragmentInfo[] fragments = new FragmentInfo[2];
        fragments[0] = new FragmentInfo(R.string.hot_question, -1,
                QuestionListFragment.newInstance(cid));
        fragments[1] = new FragmentInfo(R.string.famous_teacher, -1,
                TeacherListFragment.newInstance(cid));
        return fragments;
    }
}
