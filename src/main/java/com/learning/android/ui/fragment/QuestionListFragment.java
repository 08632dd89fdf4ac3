/*
 * Shows a paged, pull-to-refresh list of questions for one category id that is passed in through
 * the fragment arguments. initView hands that id to the view model, sets up the list and the swipe
 * layout, and starts the first load. Both refresh and loadMore subscribe to a view-model stream.
 * Each emitted list is appended to the adapter, and both spinners are reset when the stream ends.
 * onError and onComplete then choose the error, empty or content view based on how many items the
 * adapter now holds.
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
import com.learning.android.bean.Question;
import com.learning.android.data.model.QuestionModel;
import com.learning.android.ui.adapter.QuestionListAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.volley.utils.NetworkUtil;

import java.util.List;

public class QuestionListFragment extends BaseFragment<QuestionModel> {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private QuestionListAdapter mAdapter;

    public static QuestionListFragment newInstance(String cid) {
        QuestionListFragment fragment = new QuestionListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        fragment.setArguments(bundle);

        return fragment;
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
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_question_list, container, false);
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);

        // Relies on the fragment being created through newInstance, since only that path puts the
        // "cid" argument in place.
        mViewModel.setCid(getArguments().getString("cid"));

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(1.0F)));
        mAdapter = new QuestionListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // BOTH lets the pull-down gesture call refresh and the pull-up gesture call loadMore, as
        // wired below.
        mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.themes_main));
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        mSwipeRefreshLayout.setOnPullUpRefreshListener(this::loadMore);

        // The first load runs only after mAdapter exists, because refresh passes mAdapter::clear
        // to the view model.
        refresh();
    }

    @Override
    public void onClickRetry() {
        // A retry only shows the progress view and reloads when this check passes; otherwise a
        // message is shown and the current view stays.
        if (NetworkUtil.b(getContext())) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    final void loadMore() {
        addSubscription(mViewModel.loadMore()
                .doOnTerminate(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                })
                .subscribe(this::onNext, this::onError, this::onComplete)
        );
    }

    final void refresh() {
        // The view model decides when the old items are dropped through the clear callback, and
        // the new page is then appended through onNext.
        addSubscription(mViewModel.refresh(mAdapter::clear)
                .doOnTerminate(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                })
                .subscribe(this::onNext, this::onError, this::onComplete)
        );
    }

    final void onNext(List<Question> questions) {
        mAdapter.addData(questions);
        mAdapter.notifyDataSetChanged();
    }

    final void onError(Throwable throwable) {
        // An error replaces the screen only when nothing has been loaded; with items already
        // shown, the list stays and only the message appears.
        if (mAdapter.getItemCount() <= 0) {
            showErrorView();
        }
        d.a(throwable.getMessage());
    }

    final void onComplete() {
        // A refresh that clears the list and returns no questions leaves a count of 0, which shows
        // the empty view.
        if (mAdapter.getItemCount() <= 0) {
            showEmptyView();
        } else {
            showContentView();
        }
    }
}
