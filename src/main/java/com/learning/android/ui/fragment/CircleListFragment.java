/*
 * Shows the user's own circles and recommended circles in one vertical list, loaded from the view
 * model's circle list stream. initView binds the views, attaches the adapter with this fragment as
 * its follow listener, and then calls refresh. Each emitted page replaces both lists in the
 * adapter. On completion the content or empty view is chosen by item count, and an error switches
 * to the error view. Retry reloads only when the network check passes, and follow requests never
 * change the list.
 */
package com.learning.android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.CirclePage;
import com.learning.android.bean.Tag;
import com.learning.android.data.model.CircleModel;
import com.learning.android.ui.adapter.CircleListAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.tiny.volley.utils.NetworkUtil;

/**
 * 圈子列表
 */
public class CircleListFragment extends BaseFragment<CircleModel> implements CircleListAdapter.OnFollowListener {
    public static CircleListFragment newInstance() {
        return new CircleListFragment();
    }

    private CircleListAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Each call starts a new request whose subscription is handed to addSubscription; it reports
     * through onNext, onError and onComplete below.
     */
    private void refresh() {
        addSubscription(
                mViewModel.getCircleList()
                        .subscribe(this::onNext, this::onError, this::onComplete)
        );
    }

    /**
     * Both lists are replaced before one full redraw, so a later emission overwrites an earlier
     * one instead of appending to it.
     */
    final void onNext(CirclePage circlePage) {
        mAdapter.setMyCircleList(circlePage.getMyCircleList());
        mAdapter.setRecommendCircleList(circlePage.getRecommendCircleList());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs only after the stream finishes; if the adapter reports zero items, for example both
     * lists empty, the empty view is shown.
     */
    final void onComplete() {
        if (mAdapter.getItemCount() > 0) {
            showContentView();
        } else {
            showEmptyView();
        }
    }

    /**
     * Under the Rx contract onComplete does not follow onError, so the error view stays until a
     * retry.
     */
    final void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
        showErrorView();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_hot_post_list, container, false);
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
    public void initView(View contentView) {
        ButterKnife.bind(this, contentView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(1.0F)));

        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CircleListAdapter();
        // Lets follow taps in the adapter reach onFollow.
        mAdapter.setOnFollowListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // The first load starts only after mAdapter is assigned, so onNext always has an adapter
        // to fill.
        refresh();
    }

    @Override
    public void onClickRetry() {
        // When NetworkUtil.b returns false, only the network_error string is passed to d.a and the
        // current view stays.
        if (NetworkUtil.b(getContext())) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    @Override
    public void onFollow(Tag data) {
        // Sends the tag id with a second argument of 0; both the result and any throwable go only
        // to h.a, so the list is not reloaded.
        addSubscription(mViewModel.follow(data.getId(), 0)
                .subscribe(result -> h.a(result), throwable -> h.a(throwable)));
    }
}
