/*
 * Shows a pull-to-refresh list of comments in a RecyclerView, and the concrete subclass picks the
 * comment type through getType. initView binds the views and sets up the adapter. It wires the
 * swipe layout's pull-down and pull-up gestures to refresh and loadMore, passes the type to the
 * view model and starts a first refresh. Both loads feed pages into the shared adapter through
 * onNext, then choose the empty, content or error view from the adapter's item count.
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
import com.learning.android.bean.MyComment;
import com.learning.android.data.model.MyCommentModel;
import com.learning.android.ui.adapter.MyCommentAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.volley.utils.NetworkUtil;

import java.util.List;

/**
 * description 抽象评论
 */

public abstract class AbsCommentFragment<ViewModel extends MyCommentModel>
        extends BaseFragment<ViewModel> {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    protected MyCommentAdapter mAdapter;

    /**
     * Appends the next page: onNext adds to the existing items rather than replacing them, so
     * earlier pages stay on screen.
     */
    final void loadMore() {
        addSubscription(mViewModel.loadMore()
                .doOnTerminate(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                }).subscribe(this::onNext, this::onError, this::onComplete));
    }

    final void onComplete() {
        // A count of zero after completion means no comments arrived, so the empty view replaces
        // the list.
        if (mAdapter.getItemCount() <= 0)
            showEmptyView();
        else
            showContentView();
    }

    final void onError(Throwable e) {
        // The error view appears only when nothing is loaded yet, so a failed load-more keeps the
        // comments already shown.
        if (mAdapter.getItemCount() <= 0)
            showErrorView();
        d.a(e.getMessage());
    }

    final void onNext(List<MyComment> list) {
        mAdapter.addData(list);
        mAdapter.notifyDataSetChanged();
    }

    final void refresh() {
        // mAdapter::clear goes to the view model instead of being called here, so the view model
        // decides when the old items are removed.
        addSubscription(mViewModel.refresh(mAdapter::clear)
                .doOnTerminate(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                }).subscribe(this::onNext, this::onError, this::onComplete));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_my_comment, container, false);
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    protected abstract String getType();

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(
                0, 0, 0,
                (int) k.a(8)));
        mAdapter = new MyCommentAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.themes_main));
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        mSwipeRefreshLayout.setOnPullUpRefreshListener(this::loadMore);

        // The type is set before the first refresh so that the initial request already carries it.
        mViewModel.setType(getType());
        refresh();
    }

    @Override
    public void onClickRetry() {
        // The progress view and a new refresh start only when this check passes; otherwise the
        // current view stays as it is.
        if (NetworkUtil.b(getContext())) {
            showProgressView();
            refresh();
        }
        else {
            d.a(R.string.network_error);
        }
    }
}
