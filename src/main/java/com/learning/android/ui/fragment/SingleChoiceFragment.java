/*
 * Shows one single-choice question inside the shared choice-fragment frame, and shows its result
 * once it is answered. newInstance packs the subject, its index, the total count and a test-mode
 * flag into the arguments. initSubView inflates the choice layout and registers this fragment as
 * its answer listener. onAnswered fills in the correct and chosen letters, the statistics, the
 * analysis image and text, and the note. It submits the answer only the first time a subject is
 * answered.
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
import com.learning.android.ui.view.SingleChoiceLayout;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.k;
import com.tiny.loader.TinyImageLoader;

public class SingleChoiceFragment extends AbsChoiceFragment<ChoiceModel> implements SingleChoiceLayout.OnAnsweredListener {

    public static SingleChoiceFragment newInstance(Subject subject, int index, int count) {
        // Defaults to non-test mode.
        return newInstance(subject, index, count, false);
    }

    public static SingleChoiceFragment newInstance(Subject subject, int index, int count, boolean isTestMode) {
        SingleChoiceFragment fragment = new SingleChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PARAMS, subject);
        bundle.putInt(KEY_INDEX, index);
        bundle.putInt(KEY_COUNT, count);
        bundle.putBoolean(KEY_IS_TEST_MODE, isTestMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initSubView(Subject subject) {
        // The layout resource must be set before inflate, and a ViewStub can be inflated only once
        // per view.
        mViewStub.setLayoutResource(R.layout.vw_single_choice);
        SingleChoiceLayout layout = (SingleChoiceLayout) mViewStub.inflate();
        layout.setOnAnsweredListener(this);
        layout.setData(subject, getArguments().getBoolean(KEY_IS_TEST_MODE));
    }

    @Override
    public void onAnswered(Subject subject, int answered, int rightId) {
        // In test mode the result panel stays hidden, although its fields are still filled in.
        mResultLayout.setVisibility(getArguments().getBoolean(KEY_IS_TEST_MODE)
                ? View.GONE : View.VISIBLE);
        // Both indices must fall within alphabet; for example, answered 2 shows its third letter.
        mRightKeyTv.setText(SingleChoiceLayout.alphabet[rightId]);
        mMyAnswerTv.setText(SingleChoiceLayout.alphabet[answered]);
        // Shows the favorite count and a correct/total pair such as "12/30".
        mStatisticsTv.setText(getString(R.string.statistics_details, String.valueOf(subject.getCount_favorite()),
                subject.getCount_correct() + "/" + subject.getCount_total()));
        String analy = subject.getAnaly();
        String note = subject.getNote();
        ImageSubject images = subject.getImages();
        // When images is null, the image view keeps whatever visibility it already had.
        if (images != null) {
            String url = images.getAnaly();
            if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                mParseIv.setVisibility(View.VISIBLE);
                TinyImageLoader.create(url)
                        .a((int) k.a(80.0F), (int) k.a(80.0F))
                        .b(1)
                        .a(new ColorDrawable(0xffe0dedc))
                        .a(mParseIv);
                mParseIv.setOnClickListener(v -> PhotoReviewActivity.launch(getContext(), url));
            } else {
                mParseIv.setVisibility(View.GONE);
            }
        }
        // Shows the analysis text if present; otherwise an empty string when an image is shown, or
        // the placeholder when it is not.
        mParseTv.setText(TextUtils.isEmpty(analy) ? mParseIv.getVisibility() == View.VISIBLE ? "" : "无" : analy);
        mNoteTv.setText(TextUtils.isEmpty(note) ? "无" : note);
        // This is stored on every call, and before the event below, which caches the page.
        subject.setMy_answer(String.valueOf(answered));
        // -1 marks a subject not yet answered. Setting the result to 1 before submitting stops
        // later calls from sending the answer again.
        if (subject.getResult() == -1) {
            String result = String.valueOf(answered);
            subject.setResult(1);
            answer(subject.getId(), result);
            m.a("single_topic", subject.getId());
        }
    }
}
