/*
 * Shows a paged list of items of a type chosen by a subclass, loaded through the view model with
 * pull-down refresh, pull-up load-more and an optional clear menu action. onCreate binds the
 * views, wires the list and swipe layout in initView, then starts a refresh at once. refresh,
 * loadMore and clear all feed the same onNext, onError and onComplete handlers. onNext appends
 * each page and updates the subtitle, and onComplete picks the content or empty view. Each
 * subscription is registered through addSubscription.
 */
package com.learning.android.ui;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.SubjectPage;
import com.learning.android.data.model.MineModel;
import com.learning.android.ui.adapter.MineListAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.BaseActivity;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.volley.utils.NetworkUtil;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Subclasses supply the title, the type passed to every view model call, and the subtitle text;
 * tapping an item opens TopicNativeActivity over the adapter's current data.
 */
public abstract class AbsMineActivity<ViewModel extends MineModel> extends BaseActivity<ViewModel> implements MineListAdapter.OnItemClickListener {
    @BindView(R.id.tv_subtitle)
    TextView mSubTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in initView, so any method reference to it must be taken after initView has run.
     */
    protected MineListAdapter mAdapter;

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    /**
     * @return 获取标题资源
     */
    protected abstract @StringRes
    int getTitleRes();

    /**
     * @return 获取类型
     */
    protected abstract String getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine);
        ButterKnife.bind(this);
        initView();
        // Must follow initView: the bound reference mAdapter::clear in refresh throws a
        // NullPointerException if mAdapter is still null.
        refresh();
    }

    private void initView() {
        mToolbarLayout.setTitle(getTitleRes());

        // needClear returns true by default; a subclass overrides it to keep the clear menu off
        // the toolbar.
        if (needClear()) {
            mToolbarLayout.a(R.menu.menu_clear);
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration divider = new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(1.0F));
        mRecyclerView.addItemDecoration(divider);
        mAdapter = new MineListAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // BOTH enables the pull-down gesture wired to refresh and the pull-up gesture wired to
        // loadMore below.
        mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.themes_main));
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        mSwipeRefreshLayout.setOnPullUpRefreshListener(this::loadMore);
    }

    protected boolean needClear() {
        return true;
    }

    /**
     * 刷新
     */
    final void refresh() {
        // The adapter's clear is handed to the view model, so the old items are dropped only when
        // the model calls it. Both refresh indicators are reset because either gesture may end
        // here.
        Subscription subscription = mViewModel.refresh(mAdapter::clear, getType())
                .doOnTerminate(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                })
                .subscribe(this::onNext, this::onError, this::onComplete);
        addSubscription(subscription);
    }

    /**
     * 加载更多
     */
    final void loadMore() {
        // Nothing is cleared here, so each new page is added after the rows already shown via
        // onNext.
        Subscription subscription = mViewModel.loadMore(getType())
                .doOnTerminate(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                })
                .subscribe(this::onNext, this::onError, this::onComplete);
        addSubscription(subscription);
    }

    @Override
    public void onClickRetry() {
        // Re-shows progress and refreshes only when NetworkUtil.b returns true; otherwise the
        // screen stays as it is and network_error is shown.
        if (NetworkUtil.b(this)) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    /**
     * Any failure of refresh, loadMore or clear lands here and switches to the error view, even
     * when the adapter already holds items.
     */
    protected void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
        showErrorView();
    }

    protected void onComplete() {
        // Goes by the adapter's total, not the last page: an empty load-more page after 20 loaded
        // items still shows content.
        if (mAdapter.getItemCount() > 0) {
            showContentView();
        } else {
            showEmptyView();
        }
    }

    protected void onNext(SubjectPage subjectPage) {
        // Appends rather than replaces, which is why refresh and clear pass the adapter's clear to
        // the model. The subtitle shows the total reported by the page, not the adapter count.
        mAdapter.addData(subjectPage.getList());
        mAdapter.notifyDataSetChanged();
        setSubTitle(String.valueOf(subjectPage.getTotal()));
    }

    @Override
    public void onToolbarMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // Only action_clear is handled; other menu ids are ignored.
            case R.id.action_clear:
                clear();
                break;
        }
    }

    /**
     * 清空数据
     */
    private void clear() {
        // The dialog is dismissed on termination, whether clear succeeds or fails.
        showProgressDialog(R.string.cleaning_now);
        Subscription subscription = mViewModel.clear(getType(), mAdapter::clear)
                .doOnTerminate(this::dismissProgressDialog)
                .subscribe(this::onNext, this::onError, this::onComplete);
        addSubscription(subscription);
    }

    /**
     * 设置副标题
     *
     * @param total 总数
     */
    protected abstract void setSubTitle(String total);

    @Override
    public void onItemClick(int pos) {
        // Raw cast: getData must return an ArrayList at runtime, or this throws
        // ClassCastException.
        TopicNativeActivity.launch(this, (ArrayList) mAdapter.getData(), getString(getTitleRes()), pos);
    }
}
