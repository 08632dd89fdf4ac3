/*
 * Shows a user's profile: onCreate binds the views, stores the uid from the launching intent in
 * the view model, builds a three-page pager of that user's post lists with custom tabs, and then
 * requests the user. The tab layout and pager follow each other through two listeners: a page
 * change selects the tab, and a tab selection scrolls the pager. When the user arrives, onNext
 * fills the header image and title. For anyone other than the logged-in owner, it also wires a
 * follow toggle that changes local state before sending the request. Counts on the second and
 * third tabs are updated from integers observed through m.a under the keys "post_recommend_num"
 * and "post_adopt_num".
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.FragmentInfo;
import com.learning.android.bean.User;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.data.model.UserProfileModel;
import com.learning.android.ui.adapter.CirclePagerAdapter;
import com.learning.android.ui.adapter.TabSelectedAdapter;
import com.learning.android.ui.fragment.MyAllPostListFragment;
import com.learning.android.ui.fragment.MyPostAdoptListFragment;
import com.learning.android.ui.fragment.MyPostRecommendListFragment;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.a.f.a_2;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.ui.BaseActivity;
import com.tiny.loader.TinyImageLoader;

import rx.android.schedulers.AndroidSchedulers;

public class UserProfileActivity extends BaseActivity<UserProfileModel> {
    /**
     * Extra key under which launch stores the uid and initView reads it back.
     */
    private static final String KEY_PARAMS = "uid";

    @BindView(R.id.navigate_tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.navigate_view_pager)
    ViewPager mViewPager;

    @BindView(R.id.image_scrolling_top)
    ImageView mHeaderIv;

    @BindView(R.id.iv_follow)
    ImageView mFollowIv;

    private CirclePagerAdapter mViewPagerAdapter;

    /**
     * Covers only tab-to-pager movement, with a smooth scroll. Pager-to-tab movement comes from
     * the TabLayoutOnPageChangeListener added in initView.
     */
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabSelectedAdapter() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            mViewPager.setCurrentItem(tab.getPosition(), true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_profile);
        // Binding must follow setContentView so the annotated views exist. initView must run
        // before getUserInfo because it stores the uid in the view model, which getFragments then
        // reads back.
        ButterKnife.bind(this);
        initView();
        getUserInfo();
    }

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    @Override
    protected boolean isToolbarEnable() {
        return false;
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Registered through addSubscription and passed through a_2 before the result goes to
        // onNext or onError.
        addSubscription(mViewModel.getUserInfo()
                .compose(new a_2<>())
                .subscribe(this::onNext, this::onError));
    }

    /**
     * 关注
     */
    private void follow(String uid, int following) {
        // Maps the new state to the request argument: following 1 sends an empty string, and any
        // other value sends "1". Each emitted result posts "refresh_follow" through m.a. Both
        // results and errors end in h.a.
        addSubscription(mViewModel.follow(uid, following == 1 ? "" : "1")
                .doOnNext(s -> m.a("refresh_follow", ""))
                .subscribe(h::a, h::a));
    }

    final void onNext(User user) {
        String headIcon = user.getHeadimg();
        // TextUtils.isEmpty is true for both null and "", so either case loads the bundled
        // default_head drawable by its resource URI instead of a remote image.
        TinyImageLoader.create(TextUtils.isEmpty(headIcon) ? "drawable://" + R.drawable.default_head : headIcon)
                .b(1)
                .a(new ColorDrawable(0xffe0dedc))
                .b(10)
                .c(30)
                .a(mHeaderIv);

        setTitle(user.getUsername());

        //no follow button on the user's own profile
        if (LoginManager.getInstance().isOwner(user.getId())) {
            mFollowIv.setVisibility(View.GONE);
        } else {
            mFollowIv.setVisibility(View.VISIBLE);
            // The icon shows the unfollow image while the user is already followed, and the follow
            // image otherwise.
            boolean following = user.getFollowing() == 1;
            mFollowIv.setImageResource(following ? R.drawable.icon_unfollow_btn : R.drawable.icon_follow_btn);
            // The listener sits on the vw_follow container, not on the icon. The click flips the
            // user's state and icon before sending the request, so the request carries the new
            // state. For example, following 1 becomes 0, the follow icon is shown, and follow(uid,
            // 0) sends "1". A later onNext replaces this listener.
            findViewById(R.id.vw_follow).setOnClickListener(v -> {
                user.setFollowing(user.getFollowing() == 1 ? 0 : 1);
                mFollowIv.setImageResource(user.getFollowing() == 0 ? R.drawable.icon_follow_btn : R.drawable.icon_unfollow_btn);
                follow(user.getId(), user.getFollowing());
            });
        }
        // Reached in both branches, so the content replaces the progress view whether or not the
        // follow button is shown.
        showContentView();
    }

    /**
     * 请求失败
     */
    final void onError(Throwable t) {
        // Reports the throwable through h.a, passes its message to d.a, then swaps to the error
        // view.
        h.a(t);
        d.a(t.getMessage());
        showErrorView();
    }

    private void initView() {
        Intent intent = getIntent();
        // getStringExtra returns null when the activity was started without this extra, and that
        // null is what reaches the view model.
        mViewModel.setUid(intent.getStringExtra(KEY_PARAMS));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        // Blank until onNext sets the username.
        setTitle("");

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FragmentInfo[] fragments = getFragments();
        mViewPagerAdapter = new CirclePagerAdapter(getSupportFragmentManager());
        // Tab i and page i are added in the same pass, so tab positions and pager positions match.
        // Only tab 0 uses a layout whose root is the TextView itself. The other tabs find tv_title
        // inside their layout and also hold a tv_count that the subscriptions below fill.
        for (int i = 0; i < fragments.length; i++) {
            View tabView;
            if (i == 0) {
                tabView = inflater.inflate(R.layout.vw_my_post_all_tab, null, false);
                ((TextView) tabView).setText(fragments[i].getTitle());
            } else {
                tabView = inflater.inflate(R.layout.vw_my_post_other_tab, null, false);
                TextView tvTitle = (TextView) tabView.findViewById(R.id.tv_title);
                tvTitle.setText(fragments[i].getTitle());
            }
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabView));
            mViewPagerAdapter.addData(fragments[i].getFragment());
        }
        mViewPager.setAdapter(mViewPagerAdapter);
        // With three pages, a limit of 3 keeps every fragment alive instead of recreating it on
        // swipe.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(mOnTabSelectedListener);

        // Index 1 is the recommend tab in getFragments order. Results are moved to the main thread
        // because they touch views. Tab 0 has no tv_count, so only indices 1 and 2 are targeted.
        m.a(this, "post_recommend_num", Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(num -> {
            TabLayout.Tab tab = mTabLayout.getTabAt(1);
            View view = tab.getCustomView();
            TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvCount.setText(String.valueOf(num));
        }, h::a);

        m.a(this, "post_adopt_num", Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(num -> {
            TabLayout.Tab tab = mTabLayout.getTabAt(2);
            View view = tab.getCustomView();
            TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvCount.setText(String.valueOf(num));
        }, h::a);
    }

    /**
     * The array order fixes tab order, and the count subscriptions rely on it: 0 is all posts, 1
     * is recommended, 2 is adopted. Each fragment receives the same uid.
     */
    private FragmentInfo[] getFragments() {
        FragmentInfo[] fragmentInfos = new FragmentInfo[3];
        String uid = mViewModel.getUid();
        fragmentInfos[0] = new FragmentInfo(R.string.my_post_all, -1, MyAllPostListFragment.newInstance(uid));
        fragmentInfos[1] = new FragmentInfo(R.string.my_post_recommend, -1, MyPostRecommendListFragment.newInstance(uid));
        fragmentInfos[2] = new FragmentInfo(R.string.my_post_adopt, -1, MyPostAdoptListFragment.newInstance(uid));
        return fragmentInfos;
    }

    /**
     * Entry point that packs the uid under KEY_PARAMS for initView.
     */
    public static void launch(Context context, String uid) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(KEY_PARAMS, uid);
        context.startActivity(intent);
    }

}
