/*
 * Shows recommended posts in a two-column staggered grid under a toolbar with two filter labels.
 * Each label keeps a Boolean tag for its arrow state. animateArrow flips that tag and animates the
 * arrow drawable's level between 0 and MAX_LEVEL. A tap on either filter toggles that label's
 * arrow and calls e() on the options picker view. Posts come from getRecommendPostList and pass
 * through the next, error and complete handlers, which fill the adapter and choose the content,
 * empty or error view.
 */
package com.learning.android.ui.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.a_2;
import com.learning.android.R;
import com.learning.android.bean.Post;
import com.learning.android.data.model.InterestRecommendModel;
import com.learning.android.ui.adapter.InterestListAdapter;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InterestFragment extends BaseFragment<InterestRecommendModel> {
    /**
     * Top of the Drawable level range of 0 to 10000. animateArrow animates between 0 and this
     * value.
     */
    private static final int MAX_LEVEL = 10000;
    @BindView(R.id.tool_bar) Toolbar mToolbar;
    @BindView(R.id.tv_essence) TextView mEssenceTv;
    @BindView(R.id.tv_interest) TextView mInterestTv;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    private InterestListAdapter mAdapter;

    /**
     * The two labels get separate instances from two getDrawable calls, so animating the level of
     * one arrow does not change the other.
     */
    private Drawable mEssenceArrowDrawable, mInterestArrowDrawable;
    private a_2 mEssenceOptionsPickerView, mInterestOptionsPickerView;

    public InterestFragment() {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_instrest, container, false);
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
        mToolbar.inflateMenu(R.menu.menu_select_tag);

        initOptionsPickerView();
        mEssenceArrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.arrow);
        mInterestArrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.arrow);
        mEssenceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mEssenceArrowDrawable, null);
        mInterestTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mInterestArrowDrawable, null);

        // The tags must be set before any click or callback, because animateArrow casts getTag()
        // to boolean and unboxing a null tag would throw.
        mEssenceTv.setTag(false);
        mInterestTv.setTag(false);

        // The lambda passed to mEssenceOptionsPickerView.a calls animateArrow for the essence
        // label. Whenever it fires, that label's tag and arrow level toggle again.
        mEssenceOptionsPickerView.a(o -> animateArrow(mEssenceTv, mEssenceArrowDrawable));

        mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.DISABLED);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.themes_main));

        StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);

        mAdapter = new InterestListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // With no item animator, the notifyDataSetChanged in onNext redraws the grid without
        // RecyclerView's default change animations.
        mRecyclerView.setItemAnimator(null);

        refresh();
    }

    @OnClick({R.id.filter_essence, R.id.filter_interest})
    public void onClick(View v) {
        // Each case first toggles the tapped label's arrow through animateArrow and then calls
        // e().
        switch (v.getId()) {
            case R.id.filter_essence:
                animateArrow(mEssenceTv, mEssenceArrowDrawable);
                mEssenceOptionsPickerView.e();
                break;
            case R.id.filter_interest:
                animateArrow(mInterestTv, mInterestArrowDrawable);
                mEssenceOptionsPickerView.e();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the state from the tag, flips it and animates toward the new state. For example, tag
     * false becomes true and the level runs from 0 to 10000, and the next call runs it from 10000
     * back to 0. The new tag is stored after the animator starts, so it records the direction of
     * the latest animation.
     */
    private void animateArrow(View view, Drawable drawable) {
        boolean wasClicked = (boolean) view.getTag();

        boolean isClicked = !wasClicked;
        // ofInt finds Drawable.setLevel through the property name "level" and sets it on each
        // frame, with a LinearOutSlowInInterpolator.
        ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "level", isClicked ? 0 : MAX_LEVEL, isClicked ? MAX_LEVEL : 0);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.start();

        view.setTag(isClicked);
    }

    private void initOptionsPickerView() {
        // Two options in this order: the only_best string, then the review_all string.
        List options1Items = new ArrayList();
        options1Items.add(getString(R.string.only_best));
        options1Items.add(getString(R.string.review_all));

        //条件选择器
        mEssenceOptionsPickerView = new a_2.a_3(getContext(), (options1, option2, options3, v) -> {

        })
                .a(getString(R.string.select_condition))//标题
                .g(18)//滚轮文字大小
                .h(getResources().getColor(R.color.themes_main))
                .a(0, 1)//设置选择项
                .d(Color.WHITE)//滚轮背景颜色
                .e(0xFFF2F2F2)//分割线颜色
                .f(getResources().getColor(R.color.black_54))//文字颜色
                .b(getResources().getColor(R.color.themes_main))
                .a(getResources().getColor(R.color.themes_main))
                .i(getResources().getColor(R.color.themes_main))
                .a(true)
                .c(0x66000000)
                .a();
        // The option strings are handed to the view after it is built.
        mEssenceOptionsPickerView.a(options1Items);
    }

    /**
     * Compares the adapter's item count with zero. Any item shows the content view, and zero shows
     * the empty view.
     */
    final void onComplete() {
        if (mAdapter.getItemCount() > 0) { // 有数据
            showContentView();
        } else {
            showEmptyView();
        }
    }

    /**
     * The throwable goes to h.a, its message goes to d.a, and the error view replaces the grid.
     */
    final void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
        showErrorView();
    }

    /**
     * Each emitted list goes to addData, and the whole grid is then redrawn.
     */
    final void onNext(List<Post> data) {
        mAdapter.addData(data);
        mAdapter.notifyDataSetChanged();
    }

    private void refresh() {
        // Each call opens a subscription to getRecommendPostList and registers it with
        // addSubscription so the base class holds it.
        addSubscription(mViewModel.getRecommendPostList().subscribe(
                this::onNext,
                this::onError,
                this::onComplete
        ));
    }
}
