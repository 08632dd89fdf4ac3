/*
 * Fills a CirclePagerAdapter with GuideFragment instances for indexes 0, 1 and 2 and sets it on
 * the pager after the views are bound. The toolbar and the swipe-back gesture are both off here.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.ui.adapter.CirclePagerAdapter;
import com.learning.android.ui.fragment.GuideFragment;
import com.subcontracting.core.ui.BaseActivity;

/**
 * First-run guide: three GuideFragment pages. The last page's button opens login and finishes
 * this activity.
 */
public class GuideActivity extends BaseActivity {
    /**
     * Sets both the number of fragments created and the offscreen page limit.
     */
    private static final int PAGE_COUNT = 3;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected boolean isToolbarEnable() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guide);
        // Must run before initView(), which uses mViewPager.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        CirclePagerAdapter adapter = new CirclePagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < PAGE_COUNT; i++) {
            adapter.addData(GuideFragment.newInstance(i));
        }
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page's fragment alive while swiping.
        mViewPager.setOffscreenPageLimit(PAGE_COUNT);
    }
}
