/*
 * Shows the recharge order history as a vertical list that is filled page by page from
 * RechargeModel. onCreate binds the views, sets up the list, then calls refresh; pulling up at the
 * list end calls loadMore. Both subscribe the same onNext, onError and onComplete handlers, which
 * append to the shared adapter and pick the content, empty or error view from its item count.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.OrderInfo;
import com.learning.android.data.model.RechargeModel;
import com.learning.android.ui.adapter.RechargeHistoryAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.BaseActivity;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.volley.utils.NetworkUtil;

import java.util.List;

public class RechargeHistoryActivity extends BaseActivity<RechargeModel> {
	
	@BindView(R.id.recycler_view) RecyclerView mRecyclerView;
	@BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
	
	private RechargeHistoryAdapter mAdapter;
	
	private void initView() {
		mToolbarLayout.setTitle(R.string.recharge_history);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(1f)));
		mAdapter = new RechargeHistoryAdapter();
		mRecyclerView.setAdapter(mAdapter);
		mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.themes_main));
		//设置为上拉加载
		mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.PULL_FROM_END);
		// Pulling up from the bottom calls loadMore, not refresh.
		mSwipeRefreshLayout.setOnPullUpRefreshListener(this::loadMore);
	}
	
	@Override
	protected int getProgressBg() {
		return R.color.bg_main;
	}
	
	@Override
	protected boolean hasBaseLayout() {
		return true;
	}
	
	/**
	 * 上拉加载更多充值记录
	 */
	public void loadMore() {
		// doOnTerminate runs on both completion and error, so both spinners stop either way;
		// onNext appends the new page and clears nothing.
		addSubscription(mViewModel.loadMore()
				                .doOnTerminate(() -> {
					                mSwipeRefreshLayout.setRefreshing(false);
					                mSwipeRefreshLayout.setPullUpRefreshing(false);
				                })
				                .subscribe(this::onNext, this::onError, this::onComplete));
	}
	
	@Override
	public void onClickRetry() {
		// Only when NetworkUtil.b(this) returns true is the progress view shown and refresh run;
		// otherwise the network_error string goes to d.a.
		if (NetworkUtil.b(this)) {
			showProgressView();
			refresh();
		} else {
			d.a(R.string.network_error);
		}
	}
	
	/**
	 * With zero items after completion, the empty view replaces the list.
	 */
	public void onComplete() {
		if (mAdapter.getItemCount() > 0) {
			showContentView();
		} else {
			showEmptyView();
		}
	}
	
	final void onError(Throwable e) {
		// When rows are already shown, a failed page keeps them and only passes on the message;
		// with nothing shown the error view appears.
		if (mAdapter.getItemCount() > 0) {
			d.a(e.getMessage());
		} else {
			h.a(e);
			d.a(e.getMessage());
			showErrorView();
		}
	}
	
	final void onNext(List<OrderInfo> list) {
		mAdapter.addData(list);
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_recharge_history);
		ButterKnife.bind(this);
		initView();
		// Must follow initView, because evaluating mAdapter::clear in refresh needs a non-null
		// mAdapter.
		refresh();
	}
	
	public static void launch(Context context) {
		context.startActivity(new Intent(context, RechargeHistoryActivity.class));
	}
	
	/**
	 * 刷新，清空列表后重新获取充值记录
	 */
	public void refresh() {
		// Clearing is handed to the model as a callback, so the model decides when the old rows
		// are dropped.
		addSubscription(mViewModel.refresh(mAdapter::clear)
				                .doOnTerminate(() -> {
					                mSwipeRefreshLayout.setRefreshing(false);
					                mSwipeRefreshLayout.setPullUpRefreshing(false);
				                })
				                .subscribe(this::onNext, this::onError, this::onComplete));
	}
	
}
