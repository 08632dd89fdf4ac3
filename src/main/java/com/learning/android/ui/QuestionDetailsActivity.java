/*
 * Shows one question with its asker, answer, counters and the teacher it was asked to, loaded
 * through the QuestionDetailModel view model. launch puts the question id in the intent; onCreate
 * binds the views, initView hands that id to mViewModel, and refresh subscribes to
 * getQuestionDetail, sending the result to onNext and failures to onError. onNext fills every view
 * and then calls showContentView, while onClickRetry runs refresh again behind showProgressView.
 * The id must be set on the view model before the first refresh, which is why initView runs before
 * refresh in onCreate.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.QuestionDetail;
import com.learning.android.bean.Teacher;
import com.learning.android.bean.User;
import com.learning.android.data.model.QuestionDetailModel;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.BaseActivity;
import com.tiny.loader.TinyImageLoader;
import com.tiny.volley.utils.NetworkUtil;

/**
 * 问题详情
 * 
 */
public class QuestionDetailsActivity extends BaseActivity<QuestionDetailModel>
{

    /**
     * Extra key written by launch and read by initView; the two must use the same value.
     */
    private final static String KEY_PARAMS_ID = "qid";

    @BindView(R.id.iv_student_avatar)
    ImageView mStudentAvatarIv;
    @BindView(R.id.tv_student_name)
    TextView mStudentNameTv;
    @BindView(R.id.tv_question)
    TextView mQuestionTv;
    @BindView(R.id.tv_answer)
    TextView mAnswerTv;
    @BindView(R.id.tv_like_num)
    TextView mLikeTv;
    @BindView(R.id.tv_view_count)
    TextView mViewCountTv;

    @BindView(R.id.tv_university)
    TextView mTeacherUniversityTv;
    @BindView(R.id.tv_name)
    TextView mTeacherNameTv;
    @BindView(R.id.tv_post)
    TextView mTeacherPostTv;
    @BindView(R.id.iv_teacher_avatar)
    ImageView mTeacherAvatarIv;

    @BindView(R.id.tv_profile_university)
    TextView mProfileUniversityTv;
    @BindView(R.id.tv_profile_name)
    TextView mProfileNameTv;
    @BindView(R.id.tv_profile_post)
    TextView mProfilePostTv;
    @BindView(R.id.iv_profile_avatar)
    ImageView mProfileAvatarIv;
    @BindView(R.id.tv_profile)
    TextView mProfileTv;

    /**
     * Containers for the teacher card and the answer block; onNext hides both when the question
     * has no reply.
     */
    @BindView(R.id.vw_teacher_info)
    View mTeacherView;
    @BindView(R.id.vw_answer)
    View mAnswerView;

    public static void launch(Context context, String qid) {
        Intent intent = new Intent(context, QuestionDetailsActivity.class);
        intent.putExtra(KEY_PARAMS_ID, qid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_question_details);
        ButterKnife.bind(this);

        initView();
        // Runs after initView, so the view model already holds the question id when the request is
        // made.
        refresh();
    }

    private void initView() {
        mToolbarLayout.setTitle(R.string.question_details);
        mViewModel.setId(getIntent().getStringExtra(KEY_PARAMS_ID));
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
    public void onClickRetry() {
        if (NetworkUtil.b(this)) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    private void refresh() {
        // The subscription is handed to addSubscription; a result goes to onNext and an error goes
        // to onError.
        addSubscription(mViewModel.getQuestionDetail().subscribe(this::onNext, this::onError));
    }

    final void onNext(QuestionDetail questionDetail) {
        User student = questionDetail.getUser();
        Teacher teacher = questionDetail.getAskto();

        // One size, the result of k.a(40.0F), is used for both width and height in all three
        // avatar loads, each with the same b(7) setting and a 0xFFE0DEDC colour drawable.
        int size = (int) k.a(40.0F);
        // 设置主题
        mStudentNameTv.setText(student.getUsername());
        mQuestionTv.setText(questionDetail.getQuestion());
        TinyImageLoader.create(student.getHeadimg()).a(size, size).b(7)
                .a(new ColorDrawable(0xFFE0DEDC)).a(mStudentAvatarIv);

        // 设置回答
        if (questionDetail.getReplied() == 0) {
            // A replied value of 0 hides both blocks; the answer fields below are still filled,
            // just not shown.
            mAnswerView.setVisibility(View.GONE);
            mTeacherView.setVisibility(View.GONE);
        }
        mAnswerTv.setText(questionDetail.getAnswer());
        mLikeTv.setText(String.valueOf(questionDetail.getCount_like()));
        mViewCountTv.setText(questionDetail.getCount_read());

        // 设置老师信息
        mTeacherUniversityTv.setText(teacher.getInfo1());
        mTeacherNameTv.setText(teacher.getName());
        mTeacherPostTv.setText(teacher.getTitle());
        TinyImageLoader.create(teacher.getHeadimg()).a(size, size).b(7)
                .a(new ColorDrawable(0xFFE0DEDC)).a(mTeacherAvatarIv);

        // 设置老师简介
        mProfileUniversityTv.setText(teacher.getInfo1());
        // The teacher card's fields are repeated into the profile block, which also shows the
        // teacher body parsed as HTML.
        mProfileNameTv.setText(teacher.getName());
        mProfilePostTv.setText(teacher.getTitle());
        TinyImageLoader.create(teacher.getHeadimg()).a(size, size).b(7)
                .a(new ColorDrawable(0xFFE0DEDC)).a(mProfileAvatarIv);
        mProfileTv.setText(Html.fromHtml(teacher.getBody()));
        // Called last, so the content view appears only after every field is set.
        showContentView();
    }

    final void onError(Throwable error) {
        // Hands the message to d.a and the throwable to h.a; unlike onNext, this path does not
        // call showContentView.
        d.a(error.getMessage());
        h.a(error);
    }

}
