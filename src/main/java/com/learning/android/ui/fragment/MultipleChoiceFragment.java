/*
 * Shows one multiple-choice question inside the shared choice screen. newInstance packs the
 * subject, its position, the total count and the test-mode flag into the arguments. initSubView
 * inflates the choice layout into the stub and registers this fragment for answers. When
 * onAnswered fires, it fills the result panel and decides which analysis text and image to show;
 * for a subject not yet answered, it also submits the answer and marks the subject as answered.
 */
package com.learning.android.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.learning.android.R;
import com.learning.android.bean.ImageSubject;
import com.learning.android.bean.Subject;
import com.learning.android.data.model.ChoiceModel;
import com.learning.android.ui.PhotoReviewActivity;
import com.learning.android.ui.view.MultipleChoiceLayout;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.k;
import com.tiny.loader.TinyImageLoader;

import java.util.List;

public class MultipleChoiceFragment extends AbsChoiceFragment<ChoiceModel>
        implements MultipleChoiceLayout.OnAnsweredListener{

    /**
     * Test mode defaults to false.
     */
    public static MultipleChoiceFragment newInstance(Subject subject, int position, int totalCount) {
        return newInstance(subject, position, totalCount, false);
    }

    public static MultipleChoiceFragment newInstance(Subject subject, int position, int totalCount, boolean isTestMode) {
        MultipleChoiceFragment fragment = new MultipleChoiceFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PARAMS, subject);
        args.putInt(KEY_INDEX, position);
        args.putInt(KEY_COUNT, totalCount);
        args.putBoolean(KEY_IS_TEST_MODE, isTestMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initSubView(Subject subject) {
        this.mViewStub.setLayoutResource(R.layout.vw_multiple_choice);
        // A ViewStub can be inflated only once, so this must run a single time for each created
        // view.
        MultipleChoiceLayout choiceLayout = (MultipleChoiceLayout) this.mViewStub.inflate();
        choiceLayout.setOnAnsweredListener(this);
        choiceLayout.setData(subject, getArguments().getBoolean(KEY_IS_TEST_MODE));
    }

    @Override
    public void onAnswered(Subject subject, List<Integer> answeredIndexList, String[] options) {
        // Test mode hides the result panel, although the texts below are still filled.
        mResultLayout.setVisibility(getArguments().getBoolean(KEY_IS_TEST_MODE) ? View.GONE : View.VISIBLE);
        mRightKeyTv.setText(mViewModel.getRightKey(options));
        mMyAnswerTv.setText(mViewModel.getMyAnswerEn(answeredIndexList));
        // Example: 5 favorites and 12 correct out of 40 give the arguments "5" and "12/40".
        mStatisticsTv.setText(getString(R.string.statistics_details, String.valueOf(subject.getCount_favorite()),
                subject.getCount_correct() + "/" + subject.getCount_total()));
        String parse = subject.getAnaly();
        String note = subject.getNote();
        ImageSubject images = subject.getImages();
        if (images != null) {
            String parseImage = images.getAnaly();
            // Only http or https URLs are loaded. If images is null, the image view keeps whatever
            // visibility it had before.
            if (!TextUtils.isEmpty(parseImage) && (parseImage.startsWith("http://") || parseImage.startsWith("https://"))) {
                mParseIv.setVisibility(View.VISIBLE);
                TinyImageLoader.create(parseImage)
                        .a((int) k.a(80), (int) k.a(80))
                        .b(1).a(new ColorDrawable(0xffe0dedc))
                        .a(mParseIv);
                mParseIv.setOnClickListener(view -> PhotoReviewActivity.launch(getContext(), parseImage));
            } else {
                mParseIv.setVisibility(View.GONE);
            }
        }
        // An empty analysis shows an empty string when the image is visible, so the image stands
        // alone; otherwise it shows the placeholder text.
        mParseTv.setText(TextUtils.isEmpty(parse) ? (mParseIv.getVisibility() == View.VISIBLE ? "" : "无") : parse);
        mNoteTv.setText(TextUtils.isEmpty(note) ? "无" : note);
        // A result of -1 marks an unanswered subject; setting it to 1 after submitting keeps a
        // later onAnswered call from sending the answer again.
        if (subject.getResult() == -1) {
            String answer = mViewModel.getMyAnswer(answeredIndexList);
            answer(subject.getId(), answer);
            subject.setMy_answer(answer);
            subject.setResult(1);
            m.a("single_topic", subject.getId());
        }
    }
}
