/*
 * Shows the user's profile page. initView binds the views, fills a six-cell shortcut grid,
 * subscribes to two update events and starts the first load. refresh asks the model for user info.
 * On success showUserInfo fills the header, avatar, name, sex icon, signature and counts, then
 * reveals the content; on failure the error view is shown. Pull-to-refresh, both events and a
 * retry all go through refresh, while taps handled in onClick only open other screens.
 */
package com.learning.android.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.android.R;
import com.learning.android.bean.ProfileItem;
import com.learning.android.bean.User;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.data.model.UserProfileModel;
import com.learning.android.ui.FansListActivity;
import com.learning.android.ui.FollowListActivity;
import com.learning.android.ui.MyCommentListActivity;
import com.learning.android.ui.MyPostListActivity;
import com.learning.android.ui.RechargeActivity;
import com.learning.android.ui.SettingsActivity;
import com.learning.android.ui.UserInfoEditActivity;
import com.learning.android.ui.view.ProfileGridLayout;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.b.f;
import com.subcontracting.core.b.h;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.subcontracting.core.ui.widget.AbsGridLayout;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.loader.TinyImageLoader;
import com.tiny.volley.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */

public class MineFragment extends BaseFragment<UserProfileModel> {

    @BindView(R.id.header_image)
    ImageView mHeadIv;
    @BindView(R.id.avatar_iv)
    ImageView mAvatarIv;
    @BindView(R.id.iv_sex)
    ImageView mSexIv;
    @BindView(R.id.tv_name)
    TextView mUserNameTv;
    @BindView(R.id.tv_signature)
    TextView mSignatureTv;
    @BindView(R.id.layout_profile_grid)
    ProfileGridLayout mGridLayout;
    @BindView(R.id.tv_post_num)
    TextView mPostNumTv;
    @BindView(R.id.tv_follow)
    TextView mFollowNumTv;
    @BindView(R.id.tv_fans)
    TextView mFansNumTv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_mine, container, false);
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.PULL_FROM_START);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.themes_main));
        // Pulling down reruns refresh; the spinner this starts is turned off again by the
        // doOnTerminate step inside refresh.
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        mGridLayout.setClickListener(new AbsGridLayout.a_2<ProfileItem>() {
            @Override
            public void onImageClick(int position, View view, ProfileItem item) {
                // Only real items react to a tap. Positions 0 and 1 follow the order built in
                // getProfileItems, so reordering that list changes which screen opens; the padding
                // items at positions 2 to 5 do nothing.
                if (!item.isFake()) {
                    if (position == 0) {
                        MyCommentListActivity.launch(MineFragment.this.getContext());
                    } else if (position == 1) {
                        RechargeActivity.launch(MineFragment.this.getContext());
                    }
                }
            }
        });
        mGridLayout.setData(getProfileItems());
        registerEvent();
        // This must come after ButterKnife.bind, because refresh and its callbacks use
        // mSwipeRefreshLayout and the other bound views.
        refresh();
    }

    /**
     * Builds two real entries, for comments and gold recharge, and four fake ones with -1
     * resources, six items in all; the fake flag is what the grid click handler checks.
     */
    private List<ProfileItem> getProfileItems() {
        List<ProfileItem> list = new ArrayList<>();
        ProfileItem profileItem = new ProfileItem();
        profileItem.setImageRes(R.drawable.icon_my_comment);
        profileItem.setTextRes(R.string.comment);
        list.add(profileItem);
        profileItem = new ProfileItem();
        profileItem.setImageRes(R.drawable.icon_gold);
        profileItem.setTextRes(R.string.gold_recharge);
        list.add(profileItem);

        // 补齐
        for (int i = 0; i < 4; i++) {
            profileItem = new ProfileItem();
            profileItem.setImageRes(-1);
            profileItem.setTextRes(-1);
            profileItem.setFake(true);
            list.add(profileItem);
        }
        return list;
    }

    // 刷新
    final void refresh() {
        // doOnTerminate stops the refresh spinner on both success and error, so neither path
        // leaves it spinning; the subscription is handed to addSubscription rather than kept in a
        // field.
        addSubscription(mViewModel.getUserInfo()
                .doOnTerminate(() -> mSwipeRefreshLayout.setRefreshing(false))
                .subscribe(this::showUserInfo, (Throwable err) -> {
                    showErrorView();
                }));
    }

    /**
     * Each of the two event keys, user_info_update and refresh_follow, triggers a full reload. The
     * payload string is ignored, and subscription errors are passed to h.a.
     */
    private void registerEvent() {
        m.a(this, "user_info_update", String.class).subscribe(
                (String s) -> {
                    refresh();
                },
                (Throwable err) -> h.a(err)
        );
        m.a(this, "refresh_follow", String.class).subscribe(
                (String s) -> {
                    refresh();
                },
                (Throwable err) -> h.a(err)
        );
    }

    final void showUserInfo(User userInfo) {
        String imageUrl = userInfo.getHeadimg();
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "drawable://" + R.drawable.default_head;
        }
        // 背景
        TinyImageLoader.create(imageUrl)
                .b(1)
                .a(new ColorDrawable(0xffe0dedc))
                .b(10).c(30)
                .a(mHeadIv);
        // avatar
        f.a(mAvatarIv, imageUrl, 0, 3.0f, 0, 0xfff1f1f1);
        mUserNameTv.setText(userInfo.getUsername());
        // Sex 0 hides the icon; 1 shows the male icon, and any other value, for example 2, shows
        // the female one.
        if (userInfo.getSex() == 0) {
            mSexIv.setVisibility(View.GONE);
        } else {
            mSexIv.setVisibility(View.VISIBLE);
            mSexIv.setImageResource(userInfo.getSex() == 1 ? R.drawable.icon_male : R.drawable.icon_female);
        }
        String signature = TextUtils.isEmpty(userInfo.getSign()) ? getString(R.string.signature_default) : userInfo.getSign();
        mSignatureTv.setText(signature);
        mPostNumTv.setText(String.valueOf(userInfo.getCount_qz_post()));
        mFansNumTv.setText(String.valueOf(userInfo.getCount_fans()));
        mFollowNumTv.setText(String.valueOf(userInfo.getCount_follow()));
        // Content becomes visible only after every field above has been filled.
        showContentView();
    }

    @OnClick({R.id.iv_settings, R.id.iv_user_info_edit, R.id.layout_post_num
            , R.id.layout_follow, R.id.layout_fans})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_settings:
                SettingsActivity.launch(getContext());
                break;
            case R.id.iv_user_info_edit:
                UserInfoEditActivity.launch(getContext());
                break;
            case R.id.layout_post_num:
                MyPostListActivity.launch(getContext());
                break;
            case R.id.layout_follow:
                // The follow and fans lists open for the uid held by LoginManager, not for an id
                // taken from the loaded User.
                FollowListActivity.launch(getContext(), LoginManager.getInstance().getUid());
                break;
            case R.id.layout_fans:
                FansListActivity.launch(getContext(), LoginManager.getInstance().getUid());
                break;
        }
    }

    @Override
    public void onClickRetry() {
        // Retry shows progress and reloads only when NetworkUtil.b accepts the context. Otherwise
        // d.a receives the network_error string, no request is made and the current view stays.
        if (NetworkUtil.b(getContext())) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }
}
