/*
 * Shows the logged-in user's posts in three pager tabs (all, recommended and adopted), each a
 * fragment created for the current uid. onCreate sets the layout and binds views before calling
 * initView, which needs the bound pager and tab layout. initView adds tab i and page i in one loop
 * so both share an index. It then links tabs and pages with a pair of listeners and subscribes to
 * two counts that fill the second and third tabs.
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
import com.learning.android.data.manager.LoginManager;
import com.learning.android.ui.adapter.CirclePagerAdapter;
import com.learning.android.ui.adapter.TabSelectedAdapter;
import com.learning.android.ui.fragment.MyAllPostListFragment;
import com.learning.android.ui.fragment.MyPostAdoptListFragment;
import com.learning.android.ui.fragment.MyPostRecommendListFragment;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.h;
import com.subcontracting.core.ui.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;

public class MyPostListActivity extends BaseActivity {
    @BindView(R.id.navigate_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.navigate_tab_layout)
    TabLayout mTabLayout;

    private CirclePagerAdapter mViewPagerAdapter;


    /**
     * Tab-to-page half of the sync: tapping a tab smoothly scrolls the pager to the same index.
     */
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabSelectedAdapter() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            mViewPager.setCurrentItem(tab.getPosition(), true);
        }
    };

    /**
     * Array order fixes the tab order: index 0 is all, 1 is recommended, 2 is adopted, and the
     * count subscriptions in initView rely on indices 1 and 2. The uid is read once here, so each
     * fragment is tied to whoever is logged in when the screen opens.
     */
    private FragmentInfo[] getFragments() {
        FragmentInfo[] fragments = new FragmentInfo[3];
        String uid = LoginManager.getInstance().getUid();
        fragments[0] = new FragmentInfo(R.string.my_post_all, -1, MyAllPostListFragment.newInstance(uid));
        fragments[1] = new FragmentInfo(R.string.my_post_recommend, -1, MyPostRecommendListFragment.newInstance(uid));
        fragments[2] = new FragmentInfo(R.string.my_post_adopt, -1, MyPostAdoptListFragment.newInstance(uid));
        return fragments;
    }

    private void initView() {
        mToolbarLayout.setTitle(R.string.my_post);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FragmentInfo[] fragments = getFragments();
        mViewPagerAdapter = new CirclePagerAdapter(getSupportFragmentManager());

        for (int i = 0; i < fragments.length; i++) {
            View tabView;
            // The first tab's layout root is itself the TextView, while the other tabs use a
            // layout with tv_title and tv_count children, so only those tabs can show a count.
            if (i == 0) {
                tabView = layoutInflater.inflate(R.layout.vw_my_post_all_tab, null, false);
                ((TextView) tabView).setText(fragments[i].getTitle());
            } else {
                tabView = layoutInflater.inflate(R.layout.vw_my_post_other_tab, null, false);
                ((TextView) tabView.findViewById(R.id.tv_title)).setText(fragments[i].getTitle());
            }

            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabView));
            mViewPagerAdapter.addData(fragments[i].getFragment());
        }

        mViewPager.setAdapter(mViewPagerAdapter);
        //为了保持fragment不释放需要，需要设置offScreenPageLimit
        mViewPager.setOffscreenPageLimit(3);
        // Page-to-tab half of the sync: swiping the pager selects the matching tab.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(mOnTabSelectedListener);

        //更新选项卡数字
        m.a(this, "post_recommend_num", Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> ((TextView) mTabLayout.getTabAt(1).getCustomView()
                                .findViewById(R.id.tv_count)).setText(String.valueOf(i))
                        , h::a);

        // Each Integer emitted is written into the adopted tab's tv_count on the main thread, and
        // errors go to h::a instead. Like the one above, this subscription needs the tabs the loop
        // already added.
        m.a(this, "post_adopt_num", Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> ((TextView) mTabLayout.getTabAt(2).getCustomView()
                                .findViewById(R.id.tv_count)).setText(String.valueOf(i))
                        , h::a);
    }

    /**
     * Starts the screen with no extras; what it shows comes from LoginManager and the count
     * subscriptions.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MyPostListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_post);
        ButterKnife.bind(this);
        initView();
    }
}
