/*
 * Shows a paged, pull-to-refresh list of comments for one id passed through newInstance, backed by
 * the CommentModel in mViewModel. initView binds views, gives the model the id and type 1, and
 * builds the adapter around that id before starting a first refresh. Pulling down calls refresh,
 * which lets the model clear the adapter, and pulling up calls loadMore. Both paths feed each
 * CommentPage to onNext, which appends items, and errors to onError. Bus events for a video switch
 * or a committed comment reload the list.
 */
package com.lanlarex.learning.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlarex.learning.R;
import com.lanlarex.learning.bean.Article;
import com.lanlarex.learning.bean.CommentPage;
import com.lanlarex.learning.data.model.CommentModel;
import com.lanlarex.learning.ui.AddCommentActivity;
import com.lanlarex.learning.ui.adapter.CommentAdapter;
import com.lanlarex.learning.ui.view.CommentItemLayout;
import com.lanlarex.learning.ui.view.divider.LinearLayoutManagerDivider;
import com.lanlarex.learning.ui.widget.EmptyRecyclerView;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.volley.utils.NetworkUtil;

public class VideoCommentListFragment extends BaseFragment<CommentModel> implements
    CommentItemLayout.OnPraiseListener {

  /**
   * Bundle key shared by newInstance and initView; the two uses must match or the model is given a
   * null id.
   */
  private static final String KEY_PARAM_ID = "id";

  @BindView(R.id.recycler_view)
  EmptyRecyclerView mRecyclerView;
  @BindView(R.id.vw_empty)
  View mEmptyView;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;

  private CommentAdapter mAdapter;

  /**
   * The id travels in the arguments Bundle rather than a field, so it is still there when the
   * system recreates the fragment.
   */
  public static VideoCommentListFragment newInstance(String id) {
    VideoCommentListFragment fragment = new VideoCommentListFragment();
    Bundle bundle = new Bundle();
    bundle.putString(KEY_PARAM_ID, id);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected boolean hasBaseLayout() {
    return true;
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frag_comment_list, container, false);
  }

  @Override
  protected int getProgressBg() {
    return R.color.bg_main;
  }

  @Override
  public void initView(View view) {
    ButterKnife.bind(this, view);
    // getArguments is non-null only when the fragment was created through newInstance; any other
    // construction makes this line throw.
    mViewModel.setId(getArguments().getString(KEY_PARAM_ID));

    // The same type value 1 is also passed to AddCommentActivity in onClick.
    mViewModel.setType(1);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
        LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.addItemDecoration(
        new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(8.0F)));
    mRecyclerView.setEmptyView(mEmptyView);
    mAdapter = new CommentAdapter(mViewModel.getId());
    mAdapter.setOnPraiseListener(this);
    mRecyclerView.setAdapter(mAdapter);
    mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.themes_main));
    // Mode BOTH enables the pull-down and pull-up gestures, which are wired to refresh and
    // loadMore just below.
    mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.BOTH);
    mSwipeRefreshLayout.setOnRefreshListener(() -> {
      refresh();
    });
    mSwipeRefreshLayout.setOnPullUpRefreshListener(() -> {
      loadMore();
    });

    registerEvent();
    refresh();
  }

  @Override
  public void onClickRetry() {
    // Retries only when NetworkUtil.b returns true; otherwise no progress view is shown and d.a
    // receives the network_error string instead.
    if (NetworkUtil.b(getContext())) {
      showProgressView();
      refresh();
    } else {
      d.a(R.string.network_error);
    }
  }

  @OnClick(R.id.vw_comment)
  public void onClick(View view) {
    // Uses the model's current id, so after a switch_video event the new comment targets the newly
    // selected article.
    AddCommentActivity.launch(getContext(), mViewModel.getId(), "", "", 1);
  }

  @Override
  public void onCommentPraise(String postId) {
    // Both the result and any error go to h.a; the adapter is not updated here, and the
    // subscription is tracked through addSubscription like the list loads.
    addSubscription(mViewModel.commentPraise(postId)
        .subscribe(h::a, h::a));
  }

  /**
   * 下拉刷新
   */
  private void refresh() {
    // mAdapter::clearList is handed to the model rather than called now, so the list is emptied
    // only when the model invokes it, not when refresh subscribes.
    addSubscription(mViewModel.refresh(mAdapter::clearList)
        .doOnTerminate(() -> {
          mSwipeRefreshLayout.setRefreshing(false);
          mSwipeRefreshLayout.setPullUpRefreshing(false);
        })
        .subscribe(this::onNext, this::onError));
  }

  /**
   * 上拉加载更多
   */
  private void loadMore() {
    // Unlike refresh, no clear callback is passed, so onNext appends the next page after the rows
    // already shown.
    addSubscription(mViewModel.loadMore()
        .doOnTerminate(() -> {
          mSwipeRefreshLayout.setRefreshing(false);
          mSwipeRefreshLayout.setPullUpRefreshing(false);
        })
        .subscribe(this::onNext, this::onError));
  }

  private void onNext(CommentPage commentPage) {
    // addData appends, so a refresh shows only fresh rows when clearList has run first; the total
    // is overwritten and notifyDataSetChanged redraws every row.
    mAdapter.addData(commentPage.getList());
    mAdapter.setTotalComment(commentPage.getTotal());
    mAdapter.notifyDataSetChanged();

    showContentView();
  }

  private void onError(Throwable e) {
    // An error with rows already on screen keeps them and only passes the message to d.a, so a
    // failed loadMore does not replace the list with the error view.
    if (mAdapter.getItemCount() <= 0) {
      showErrorView();
    }
    d.a(e.getMessage());
  }

  private void registerEvent() {
    m.a(this, "switch_video", Article.class)
        .subscribe(article -> {
          // Re-points the model at the new article's id before reloading; setRefreshing(true)
          // shows the spinner, which a programmatic refresh call does not start by itself.
          mViewModel.setId(article.getId());
          mSwipeRefreshLayout.setRefreshing(true);
          refresh();
        }, h::a);
    // The String payload is ignored; any comment_commit event just reloads the current id.
    m.a(this, "comment_commit", String.class)
        .subscribe(string -> {
          mSwipeRefreshLayout.setRefreshing(true);
          refresh();
        }, h::a);
  }

}
