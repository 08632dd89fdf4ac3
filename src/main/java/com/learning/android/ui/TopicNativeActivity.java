/*
 * Shows a list of subjects handed over in the launch Intent, without loading anything from the
 * model. refresh builds the pager adapter from the parcelled list and opens at the passed index,
 * while reset clears every subject's answer and returns to the first page, keeping the same
 * adapter.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;

import com.learning.android.R;
import com.learning.android.bean.Subject;
import com.learning.android.data.model.TopicModel;
import com.learning.android.ui.adapter.TopicPagerAdapter;
import com.subcontracting.core.b.p;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题（使用传入的题目列表）
 */
public class TopicNativeActivity extends AbsTopicActivity<TopicModel> {

    private static final String KEY_PARAMS_CONTENT = "params_content";

    private static final String KEY_PARAMS_TITLE = "params_title";

    /**
     * Start page extra; getIntExtra falls back to 0 when it is absent.
     */
    private static final String KEY_PARAMS_PAGE_INDEX = "params_index";

    /**
     * 启动页面
     *
     * @param context  上下文
     * @param subjects {@link Subject}列表
     * @param title    标题
     * @param index    题目索引
     */
    public static void launch(Context context, ArrayList<Subject> subjects, String title, int index) {
        Intent intent = new Intent(context, TopicNativeActivity.class);
        // Subjects travel parcelled in the Intent, so the list received is read back from the
        // extra.
        intent.putParcelableArrayListExtra(KEY_PARAMS_CONTENT, subjects);
        intent.putExtra(KEY_PARAMS_TITLE, title);
        intent.putExtra(KEY_PARAMS_PAGE_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected Subject getCurrentData() {
        return mAdapter.getData().get(currentIndex);
    }

    @Override
    protected boolean hasBaseLayout() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbarLayout.a(R.menu.menu_reset);

        // 设置标题
        Intent intent = getIntent();
        mToolbarLayout.getToolBar().setTitle(intent.getStringExtra(KEY_PARAMS_TITLE));
    }

    @Override
    protected void refresh() {
        mAdapter = new TopicPagerAdapter(getSupportFragmentManager(), false);
        @SuppressWarnings("unchecked")
        List<Subject> subjects = getIntent().getParcelableArrayListExtra(KEY_PARAMS_CONTENT);
        mAdapter.setData(subjects);
        mViewPager.setAdapter(mAdapter);

        // An index of 2 opens the third page and sets currentIndex to 2, which getCurrentData
        // reads.
        currentIndex = getIntent().getIntExtra(KEY_PARAMS_PAGE_INDEX, 0);
        mViewPager.setCurrentItem(currentIndex);

        if (p.a(subjects)) {
            Subject currentSubject = subjects.get(currentIndex);
            showFavoriteView(currentSubject);
        }
    }

    @Override
    protected void reset() {
        // Answers are cleared in place on the Subject objects the adapter holds, then
        // notifyDataSetChanged lets the pager redraw; nothing is reloaded.
        List<Subject> subjectList = mAdapter.getData();
        for (Subject subject : subjectList) {
            subject.setMy_answer(null);
        }
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(0);
    }
}
