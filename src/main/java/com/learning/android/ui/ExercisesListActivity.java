/*
 * Shows exercise categories as a two-level expandable list for the id, tag and title passed in the
 * launching intent. The view model fetches the top-level groups when the screen is created and
 * again on retry. Tapping a group fetches its children only until they have loaded once. Only one
 * group stays expanded, tracked by the remembered last position. Tapping a child opens the topic
 * detail screen with the same title. Both fetches report to the shared onError/onComplete
 * handlers, which choose the content, empty or error view from the adapter's item count.
 */
package com.learning.android.ui;

import a.a.b.c;
import a.a.d.a_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.ExercisesCategory;
import com.learning.android.data.model.ExercisesModel;
import com.learning.android.ui.adapter.ExercisesListAdapter;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.ui.BaseActivity;
import com.tiny.volley.utils.NetworkUtil;

import java.util.List;

/**
 * 习题集列表
 */
public class ExercisesListActivity extends BaseActivity<ExercisesModel>
        implements a_2.a_3 {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ExercisesListAdapter mAdapter;

    /**
     * Intent extra keys: launch writes them, and initView and onChildItemClick read them back. The
     * "pid" key carries the cid argument of launch.
     */
    private static final String KEY_PARAMS = "pid";
    private static final String KEY_PARAMS_TAG = "tag";
    private static final String KEY_PARAMS_TITLE = "title";

    /**
     * 记录上次展开的栏目位置
     */
    private int mLastExpandItemPosition = -1;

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
        setContentView(R.layout.act_exercises_list);
        ButterKnife.bind(this);
        initView();
        refresh();
    }

    private void initView() {
        // Pid and tag are set before onCreate calls refresh(), so the model holds them when the
        // first fetch starts.
        mViewModel.setPid(getIntent().getStringExtra(KEY_PARAMS));
        mViewModel.setTag(getIntent().getStringExtra(KEY_PARAMS_TAG));

        mToolbarLayout.setTitle(getIntent().getStringExtra(KEY_PARAMS_TITLE));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAnimation(null);

        // The adapter starts with no data and is filled by onNext.
        mAdapter = new ExercisesListAdapter(this, null);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    public static void launch(Context context, String cid, String title, String tag) {
        Intent intent = new Intent(context, ExercisesListActivity.class);
        intent.putExtra(KEY_PARAMS, cid);
        intent.putExtra(KEY_PARAMS_TITLE, title);
        intent.putExtra(KEY_PARAMS_TAG,tag);
        context.startActivity(intent);
    }

    /**
     * Applies the tapped group's new state and collapses any other expanded group. Example: group
     * 2 is expanded and group 5 is tapped with expand=true; 5 expands, 2 collapses and the
     * remembered position becomes 5. Tapping 5 again with expand=false resets it to -1.
     */
    @Override
    public void onGroupItemClick(int pos, int groupPos, View view, boolean expand) {
        List<c<ExercisesCategory>> data = mViewModel.getData();
        ExercisesCategory parent = data.get(groupPos).b();

        parent.setExpand(expand);

        // -1 means no group is expanded, so there is nothing to collapse.
        if (mLastExpandItemPosition != -1 &&
                mLastExpandItemPosition != groupPos) {
            data.get(mLastExpandItemPosition).b().setExpand(false);
        }

        if (expand) {
            mLastExpandItemPosition = groupPos;
        } else {
            mLastExpandItemPosition = -1;
        }

        // The whole list is refreshed because up to two groups changed state.
        mAdapter.notifyDataSetChanged();

        // isLoadChild is only set in onChildNext, so a failed fetch leaves it false and the next
        // tap on that group tries again, even a collapsing tap.
        if (!parent.isLoadChild()) {
            loadChild(parent.getId(), groupPos);
        }
    }

    @Override
    public void onChildItemClick(int pos, int groupPos, int childPos, View view) {
        ExercisesCategory child = mViewModel.getData().get(groupPos).a(childPos);
        TopicDetailActivity.launch(this, child.getId(), getIntent().getStringExtra(KEY_PARAMS_TITLE));
    }

    /**
     * doOnTerminate dismisses the progress dialog on both success and error. The lambda carries
     * the group position into onChildNext.
     */
    private void loadChild(String cid, int position) {
        showProgressDialog(R.string.loading);
        addSubscription(mViewModel.getExercisesCategories(cid)
                .doOnTerminate(this::dismissProgressDialog)
                .subscribe(childData -> onChildNext(childData, position)
                        , this::onError
                        , this::onComplete));
    }

    /**
     * Marks the group as loaded, attaches the children and hands the whole list back to the
     * adapter. It then taps the group's row again, so the click handling reruns now that the
     * children are present.
     */
    private void onChildNext(List<ExercisesCategory> childData, int position){
        mViewModel.getData().get(position).b().setLoadChild(true);
        mViewModel.getData().get(position).a(childData);
        mAdapter.setAllDatas(mViewModel.getData());

        // 按适配器位置取条目视图，不可见时为 null
        View view = mRecyclerView.getLayoutManager().findViewByPosition(position);
        // findViewByPosition returns null when the row is off screen, and then no tap is
        // simulated.
        if (view != null) {
            view.performClick();
        }
    }

    /**
     * Refetches only when the network is reachable; otherwise it shows a network error message and
     * the current view stays.
     */
    @Override
    public void onClickRetry() {
        // 判断是否存在网络
        if (NetworkUtil.b(this)) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    /**
     * 刷新当前内容
     */
    private void refresh() {
        addSubscription(mViewModel.getExercisesCategories()
                .subscribe(this::onNext,
                        this::onError,
                        this::onComplete));
    }

    /**
     * 数据刷新结果
     * @param data 数据
     */
    final void onNext(List<c<ExercisesCategory>> data) {
        mAdapter.setAllDatas(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 数据刷新之误
     * @param e 错误
     */
    final void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
        // The error view replaces the list only when nothing is shown; existing rows stay, with
        // just the message.
        if (mAdapter.getItemCount() <= 0) {
            showErrorView();
        }
    }

    /**
     * 数据刷新之终
     */
    final void onComplete() {
        // Runs after a successful fetch: an empty adapter gets the empty view, otherwise the
        // content view.
        if (mAdapter.getItemCount() <= 0) {
            showEmptyView();
        } else {
            showContentView();
        }
    }

}
