/*
 * Shows a score, a count, a correct rate, a time used and a result text, each filled through a
 * chainable setter that returns this. Callers chain the setters on the instance from create and
 * then show it, and the confirm button dismisses it.
 */
package com.learning.android.ui.view;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.learning.android.R;
import com.subcontracting.core.b.b.c;
import com.subcontracting.core.b.k;

public class AnswerSheetDialog extends Dialog {
    private TextView mScoreTv;
    private TextView mCountTv;
    private TextView mCorrectRateTv;
    private TextView mUseTimeTv;
    private TextView mResultTv;

    public AnswerSheetDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.vw_test_mode_answer_sheet);
        Window window = getWindow();
        window.setLayout((int) (c.a() - k.a(60)), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Outside touches and the back key both leave the dialog open, so the confirm button's
        // dismiss is how the user closes it and how a listener from setDismissListener gets
        // called.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mScoreTv = (TextView) findViewById(R.id.tv_score);
        mCountTv = (TextView) findViewById(R.id.tv_count);
        mCorrectRateTv = (TextView) findViewById(R.id.tv_correct_rate);
        mUseTimeTv = (TextView) findViewById(R.id.tv_use_time);
        mResultTv = (TextView) findViewById(R.id.tv_result);
        findViewById(R.id.tv_confirm).setOnClickListener((v) -> dismiss());
    }

    public static AnswerSheetDialog create(Context context) {
        return new AnswerSheetDialog(context);
    }

    public AnswerSheetDialog setCorrectRate(String rate) {
        // Each of these string resources takes the passed text as its format argument.
        mCorrectRateTv.setText(getContext().getString(R.string.correct_rate, rate));
        return this;
    }

    public AnswerSheetDialog setCount(String count) {
        mCountTv.setText(getContext().getString(R.string.subject_count, count));
        return this;
    }

    public AnswerSheetDialog setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        return this;
    }

    public AnswerSheetDialog setResult(int result) {
        // TextView.setText(int) reads result as a string resource id, not as a number to print.
        mResultTv.setText(result);
        return this;
    }

    public AnswerSheetDialog setScore(int score) {
        // With a single value, ofInt animates toward score, and every frame writes the current int
        // into mScoreTv over 1000 ms; calling again starts another animator without stopping the
        // first one.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(score).setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScoreTv.setText(valueAnimator.getAnimatedValue() + "");
            }
        });
        valueAnimator.start();
        return this;
    }

    public AnswerSheetDialog setUseTime(String useTime) {
        mUseTimeTv.setText(getContext().getString(R.string.use_time, useTime));
        return this;
    }
}
