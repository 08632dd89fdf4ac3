/*
 * Main page: sets the title to the app name and fills a vertical list from the view model's
 * exercise category stream. initView binds the views and attaches a HomeListAdapter before refresh
 * starts loading. Each emitted list replaces the adapter data. On completion the content or empty
 * view is chosen by item count, and an error switches to the error view. Retry reloads only when
 * the network check passes.
 */
package com.learning.android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.ExercisesCategory;
import com.learning.android.data.model.HomeModel;
import com.learning.android.ui.adapter.HomeListAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.tiny.volley.utils.NetworkUtil;

import java.util.List;

/**
 * 主页
 */
public class HomeFragment extends BaseFragment<HomeModel> {
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private HomeListAdapter mAdapter;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Every call adds a new subscription through addSubscription and reports through the three
     * handlers below.
     */
    private void refresh() {
        addSubscription(
                mViewModel.getExercisesCategories()
                        .subscribe(this::onNext, this::onError, this::onComplete)
        );
    }

    /**
     * Each emission replaces the whole data set, followed by one full redraw.
     */
    final void onNext(List<ExercisesCategory> data) {
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Decided only after the stream ends; zero items, such as an empty category list, shows the
     * empty view.
     */
    final void onComplete() {
        if (mAdapter.getItemCount() > 0) {
            showContentView();
        } else {
            showEmptyView();
        }
    }

    /**
     * Under the Rx contract onComplete does not run after this, so the error view stays until a
     * retry.
     */
    final void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
        showErrorView();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_home, container, false);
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
    public void initView(View contentView) {
        ButterKnife.bind(this, contentView);

        mTitleTv.setText(R.string.app_name);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(1.0F)));

        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new HomeListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // mAdapter is set just above, so onNext always has an adapter to fill.
        refresh();
    }

    @Override
    public void onClickRetry() {
        // With no network according to NetworkUtil.b, only the network_error string goes to d.a
        // and no reload starts.
        if (NetworkUtil.b(getContext())) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }
}
