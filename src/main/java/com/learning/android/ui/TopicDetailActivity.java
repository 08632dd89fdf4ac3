/*
 * Shows a summary for one category: its name, total score, the type passed at launch, and the done
 * and favorite counts, with buttons into test or practice mode. onCreate sets the layout and binds
 * views with ButterKnife, then initView stores the category id in the model before refresh
 * requests the list, because that request uses the id. A result fills the views in onNext; an
 * error shows the empty view instead.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.android.R;
import com.learning.android.bean.ExercisesCategory;
import com.learning.android.bean.SubjectPage;
import com.learning.android.data.model.TopicModel;
import com.learning.android.ui.view.TopicDetailItemLayout;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.ui.BaseActivity;

import rx.Subscription;

/**
 * 专题详情
 */
public class TopicDetailActivity extends BaseActivity<TopicModel> {

    private static final String KEY_PARAMS_ID = "params_id";

    /**
     * Carries the type text, which is shown as given and never loaded from the model.
     */
    private static final String KEY_PARAMS_TYPE = "params_type";

    /**
     * Bound fields are set by ButterKnife.bind in onCreate and cleared again by the binding's
     * unbind.
     */
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.vw_count_score)
    TopicDetailItemLayout mScoreCountItemView;

    @BindView(R.id.vw_item_type)
    TopicDetailItemLayout mTypeItemView;

    @BindView(R.id.vw_item_make)
    TopicDetailItemLayout mMakeItemView;

    @BindView(R.id.vw_item_collection)
    TopicDetailItemLayout mCollectionItemView;

    /**
     * 初始化页面
     */
    private void initView() {
        // The id has to be in the model before refresh runs, and onClick later reads it back for
        // both modes.
        mViewModel.setCid(getIntent().getStringExtra(KEY_PARAMS_ID));

        mToolbarLayout.setTitle(R.string.topic_detail);
    }

    /**
     * 启动页面
     *
     * @param context 上下文
     * @param id      分类ID
     * @param type    类型
     */
    public static void launch(Context context, String id, String type) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(KEY_PARAMS_ID, id);
        intent.putExtra(KEY_PARAMS_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    final void onError(Throwable e) {
        // Any failure ends on the empty view rather than an error view.
        showEmptyView();
        d.a(e.getMessage());
    }

    final void onNext(SubjectPage subjectPage) {
        ExercisesCategory category = subjectPage.getCategory();
        mTitleTv.setText(category.getName());

        // The total is formatted into score_unit, so a total of 100 is passed as "100".
        mScoreCountItemView.setData(getString(R.string.score_count), getString(R.string.score_unit, String.valueOf(subjectPage.getTotal())));
        // The type shown comes from the launch Intent, not from the loaded page.
        mTypeItemView.setData(getString(R.string.type), getIntent().getStringExtra(KEY_PARAMS_TYPE));

        mMakeItemView.setData(subjectPage.getDid(), getString(R.string.make_suffix), true);
        mCollectionItemView.setData(subjectPage.getFavorite(), getString(R.string.collection_suffix), true);

        showContentView();
    }

    private void refresh() {
        // Loads once at creation with no progress dialog or completion handler, so the content
        // view appears only when onNext runs.
        Subscription subscription = mViewModel.getTopicList("1").
                subscribe(
                        result -> {
                            onNext(result);
                        },
                        e -> {
                            onError(e);
                        });
        addSubscription(subscription);
    }

    @OnClick({R.id.tv_test_mode, R.id.tv_practice_mode})
    public void onClick(View v) {
        // Both modes launch with the category id held by the model, so each opens on the same
        // category.
        switch (v.getId()) {
            case R.id.tv_test_mode: {
                // 模拟考试
                TopicTestModeActivity.launch(this, mViewModel.getCid());
                break;
            }
            case R.id.tv_practice_mode: {
                // 练习模式
                TopicActivity.launch(this, mViewModel.getCid());
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_topic_detail);

        // Binding must come before initView and refresh, since onNext writes into the bound
        // fields.
        ButterKnife.bind(this);

        initView();
        refresh();
    }
}
