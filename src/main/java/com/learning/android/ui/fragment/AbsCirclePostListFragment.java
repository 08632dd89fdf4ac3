/*
 * Base for post lists shown in a RecyclerView under a swipe-refresh layout. initView sets up the
 * list and adapter, wires pull-down to refresh and pull-up to loadMore, and then starts the first
 * refresh. onNext, onComplete and onError are the handlers subclasses can feed each loaded page
 * into. The last two choose between the content, empty and error views by how many items the
 * adapter holds.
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
import com.learning.android.ui.adapter.PostListAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.volley.utils.NetworkUtil;

public abstract class AbsCirclePostListFragment<ViewModel> extends BaseFragment<ViewModel> {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    protected PostListAdapter mAdapter;

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_hot_post_list, container, false);
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        LinearLayoutManagerDivider divider = new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(1));
        mRecyclerView.addItemDecoration(divider);

        mAdapter = new PostListAdapter();
        // The hot flag is set before the adapter is attached; isHot is abstract, so each subclass
        // decides it.
        mAdapter.setHot(isHot());
        mRecyclerView.setAdapter(mAdapter);

        // BOTH enables the two gestures wired below: pull-down calls refresh and pull-up calls
        // loadMore.
        mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.themes_main));
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
        mSwipeRefreshLayout.setOnPullUpRefreshListener(() -> loadMore());

        // Loads the first page as soon as the views are bound.
        refresh();
    }

    protected abstract boolean isHot();

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    protected abstract void refresh();

    protected abstract void loadMore();

    /**
     * Appends the page's posts and redraws the whole list; nothing here clears earlier items.
     */
    protected void onNext(PostListPage postListPage) {
        mAdapter.addData(postListPage.getList());
        mAdapter.notifyDataSetChanged();
    }

    protected void onComplete() {
        if (mAdapter.getItemCount() > 0) {
            showContentView();
        } else {
            showEmptyView();
        }
    }

    protected void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
        // An error only replaces the screen when no posts are shown, so a failed pull-up keeps the
        // existing list visible.
        if (mAdapter.getItemCount() <= 0) {
            showErrorView();
        }
    }

    @Override
    public void onClickRetry() {
        // When NetworkUtil.b returns true, the progress view is shown and the list reloaded;
        // otherwise only the network_error string is passed to d.a.
        if (NetworkUtil.b(getContext())) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }
}
