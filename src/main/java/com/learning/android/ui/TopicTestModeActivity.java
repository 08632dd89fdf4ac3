/*
 * Runs a timed chapter test over a pager of questions. initView hands the cid passed to launch to
 * the view model and starts listening for answered questions. Then onNext installs the adapter,
 * restores the last position and starts a one-second timer that updates the title. Each answered
 * question raises the view model's completion count and moves the pager on. reset, the back key
 * and the toolbar's left button all lead to an answer sheet that grades the correct rate and
 * closes the activity when dismissed.
 */
package com.learning.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.learning.android.R;
import com.learning.android.bean.Subject;
import com.learning.android.bean.SubjectPage;
import com.learning.android.data.model.TopicModel;
import com.learning.android.ui.adapter.TopicPagerAdapter;
import com.learning.android.ui.view.AnswerSheetDialog;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.b.a_2;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.o;
import com.subcontracting.core.b.p;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 章节考试
 */
public class TopicTestModeActivity extends AbsTopicActivity<TopicModel> {

    /**
     * Extra key that carries the chapter id from launch to initView.
     */
    private static final String KEY_PARAMS_ID = "params_id";

    private Timer mTimer;
    /**
     * Elapsed seconds, written by the timer thread and read on the UI thread when the finish
     * dialog and answer sheet show the time.
     */
    private long time;

    private TextView mTitleTv;

    public static void launch(Context context, String cid) {
        Intent intent = new Intent(context, TopicTestModeActivity.class);
        intent.putExtra(KEY_PARAMS_ID, cid);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        mTitleTv = (TextView) mToolbarLayout.getToolBar().findViewById(R.id.title_tv);
        mToolbarLayout.a(R.menu.menu_assignment);

        Drawable drawable = getResources().getDrawable(R.drawable.icon_time);
        mTitleTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mTitleTv.setCompoundDrawablePadding((int) k.a(3f));

        // The timer is created here but only scheduled once questions arrive in onNext, so the
        // clock does not run while loading.
        mTimer = new Timer();
        mViewModel.setCid(getIntent().getStringExtra(KEY_PARAMS_ID));
        // Marks the test as a fresh attempt before refresh asks the view model for questions.
        mViewModel.setRestart(true);

        registerEvent();
    }

    /**
     * Handles the "single_topic" stream; the 100 ms delay and the switch to the main thread come
     * before touching views.
     */
    private void registerEvent() {
        m.a(this, "single_topic", String.class)
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(content -> {
                    mViewModel.addCompleteNum();
                    // Advances by clicking the next button, so paging goes through the same path
                    // as a manual tap.
                    findViewById(R.id.iv_next).performClick();
                    // The check runs after the click, so reaching the last item here means there
                    // is no further question to move to.
                    if (mViewPager.getCurrentItem() == mAdapter.getCount() - 1) {
                        d.a(R.string.the_end);
                    }
                }, throwable -> {
                    h.a(throwable);
                });
    }

    @Override
    protected void refresh() {
        addSubscription(mViewModel.getTopicList()
                .doOnTerminate(() -> dismissProgressDialog())
                .subscribe(this::onNext, this::onError, this::onComplete));
    }

    /**
     * Replaces any previous adapter with a new one built from the loaded page, then jumps to the
     * index the view model remembers.
     */
    final void onNext(SubjectPage subjectPage) {
        mAdapter = new TopicPagerAdapter(getSupportFragmentManager(), true);
        List<Subject> subjectList = subjectPage.getList();
        mAdapter.setData(subjectList);
        mViewPager.setAdapter(mAdapter);
        currentIndex = mViewModel.getLastIndex();
        mViewPager.setCurrentItem(currentIndex);
        if (p.a(subjectList)) {
            showFavoriteView(subjectList.get(currentIndex));
        }
        // Delay 0 and period 1000 ms, so the first tick fires at once and shows one second.
        mTimer.schedule(new CustomTimerTask(), 0, 1000);
    }

    final void onError(Throwable throwable) {
        d.a(throwable.getMessage());
        h.a(throwable);
        showErrorView();
    }

    /**
     * Chooses between content and empty view only by whether the adapter has items.
     */
    final void onComplete() {
        if (mAdapter != null && mAdapter.getCount() > 0) {
            showContentView();
        } else {
            showEmptyView();
        }
    }

    @Override
    protected void reset() {
        // Example: 20 questions with 15 completed gives 5, which is shown in the confirm text; at
        // 0 or below the answer sheet opens directly.
        int unCompleteNum = mAdapter.getCount() - mViewModel.getCompleteNum();
        if (unCompleteNum > 0) {
            a_2.a(1)
                    .a(this.getString(R.string.confirm_to_finish_test), 0xFFF34A3E)
                    .b(this.getString(R.string.finish_test_content, unCompleteNum))
                    .b(this.getString(R.string.dialog_cancel), ContextCompat.getColor(this, R.color.black_54))
                    .c(this.getString(R.string.dialog_confirm), ContextCompat.getColor(this, R.color.themes_main))
                    .a(new a_2.a_3() {
                        @Override
                        public void onClick(final Dialog dialog, View view) {
                            dialog.dismiss();
                        }
                    })
                    .b(new a_2.a_3() {
                        @Override
                        public void onClick(final Dialog dialog, View view) {
                            dialog.dismiss();
                            showAnswerSheetDialog();
                        }
                    })
                    .a();
        } else {
            showAnswerSheetDialog();
        }
    }

    /**
     * Runs on the Timer's own thread, so the text update is posted back with runOnUiThread.
     */
    class CustomTimerTask extends TimerTask {
        @Override
        public void run() {
            time++;
            runOnUiThread(() -> mTitleTv.setText(o.f(time)));
        }
    }

    private void showAnswerSheetDialog() {
        int score = mViewModel.getRightCount();
        float correctRate = Float.valueOf(mViewModel.getCorrectRate(score));

        // Grading bands: below 0.6 is unqualified, 0.6 up to but not including 0.8 is qualified,
        // 0.8 and above is excellent; 0.75 falls in qualified.
        int content;
        if (correctRate < 0.6f)
            content = R.string.unqualified;
        else if (correctRate < 0.8f)
            content = R.string.qualified;
        else
            content = R.string.excellent;

        AnswerSheetDialog.create(this).setScore(score)
                .setCount(String.valueOf(mAdapter.getCount()))
                .setCorrectRate(correctRate * 100 + "%")
                .setUseTime(o.f(time))
                .setResult(content)
                .setDismissListener(dialog -> finish()).show();
    }

    @Override
    public void onBackPressed() {
        // Before the questions load there is no test to finish, so back simply leaves.
        if (mAdapter == null) {
            super.onBackPressed();
            return;
        }
        // Offers to continue, which only dismisses, or to finish, which opens the answer sheet.
        a_2.a(1)
                .a(this.getString(R.string.sure_to_finish_test))
                .a(Html.fromHtml(mViewModel.getFinishDialogContent(mAdapter.getCount(), o.f(time))))
                .b(this.getString(R.string.continue_test), ContextCompat.getColor(this, R.color.black_54))
                .c(this.getString(R.string.finish_test), ContextCompat.getColor(this, R.color.themes_main))
                .a(new a_2.a_3() {
                    @Override
                    public void onClick(final Dialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .b(new a_2.a_3() {
                    @Override
                    public void onClick(final Dialog dialog, View view) {
                        dialog.dismiss();
                        showAnswerSheetDialog();
                    }
                })
                .a();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer's background thread so no further ticks post text to a destroyed screen.
        if (mTimer != null)
            mTimer.cancel();
    }

    /**
     * Reads the question at currentIndex from the adapter's data list.
     */
    @Override
    protected Subject getCurrentData() {
        return mAdapter.getData().get(currentIndex);
    }

    /**
     * Routes the toolbar's left button through the same finish confirmation as the back key.
     */
    @Override
    public void onToolbarLeftClick(final View v) {
        onBackPressed();
    }
}
