/*
 * Shows the posts of one column in a vertical list. newInstance puts the Column into the arguments
 * bundle, and onCreate reads it back and passes it to the view model, so the column is set before
 * initView calls refresh. refresh subscribes to the model's post stream. onNext hands each emitted
 * list to the adapter, onError shows the error view, and onComplete picks the content or empty
 * view from the adapter's item count. Retry starts a new load only when NetworkUtil.b returns
 * true.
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
import com.learning.android.bean.Column;
import com.learning.android.bean.Post;
import com.learning.android.data.model.HomeModel;
import com.learning.android.ui.adapter.RecommendPostListAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.tiny.volley.utils.NetworkUtil;

import java.util.List;

public class HomePostListFragment extends BaseFragment<HomeModel> {
    /**
     * Bundle key that newInstance writes the Column under and onCreate reads it from, so both
     * sides must use this same constant.
     */
    private static final String KEY_PARAMS = "column";

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    RecommendPostListAdapter mAdapter;

    public HomePostListFragment() {
    }

    /**
     * 栏目列表
     *
     * @param column 栏目
     */
    public static HomePostListFragment newInstance(Column column) {
        // The column travels through arguments rather than a constructor parameter because the
        // framework restores arguments when it recreates a fragment through the public no-argument
        // constructor.
        final HomePostListFragment fragment = new HomePostListFragment();
        Bundle b = new Bundle();
        b.putParcelable(KEY_PARAMS, column);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_home_post_list, container, false);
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
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(8)));

        // The adapter starts empty, and the first load begins only after binding and adapter
        // setup, because the callbacks wired in refresh use mAdapter.
        mAdapter = new RecommendPostListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        refresh();
    }

    @Override
    public void onClickRetry() {
        // When NetworkUtil.b returns false, d.a receives the network_error string and no new load
        // is started.
        if (NetworkUtil.b(getContext())) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    /**
     * Each emitted batch goes to addData, and notifyDataSetChanged then redraws the whole list
     * rather than individual rows.
     */
    final void onNext(List<Post> list) {
        mAdapter.addData(list);
        mAdapter.notifyDataSetChanged();
    }

    protected void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
        showErrorView();
    }

    /**
     * Runs once after the stream completes. For example, 3 items show the content view, while 0
     * items show the empty view.
     */
    protected void onComplete() {
        if (mAdapter.getItemCount() > 0) { // 有数据
            showContentView();
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been created through newInstance, because a bare
        // constructor leaves getArguments() null.
        final Column column = getArguments().getParcelable(KEY_PARAMS);
        mViewModel.setColumn(column);
    }

    private void refresh() {
        // The subscription is passed to addSubscription so the base class holds it. The three
        // method references route next, error and completion events.
        addSubscription(mViewModel.getPostListByColumn().subscribe(
                this::onNext,
                this::onError,
                this::onComplete
        ));
    }
}
