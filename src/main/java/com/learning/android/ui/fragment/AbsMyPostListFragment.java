/*
 * Shows a vertically scrolling list of Post items loaded through the view model, with pull-down
 * refresh and pull-up paging. initView binds the views, wires the adapter and swipe layout, hands
 * the uid argument and the two subclass flags to the view model, then starts the first refresh.
 * Each emitted batch is appended to the adapter; on termination both spinners are reset, and the
 * adapter's item count decides between empty, error and content views.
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
import com.learning.android.bean.Post;
import com.learning.android.data.model.MyPostListModel;
import com.learning.android.ui.adapter.MyPostListAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.volley.utils.NetworkUtil;

import java.util.List;

/**
 * Base fragment for a user's post list
 */
public abstract class AbsMyPostListFragment<ViewModel extends MyPostListModel> extends BaseFragment<ViewModel> {
    /**
     * Fragments must be created with an arguments Bundle, because initView reads this key from
     * getArguments() with no null check.
     */
    protected static final String KEY_PARAMS_UID = "uid"; // 用户id
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Accumulates posts across pages; refresh hands its clear method to the view model rather than
     * clearing it here.
     */
    protected MyPostListAdapter mAdapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_my_comment, container, false);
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
    public void initView(View view) {
        ButterKnife.bind(this, view);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(2.0F)));
        mAdapter = new MyPostListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.themes_main));
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        mSwipeRefreshLayout.setOnPullUpRefreshListener(this::loadMore);
        // The flags and uid are set before refresh() so that the first request already uses them.
        mViewModel.setRecommend(isRecommend());
        mViewModel.setUid(getArguments().getString(KEY_PARAMS_UID));
        mViewModel.setAdopt(isAdopt());
        refresh();
    }

    /**
     * If recommended post
     *
     * @return True for recommended post list, otherwise is common post
     */
    protected abstract boolean isRecommend();
    protected abstract boolean isAdopt();

    private void refresh() {
        // doOnTerminate runs after both completion and error, and resets both indicators because
        // either gesture may have started the load.
        addSubscription(mViewModel.refresh(mAdapter::clear)
                .doOnTerminate(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                })
                .subscribe(this::onNext, this::onError, this::onComplete));
    }

    private void loadMore() {
        addSubscription(mViewModel.loadMore()
                .doOnTerminate(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                })
                .subscribe(this::onNext, this::onError, this::onComplete));
    }

    /**
     * Each batch is appended, never replaced, so paging grows the list; the whole list is then
     * rebound.
     */
    private void onNext(List<Post> posts) {
        mAdapter.addData(posts);
        mAdapter.notifyDataSetChanged();
    }

    private void onError(Throwable throwable) {
        // The error view is shown only when nothing is listed, so a failed page load keeps earlier
        // items visible.
        if (mAdapter.getItemCount() <= 0) {
            showErrorView();
        }
        d.a(throwable.getMessage());
    }

    private void onComplete() {
        // An empty result after a successful load shows the empty view instead of a blank list.
        if (mAdapter.getItemCount() <= 0) {
            showEmptyView();
        } else {
            showContentView();
        }
    }

    @Override
    public void onClickRetry() {
        boolean connected = NetworkUtil.b(getContext());
        // The progress view is shown before reloading only when this check returns true.
        if (connected) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }
}
