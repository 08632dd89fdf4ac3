/*
 * Shows the comments for one id in a list with pull-down refresh and pull-up load-more, and
 * forwards praise taps to the model. The id comes from the launch Intent and is stored on
 * mViewModel, and the adapter is built with it. onNewIntent swaps both and reloads. refresh and
 * loadMore each subscribe to a CommentPage stream from the model and reset both spinners when it
 * ends. Pages go to onNext, which appends them, updates the total and redraws; failures go to
 * onError. Tapping the comment bar opens AddCommentActivity for the same id.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.android.R;
import com.learning.android.bean.CommentPage;
import com.learning.android.data.model.CommentModel;
import com.learning.android.ui.adapter.CommentAdapter;
import com.learning.android.ui.view.CommentItemLayout;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.learning.android.ui.widget.EmptyRecyclerView;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.BaseActivity;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.volley.utils.NetworkUtil;

import rx.functions.Action0;
import rx.functions.Action1;

public class CommentListActivity extends BaseActivity<CommentModel> implements CommentItemLayout.OnPraiseListener {
    /**
     * Extra key written by launch and read by initView and onNewIntent.
     */
    private static final String KEY_PARAM_ID = "id";

    @BindView(R.id.recycler_view)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.vw_empty)
    View mEmptyView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created once in initView and reused afterwards, so a reload must empty it through the clear
     * action passed in refresh.
     */
    private CommentAdapter mAdapter;

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_comment);
        ButterKnife.bind(this);
        initView();
        // Runs after initView because refresh uses mAdapter and mSwipeRefreshLayout, which
        // initView sets up.
        refresh();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A re-delivered launch reloads the list of its own id with the swipe spinner showing.
        mViewModel.setId(intent.getStringExtra(KEY_PARAM_ID));
        // The adapter received the previous id in its constructor, so it is updated here to match
        // the model.
        mAdapter.setId(mViewModel.getId());
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void initView() {
        // Must come before the adapter is built below, because the adapter's constructor takes
        // mViewModel.getId().
        mViewModel.setId(getIntent().getStringExtra(KEY_PARAM_ID));
        mToolbarLayout.setTitle(R.string.comment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(8f)));
        mRecyclerView.setEmptyView(mEmptyView);
        mAdapter = new CommentAdapter(mViewModel.getId());
        mAdapter.setOnPraiseListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.themes_main));
        // BOTH enables both gestures: pulling down calls refresh and pulling up calls loadMore.
        mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefresh.a_2() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mSwipeRefreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.a_2() {
            @Override
            public void onPullUpRefresh() {
                loadMore();
            }
        });
    }

    /**
     * Uses startActivity rather than startActivityForResult. Android calls onNewIntent instead of
     * onCreate only when it reuses an existing instance.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra(KEY_PARAM_ID, id);
        context.startActivity(intent);
    }

    /**
     * Does not clear the adapter, unlike refresh, so onNext appends the next page to the rows
     * already shown.
     */
    final void loadMore() {
        addSubscription(mViewModel.loadMore()
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Both spinners are reset regardless of which gesture started the load.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setPullUpRefreshing(false);
                    }
                })
                .subscribe(new Action1<CommentPage>() {
                    @Override
                    public void call(CommentPage commentPage) {
                        onNext(commentPage);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        onError(t);
                    }
                }));
    }

    final void refresh() {
        // The clear action is handed to the model rather than run here, so the old rows stay until
        // the model invokes it; onNext then appends the fresh page to an empty adapter.
        addSubscription(mViewModel.refresh(new Action0 () {
            @Override
            public void call() {
                mAdapter.clear();
            }
        })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setPullUpRefreshing(false);
                    }
                })
                .subscribe(new Action1<CommentPage>() {
                    @Override
                    public void call(CommentPage commentPage) {
                        onNext(commentPage);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        onError(t);
                    }
                }));
    }

    final void onNext(CommentPage page) {
        // addData appends rather than replaces, which is why refresh must clear first. For
        // example, a 10-item page followed by a 10-item loadMore shows 20 rows.
        mAdapter.addData(page.getList());
        mAdapter.setTotalComment(page.getTotal());
        mAdapter.notifyDataSetChanged();
        // Runs for every page, including one with an empty list.
        showContentView();
    }

    final void onError(Throwable e) {
        // The error view replaces the list only when no rows are loaded, so a failed loadMore
        // keeps the existing comments visible. The message is passed on in either case.
        if (mAdapter.getItemCount() <= 0){
            showErrorView();
        }
        d.a(e.getMessage());
    }

    @Override
    public void onClickRetry() {
        // The progress view and reload happen only when NetworkUtil.b(this) returns true;
        // otherwise the network_error string is passed on and nothing reloads.
        if (NetworkUtil.b(this)){
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    @OnClick(R.id.vw_comment)
    public void onClick(View view) {
        // Uses the current id, which onNewIntent may have changed since creation.
        AddCommentActivity.launch(this, mViewModel.getId());
    }

    @Override
    public void onCommentPraise(String id) {
        // The result is only passed to h.a; this method does not touch the adapter or the list.
        addSubscription(mViewModel.commentPraise(id)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String msg) {
                        h.a(msg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        h.a(e);
                    }
                }));
    }
}
