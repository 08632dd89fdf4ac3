/*
 * Shows two ranking lists, errors and collections, for the cid passed in the launching intent. The
 * lists appear as pager pages with text tabs. initView builds matching tabs and pages, computes a
 * horizontal tab padding from a total width split across the tabs, and applies it through f.a
 * after the layout pass. The tab layout and pager stay in step in both directions, as in
 * UserProfileActivity.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.FragmentInfo;
import com.learning.android.ui.adapter.CirclePagerAdapter;
import com.learning.android.ui.adapter.TabSelectedAdapter;
import com.learning.android.ui.fragment.CollectionRankingFragment;
import com.learning.android.ui.fragment.ErrorRankingFragment;
import com.subcontracting.core.b.b.c;
import com.subcontracting.core.b.b.f;
import com.subcontracting.core.ui.BaseActivity;

public class VHFActivity extends BaseActivity {
    /**
     * Protected, so subclasses can use the same extra key.
     */
    protected static final String KEY_PARAMS_CID = "cid";

    @BindView(R.id.navigate_tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.navigate_view_pager)
    ViewPager mViewPager;

    private CirclePagerAdapter mViewPagerAdapter;

    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabSelectedAdapter() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            mViewPager.setCurrentItem(tab.getPosition(), true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_post);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mToolbarLayout.setTitle(R.string.practice);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FragmentInfo[] fragments = getFragments();
        mViewPagerAdapter = new CirclePagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < fragments.length; i++) {
            // Every tab uses the single-TextView layout, so its root is cast straight to TextView.
            TextView tabView = (TextView) inflater.inflate(R.layout.vw_my_post_all_tab, null, false);
            tabView.setText(fragments[i].getTitle());
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabView));
            mViewPagerAdapter.addData(fragments[i].getFragment());
        }

        // Padding is derived from the first tab's text only: (c.a() / tab count - text width) / 2.
        // For example, if c.a() returns 1080 and the text measures 120, two tabs give (540 - 120)
        // / 2 = 210, which is truncated to int. post defers f.a until after initView returns, and
        // the value passed is c.a(210f) - 10.
        TextView tabView = (TextView) mTabLayout.getTabAt(0).getCustomView();
        float tabTextWidth = tabView.getPaint().measureText(tabView.getText().toString());
        int padding = (int) ((c.a() / mTabLayout.getTabCount() - tabTextWidth) / 2.0F);
        mTabLayout.post(() -> f.a(mTabLayout, c.a((float) padding) - 10));
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit of 3 exceeds the two pages, so both fragments are retained.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(mOnTabSelectedListener);
    }

    /**
     * Index 0 is error ranking and index 1 is collection ranking. Both receive the cid, which is
     * null if the intent lacks the extra.
     */
    private FragmentInfo[] getFragments() {
        FragmentInfo[] fragmentInfos = new FragmentInfo[2];
        Intent intent = getIntent();
        String cid = intent.getStringExtra(KEY_PARAMS_CID);
        fragmentInfos[0] = new FragmentInfo(R.string.error_ranking, -1, ErrorRankingFragment.newInstance(cid));
        fragmentInfos[1] = new FragmentInfo(R.string.collection_ranking, -1, CollectionRankingFragment.newInstance(cid));
        return fragmentInfos;
    }


    /**
     * Entry point that stores the cid under KEY_PARAMS_CID for getFragments.
     */
    public static void launch(Context context, String cid) {
        Intent intent = new Intent(context, VHFActivity.class);
        intent.putExtra(KEY_PARAMS_CID, cid);
        context.startActivity(intent);
    }

}
