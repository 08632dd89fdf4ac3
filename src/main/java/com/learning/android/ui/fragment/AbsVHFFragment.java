/*
 * Shows a vertically scrolling list of Subject items that the view model loads page by page, with
 * pull-down reload and pull-up load-more. initView binds the views and passes the "cid" argument
 * and the subclass's getType() to the view model. It then wires the adapter and gesture listeners
 * and starts the first load. Both refresh and loadMore subscribe to a view-model stream whose
 * pages onNext appends to the adapter. When the stream ends, onComplete or onError picks the
 * content, empty or error screen from the adapter's item count.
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
import com.learning.android.bean.Subject;
import com.learning.android.data.model.VHFModel;
import com.learning.android.ui.TopicNativeActivity;
import com.learning.android.ui.adapter.MineListAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.volley.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsVHFFragment<ViewModel extends VHFModel> extends BaseFragment<ViewModel> implements
        MineListAdapter.OnItemClickListener {
    protected static final String KEY_PARAMS_CID = "cid";

    protected MineListAdapter mAdapter;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_vhf, container, false);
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

        // The fragment must be created with an arguments Bundle; without one getArguments()
        // returns null and this line throws.
        mViewModel.setCid(getArguments().getString(KEY_PARAMS_CID));
        // Both values are set before the refresh() call at the end of this method, so the very
        // first request already carries them.
        mViewModel.setType(getType());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(1)));

        mAdapter = new MineListAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // Pulling down reloads and pulling up at the list end calls loadMore. The first page is
        // requested directly by the refresh() call below.
        mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.themes_main));
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        mSwipeRefreshLayout.setOnPullUpRefreshListener(this::loadMore);
        refresh();
    }

    protected abstract String getType();

    @Override
    public void onClickRetry() {
        // When the check passes, the progress view is shown and the list reloaded from the first
        // page; otherwise only the network_error message appears and the current screen is left as
        // it is.
        if (NetworkUtil.b(getContext())) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The cast requires getData() to return an ArrayList; the whole loaded list and the tapped
        // position are passed, so the opened screen starts at that item.
        TopicNativeActivity.launch(getContext(), (ArrayList<Subject>) mAdapter.getData(), getString(R.string.practice),
                position);
    }

    /**
     * 刷新
     */
    final void refresh() {
        // The adapter's clear method is handed to the view model, which decides when the old rows
        // are dropped; onNext then appends the fresh items.
        addSubscription(mViewModel.refresh(mAdapter::clear)
                .doOnTerminate(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                })
                .subscribe(this::onNext, this::onError, this::onComplete));
    }

    /**
     * 加载更多
     */
    final void loadMore() {
        addSubscription(mViewModel.loadMore()
                .doOnTerminate(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                })
                .subscribe(this::onNext, this::onError, this::onComplete));
    }

    protected void onNext(List<Subject> list) {
        mAdapter.addData(list);
        // The whole list is redrawn, not just the appended range.
        mAdapter.notifyDataSetChanged();
    }

    protected void onComplete() {
        // Items from earlier pages count too, so the empty view shows only when nothing at all has
        // been loaded.
        if (mAdapter.getItemCount() > 0) {
            showContentView();
        } else {
            showEmptyView();
        }
    }

    protected void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
        // A failed load-more keeps the rows already shown and only shows the message; the error
        // screen replaces the list only when it is empty.
        if (mAdapter.getItemCount() <= 0) {
            showErrorView();
        }
    }
}
