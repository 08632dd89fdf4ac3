/*
 * Abstract screen showing a pull-to-refresh, pageable list of FansAndFollow entries loaded through
 * a FansAndFollowModel, with subclasses supplying the title resource, uid and type. onCreate
 * inflates and binds the layout, then initView wires the RecyclerView, adapter and swipe layout,
 * passes type and uid to the view model and starts the first refresh. Both refresh and loadMore
 * stream batches into onNext, which appends them to the adapter. onComplete and onError then pick
 * the empty, content or error view from the adapter's item count. Follow and unfollow taps from
 * the adapter both go through the view model's follow call.
 */
package com.learning.android.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.FansAndFollow;
import com.learning.android.data.model.FansAndFollowModel;
import com.learning.android.ui.adapter.FansAndFollowListAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.BaseActivity;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.volley.utils.NetworkUtil;

import java.util.List;

import rx.Subscription;

public abstract class AbsFansAndFollowListActivity<ViewModel extends FansAndFollowModel>
    extends BaseActivity<ViewModel> implements FansAndFollowListAdapter.OnFollowListener {

  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
  private FansAndFollowListAdapter mAdapter;

  protected abstract int getTitleRes();

  protected abstract String getUid();

  protected abstract String getType();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_fans);
    // Binding must follow setContentView, because the annotated views only exist once the layout
    // is inflated, and initView reads them.
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    mToolbarLayout.setTitle(getTitleRes());
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.addItemDecoration(
        new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(2.0F)));
    mAdapter = new FansAndFollowListAdapter();
    mAdapter.setOnFollowListener(this);
    mRecyclerView.setAdapter(mAdapter);
    // BOTH enables pull-down, which calls refresh, and pull-up, which calls loadMore.
    mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.BOTH);
    mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.themes_main));
    mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    mSwipeRefreshLayout.setOnPullUpRefreshListener(() -> loadMore());
    // Type and uid are set before the first refresh so that its request already carries them.
    mViewModel.setType(getType());
    mViewModel.setUid(getUid());
    refresh();
  }

  final void loadMore() {
    Subscription s = mViewModel.loadMore()
        .doOnTerminate(() -> {
          mSwipeRefreshLayout.setRefreshing(false);
          mSwipeRefreshLayout.setPullUpRefreshing(false);
        })
        .subscribe(this::onNext, this::onError, this::onComplete);
    addSubscription(s);
  }

  final void onComplete() {
    // The check runs after the whole stream ends, so a refresh that yields an empty list leaves
    // zero items and shows the empty view.
    if (mAdapter.getItemCount() <= 0) {
      showEmptyView();
    } else {
      showContentView();
    }
  }

  final void onError(Throwable throwable) {
    // The error view replaces the screen only when nothing is listed; on a failed loadMore, rows
    // already shown stay visible.
    if (mAdapter.getItemCount() <= 0) {
      showErrorView();
    }
    d.a(throwable.getMessage());
  }

  final void onNext(List<FansAndFollow> fansAndFollows) {
    // onNext always appends, so clearing old rows is left to the callback that refresh hands to
    // the view model.
    mAdapter.addData(fansAndFollows);
    mAdapter.notifyDataSetChanged();
  }

  final void refresh() {
    // The adapter is not cleared here; mViewModel.refresh receives the clear as a callback and
    // decides when it runs.
    Subscription s = mViewModel.refresh(() -> mAdapter.clear())
        .doOnTerminate(() -> {
          mSwipeRefreshLayout.setRefreshing(false);
          mSwipeRefreshLayout.setPullUpRefreshing(false);
        })
        .subscribe(this::onNext, this::onError, this::onComplete);
    addSubscription(s);
  }

  @Override protected int getProgressBg() {
    return R.color.bg_main;
  }

  @Override protected boolean hasBaseLayout() {
    return true;
  }

  @Override public void onClickRetry() {
    // On a false result nothing is reloaded and only the network_error message is passed to d.a.
    if (NetworkUtil.b(this)) {
      showProgressView();
      refresh();
    } else {
      d.a(R.string.network_error);
    }
  }

  @Override public void onFollow(String uid) {
    // An empty second argument requests a follow, as opposed to the "1" used in unFollow.
    Subscription s = mViewModel.follow(uid, "")
        .doOnNext(result -> m.a("refresh_follow", ""))
        .subscribe(h::a, h::a);
    addSubscription(s);
  }

  @Override public void unFollow(String uid) {
    // "1" as the second argument marks the request as an unfollow
    Subscription s = mViewModel.follow(uid, "1")
        .doOnNext(result -> m.a("refresh_follow", ""))
        .subscribe(h::a, h::a);
    addSubscription(s);
  }
}
