/*
 * Shows a paged list of comments for one video, loaded through the CommentModel view model, with
 * pull-down to reload and pull-up to fetch more. initView binds the views, reads the video id from
 * the arguments, wires the adapter and both swipe gestures, subscribes to the "switch_video" and
 * "comment_commit" events, then starts the first load. refresh and loadMore both send each page to
 * onNext and each failure to onError, and both stop the two refresh spinners when the request
 * ends. A "switch_video" event first points the model and the adapter at the new id and then
 * reloads; a "comment_commit" event only reloads.
 */
package com.learning.android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.android.R;
import com.learning.android.bean.Article;
import com.learning.android.bean.CommentPage;
import com.learning.android.data.model.CommentModel;
import com.learning.android.ui.AddCommentActivity;
import com.learning.android.ui.adapter.CommentAdapter;
import com.learning.android.ui.view.CommentItemLayout;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.learning.android.ui.widget.EmptyRecyclerView;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.volley.utils.NetworkUtil;

/**
 * 视频评论列表
 */

public class VideoCommentListFragment extends BaseFragment<CommentModel> implements
        CommentItemLayout.OnPraiseListener {

    @BindView(R.id.recycler_view)
    EmptyRecyclerView mRecyclerView;

    @BindView(R.id.vw_empty)
    View mEmptyView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private CommentAdapter mAdapter;

    /**
     * newInstance writes the id under this key and initView reads it back, so both must use the
     * same key.
     */
    private static final String KEY_PARAM_ID = "id";

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    /**
     * Passing the id through arguments rather than a constructor lets Android restore it when it
     * recreates the fragment.
     */
    public static VideoCommentListFragment newInstance(String id) {
        VideoCommentListFragment fragment = new VideoCommentListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PARAM_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Binding must come first, because every field used below is null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, view);

        // This only works for instances made by newInstance; otherwise getArguments() returns null
        // and this line throws.
        mViewModel.setId(getArguments().getString(KEY_PARAM_ID));
        // The same value 1 is passed as the last argument to AddCommentActivity.launch in onClick.
        mViewModel.setType(1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0,
                (int) k.a(8.0F)));
        mRecyclerView.setEmptyView(mEmptyView);
        // The adapter keeps its own copy of the id, so any change to the model's id must also be
        // applied here, as the "switch_video" handler does.
        mAdapter = new CommentAdapter(mViewModel.getId());
        mAdapter.setOnPraiseListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.themes_main));
        // BOTH turns on pull-down and pull-up; the two listeners below map them to refresh and
        // loadMore.
        mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        mSwipeRefreshLayout.setOnRefreshListener(()-> refresh());
        mSwipeRefreshLayout.setOnPullUpRefreshListener(()->loadMore());
        registerEvent();
        refresh();
    }

    private void registerEvent(){
        m.a(this, "switch_video", Article.class)
            .subscribe(item -> {
                mViewModel.setId(item.getId());
                mAdapter.setId(item.getId());
                // The spinner is turned on by hand because this reload doesn't come from a
                // gesture; doOnTerminate in refresh turns it off.
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
            }, throwable -> h.a(throwable));

        m.a(this, "comment_commit", String.class)
                .subscribe(data -> {
                    mSwipeRefreshLayout.setRefreshing(true);
                    refresh();
                }, throwable -> h.a(throwable));
    }

    @OnClick({R.id.vw_comment})
    public void onClick(View view) {
        AddCommentActivity.launch(getContext(), mViewModel.getId(),
                "", "", 1);
    }

    @Override
    public void onClickRetry() {
        // The retry runs only when the network check passes; otherwise only a message is shown and
        // the error view stays.
        if (NetworkUtil.b(getContext())) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_comment_list, container, false);
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    final void refresh(){
        // The adapter's clear is handed to the model as a callback, so the model decides when the
        // old comments are dropped.
        addSubscription(mViewModel.refresh(mAdapter::clear)
                .doOnTerminate(()-> {
                    // Both flags are reset whichever gesture started the request, on success and
                    // on error alike.
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                })
                .subscribe(page -> onNext(page),
                        throwable -> onError(throwable)
                ));
    }

    final void loadMore(){
        addSubscription(mViewModel.loadMore()
            .doOnTerminate(()-> {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setPullUpRefreshing(false);
            })
                .subscribe(page -> onNext(page),
                        throwable -> onError(throwable)
                ));
    }

    final void onError(Throwable throwable){
        // The error view replaces the list only when it is empty; if a loadMore fails after
        // comments have loaded, they stay on screen and only the message appears.
        if(mAdapter.getItemCount() <=0){
            showErrorView();
        }
        d.a(throwable.getMessage());
    }

    final void onNext(CommentPage page){
        // addData appends, so a refresh shows only the new page if the clear callback has already
        // emptied the adapter.
        mAdapter.addData(page.getList());
        mAdapter.setTotalComment(page.getTotal());
        mAdapter.notifyDataSetChanged();
        showContentView();
    }

    @Override
    public void onCommentPraise(String id) {
        // The praise result is not applied to the list here; nothing in this method updates the
        // adapter afterward.
        addSubscription(
                mViewModel.commentPraise(id)
                .subscribe(data -> h.a(data), throwable -> h.a(throwable))
        );
    }
}
