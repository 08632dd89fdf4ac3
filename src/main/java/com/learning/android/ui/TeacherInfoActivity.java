/*
 * Shows a teacher's details above that teacher's questions in a pull-to-refresh list, with a
 * pay-to-ask button. launch stores the tid and cid extras, and initView copies them into the view
 * model. refresh runs on every resume and on pull-down, and loadMore runs on pull-up. Both
 * subscribe to the model and either set or append the adapter data, then stop both spinners when
 * the stream ends. onComplete and onError choose the empty, content or error state from the
 * adapter's item count. The ask button compares the user's coins with the model's price.
 */
package com.learning.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.android.R;
import com.learning.android.bean.Question;
import com.learning.android.bean.Teacher;
import com.learning.android.bean.TeacherInfoPage;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.data.model.TeacherInfoModel;
import com.learning.android.ui.adapter.TeacherInfoAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.a_2;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.BaseActivity;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.volley.utils.NetworkUtil;

import java.util.List;

import rx.functions.Action1;

public class TeacherInfoActivity extends BaseActivity<TeacherInfoModel> {
    /**
     * Extra keys shared by launch, which writes them, and initView, which reads them; changing one
     * side alone breaks the handoff.
     */
    private static final String PARAMS_CID = "cid";
    private static final String PARAMS_TID = "tid";
    @BindView(R.id.tv_pay_ask)
    TextView mPayAskTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private TeacherInfoAdapter mAdapter;

    /**
     * Uses the bound views, so it must run after ButterKnife.bind in onCreate.
     */
    private void initView() {
        mToolbarLayout.setTitle(R.string.teacher_details);

        Intent intent = getIntent();
        // An extra that is absent comes back null and is passed on to the model unchanged.
        mViewModel.setCid(intent.getStringExtra(PARAMS_CID));
        mViewModel.setAskto(intent.getStringExtra(PARAMS_TID));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(1F)));
        mAdapter = new TeacherInfoAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // BOTH enables pull-down, wired to refresh, and pull-up, wired to loadMore, below.
        mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.themes_main));
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
        mSwipeRefreshLayout.setOnPullUpRefreshListener(() -> loadMore());
    }

    /**
     * Arguments come as tid then cid; swapping them at a call site swaps the ids with no error.
     */
    public static void launch(Context context, String tid, String cid) {
        Intent intent = new Intent(context, TeacherInfoActivity.class);
        intent.putExtra(PARAMS_TID, tid);
        intent.putExtra(PARAMS_CID, cid);
        context.startActivity(intent);
    }

    /**
     * Either gesture may end in this load, so termination resets both spinners whether it succeeds
     * or fails.
     */
    private void loadMore() {
        addSubscription(mViewModel.loadMore()
                .doOnTerminate(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                }).subscribe(
                        (Action1<List<Question>>)(next) -> onLoadMoreNext(next),
                        (Action1<Throwable>)(throwable) -> onError(throwable),
                        () -> onComplete()));
    }

    /**
     * Runs after a completed stream, so the count already includes the data just set or appended.
     */
    private void onComplete() {
        if (mAdapter.getItemCount() <= 0) {
            showEmptyView();
        } else {
            showContentView();
        }
    }

    private void onError(Throwable throwable) {
        d.a(throwable.getMessage());
        // With items already shown, an error leaves the list in place; only an empty adapter
        // switches to the error view.
        if (mAdapter.getItemCount() <= 0) {
            showErrorView();
        }
    }

    private void onLoadMoreNext(List<Question> list) {
        mAdapter.addData(list);
        // Redraws every row, not only the appended ones.
        mAdapter.notifyDataSetChanged();
    }

    private void onRefreshNext(TeacherInfoPage page) {
        // The page must carry a teacher, because its coin price is read right away for the button
        // text.
        Teacher bean = page.getTeacher();

        mPayAskTv.setText(getString(R.string.pay_for_ask, new Object[] {
            bean.getCoin()
        }));

        mAdapter.setTeacher(bean);
        mAdapter.setData(page.getQuestions());
        mAdapter.notifyDataSetChanged();
    }

    private void refresh() {
        // The model receives the adapter's clear as a callback, bound to the adapter present when
        // refresh starts.
        TeacherInfoModel model = mViewModel;
        TeacherInfoAdapter adapter = mAdapter;
        addSubscription(model.refresh(adapter::clear)
                .doOnTerminate(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                }).subscribe(
                        (Action1<TeacherInfoPage>)(next) -> onRefreshNext(next),
                        (Action1<Throwable>)(throwable) -> onError(throwable),
                        () -> onComplete()));
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    @OnClick({
            R.id.tv_pay_ask
    })
    public void onClick(View v) {
        // default comes first, but cases match by value, so tv_pay_ask still reaches its own case.
        switch (v.getId()) {
            default:
                break;
            case R.id.tv_pay_ask: {
                // Worked: 50 coins against a price of 50 passes the >= test and opens the ask
                // screen; 49 coins shows the shortage dialog.
                if (LoginManager.getInstance().getLoginUser().getCoin() >= mViewModel.getTargetPrice()) {
                    AskCommitActivity.launch(this, mViewModel.getTid(), mViewModel.getTargetPrice());
                    return;
                } else {
                    // Of the two callbacks given below, the first only dismisses the dialog, while
                    // the second opens recharge and then dismisses it.
                    a_2.a(1)
                            .a(getString(R.string.tips))
                            .b(getString(R.string.shortage_of_gold_coins))
                            .b(getString(R.string.dialog_cancel), ContextCompat.getColor(this, R.color.black_54))
                            .c(getString(R.string.dialog_confirm), ContextCompat.getColor(this, R.color.themes_main))
                            .a(new a_2.a_3() {
                                @Override
                                public void onClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                }
                            })
                            .b(new a_2.a_3() {
                                @Override
                                public void onClick(Dialog dialog, View view) {
                                    // TeacherInfoActivity.this is needed because a plain this here
                                    // is the anonymous callback.
                                    RechargeActivity.launch(TeacherInfoActivity.this);
                                    dialog.dismiss();
                                }
                            })
                            .a();
                    return;
                }
            }
        }
    }

    @Override
    public void onClickRetry() {
        if (NetworkUtil.b(this)) {
            // The progress view goes up first; onComplete or onError later chooses what replaces
            // it.
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_teacher_info);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume also covers the first start and each return from the ask or
        // recharge screens, so the coin price and questions reload.
        refresh();
    }

}
