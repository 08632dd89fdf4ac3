/*
 * Shows a teacher list for one cid, with pull-down refresh and pull-up paging. initView binds the
 * views and hands the cid to both the view model and the adapter. It then wires pull-down to
 * refresh and pull-up to loadMore and starts the first load. Both loads share the same onNext,
 * onError and onComplete handlers, which append rows and pick the content, empty or error view
 * from the adapter's item count.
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
import com.learning.android.bean.Teacher;
import com.learning.android.data.model.TeacherModel;
import com.learning.android.ui.adapter.TeacherListAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.volley.utils.NetworkUtil;

import java.util.List;

public class TeacherListFragment extends BaseFragment<TeacherModel> {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private TeacherListAdapter mAdapter;

    /**
     * initView reads "cid" from getArguments(), so the fragment must be built through this method
     * or be given the same argument another way.
     */
    public static TeacherListFragment newInstance(String cid) {
        TeacherListFragment fragment = new TeacherListFragment();
        Bundle b = new Bundle();
        b.putString("cid", cid);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_question_list, parent, false);
    }

    @Override
    public void initView(View parentView) {
        // Binding must run first, because every later step uses mSwipeRefreshLayout or
        // mRecyclerView.
        ButterKnife.bind(this, parentView);
        // 设置数据、UI类
        mViewModel.setCid(getArguments().getString("cid"));
        // 设置 RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0,
                (int) k.a(1)));
        // UI 层绑定数据
        mAdapter = new TeacherListAdapter();
        // mAdapter must exist before the refresh() call at the end of this method, since refresh()
        // passes mAdapter::clear to the view model.
        mAdapter.setCid(getArguments().getString("cid"));
        mRecyclerView.setAdapter(mAdapter);
        // 设置下拉刷新
        mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.themes_main));
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        mSwipeRefreshLayout.setOnPullUpRefreshListener(this::loadMore);
        // 加载数据
        refresh();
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
    public void onClickRetry() {
        // Retries only when NetworkUtil.b reports true. Otherwise it passes network_error to d.a
        // and leaves the current view as it is.
        if (NetworkUtil.b(getContext())) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    /**
     * 刷新
     */
    final void refresh() {
        // Clearing old rows is left to the view model through mAdapter::clear. doOnTerminate runs
        // after both success and error, so both indicators stop whichever gesture started the
        // load.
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

    /**
     * Pages are appended, never replaced, so a refresh only avoids duplicate rows if the view
     * model calls the clear callback.
     */
    final void onNext(List<Teacher> teacherList) {
        mAdapter.addData(teacherList);
        mAdapter.notifyDataSetChanged();
    }

    final void onError(Throwable e) {
        // The error view replaces the list only when it is empty; with rows already shown, the
        // list stays and only the message goes to d.a.
        if (mAdapter.getItemCount() <= 0) {
            showErrorView();
        }
        d.a(e.getMessage());
    }

    final void onComplete() {
        // An empty first page leaves 0 items and shows the empty view. An error ends the stream
        // without reaching this method.
        if (mAdapter.getItemCount() <= 0) {
            showEmptyView();
        } else {
            showContentView();
        }
    }
}
