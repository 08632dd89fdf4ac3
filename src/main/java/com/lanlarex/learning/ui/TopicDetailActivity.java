/*
 * Shows a summary screen for one topic. launch puts an id and a type into the intent, and onCreate
 * binds the layout, hands the id to the view model as the cid and starts one load. A loaded
 * SubjectPage fills the title and four item rows, then switches to the content view; a failure
 * switches to the empty view instead. The two mode buttons then open the test or practice screen
 * with the cid the view model holds.
 */
package com.lanlarex.learning.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlarex.learning.R;
import com.lanlarex.learning.bean.ExercisesCategory;
import com.lanlarex.learning.bean.SubjectPage;
import com.lanlarex.learning.data.model.TopicModel;
import com.lanlarex.learning.ui.view.TopicDetailItemLayout;
import com.subcontracting.core.b.b.d;

public class TopicDetailActivity extends StatisticsActivity<TopicModel> {

    /**
     * Extra keys written by launch and read back by initView (id) and onNext (type).
     */
    private static final String KEY_PARAMS_ID = "params_id";
    private static final String KEY_PARAMS_TYPE = "params_type";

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
     * Must run after ButterKnife binding. It copies the id extra into the view model so that the
     * load and both mode buttons use the same cid.
     */
    private void initView() {
        mViewModel.setCid(getIntent().getStringExtra(KEY_PARAMS_ID));
        mToolbarLayout.setTitle(R.string.topic_detail);
    }

    public static void launch(Context context, String id, String type) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(KEY_PARAMS_ID, id);
        intent.putExtra(KEY_PARAMS_TYPE, type);
        context.startActivity(intent);
    }

    private void onError(Throwable throwable) {
        showEmptyView();
        d.a(throwable.getMessage());
    }

    /**
     * All rows are filled from one page before showContentView, so the content never appears
     * half-filled. The total goes through the score_unit format, e.g. a total of 100 is passed as
     * the string "100". The type row shows the launch extra unchanged.
     */
    private void onNext(SubjectPage subjectPage) {
        ExercisesCategory category = subjectPage.getCategory();
        mTitleTv.setText(category.getName());
        mScoreCountItemView.setData(getString(R.string.score_count),
                getString(R.string.score_unit, String.valueOf(subjectPage.getTotal())));
        mTypeItemView.setData(getString(R.string.type),
                getIntent().getStringExtra(KEY_PARAMS_TYPE));
        mMakeItemView.setData(subjectPage.getDid(), getString(R.string.make_suffix), true);
        mCollectionItemView.setData(subjectPage.getFavorite(),
                getString(R.string.collection_suffix), true);

        showContentView();
    }

    /**
     * The subscription goes through addSubscription. The request always passes the fixed argument
     * "1". Each result goes to onNext and an error goes to onError.
     */
    private void refresh() {
        addSubscription(mViewModel.getTopicList("1")
                .subscribe(subjectPage -> {
                            onNext(subjectPage);
                        },
                        throwable -> {
                            onError(throwable);
                        }));
    }

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    /**
     * Both buttons share this handler, and the view id picks which screen opens with the current
     * cid.
     */
    @OnClick({R.id.tv_test_mode, R.id.tv_practice_mode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_test_mode:
                TopicTestModeActivity.launch(this, mViewModel.getCid());
                break;
            case R.id.tv_practice_mode:
                TopicActivity.launch(this, mViewModel.getCid());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The content view must exist before binding can find the fields, and
        // binding must come before initView and refresh, which use the bound views.
        setContentView(R.layout.act_topic_detail);
        ButterKnife.bind(this);
        initView();
        refresh();
    }
}
