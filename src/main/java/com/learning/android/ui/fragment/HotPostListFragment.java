/*
 * Loads hot posts from CirclePostListModel into a vertical list with a divider decoration.
 * initView binds the views, installs the adapter and calls refresh. refresh subscribes to
 * getHotPostList. onNext takes the list out of each PostListPage, onError shows the error view,
 * and onComplete chooses the content or empty view from the item count. Retry reloads only when
 * NetworkUtil.b returns true.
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
import com.learning.android.bean.PostListPage;
import com.learning.android.data.model.CirclePostListModel;
import com.learning.android.ui.adapter.HotPostListAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.tiny.volley.utils.NetworkUtil;

/**
 * 讨论区热帖
 */
public class HotPostListFragment extends BaseFragment<CirclePostListModel> {
    private HotPostListAdapter mAdapter;

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    public HotPostListFragment() {
    }

    /**
     * Takes no arguments, so the fragment carries no arguments bundle.
     */
    public static HotPostListFragment newInstance() {
        return new HotPostListFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.frag_hot_post_list, container, false);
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
        LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(1)));

        mAdapter = new HotPostListAdapter();

        mRecyclerView.setAdapter(mAdapter);
        refresh();
    }

    @Override
    public void onClickRetry() {
        // If NetworkUtil.b returns true, the progress view covers the reload; otherwise d.a
        // receives the network_error string and the current view stays.
        if (NetworkUtil.b(getContext())) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    /**
     * For example, 5 posts in the adapter show the content view, while 0 posts show the empty
     * view.
     */
    protected void onComplete() {
        if (mAdapter.getItemCount() > 0) { // 有数据
            showContentView();
        } else {
            showEmptyView();
        }
    }

    /**
     * The throwable goes to h.a, its message goes to d.a, and the error view then replaces the
     * list.
     */
    protected void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
        showErrorView();
    }

    /**
     * Each emission is a page wrapper. Only getList() reaches the adapter, so other fields of the
     * page are not used here.
     */
    protected void onNext(PostListPage data) {
        mAdapter.addData(data.getList());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each call opens a new subscription and registers it with addSubscription. Retry calls this
     * after showProgressView.
     */
    protected void refresh() {
        addSubscription(mViewModel.getHotPostList().subscribe(
                this::onNext,
                this::onError,
                this::onComplete
        ));
    }
}
