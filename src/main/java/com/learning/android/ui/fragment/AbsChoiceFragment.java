/*
 * Shows one question (a Subject) on a single-question page. initView reads the subject, its
 * position and the total count from the fragment arguments, and fills in the stem, the optional
 * stem image and the header. It then stores the subject on the view model and hands it to
 * initSubView, so subclasses can draw their own answer area. Answers and notes go through
 * view-model calls, and their subscriptions are registered with addSubscription. The note-edit and
 * error-correction clicks both read the subject back from the view model, so initView must have
 * run before either click fires.
 */
package com.learning.android.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.android.R;
import com.learning.android.bean.ImageSubject;
import com.learning.android.bean.Subject;
import com.learning.android.data.model.ChoiceModel;
import com.learning.android.ui.ErrorReportActivity;
import com.learning.android.ui.PhotoReviewActivity;
import com.learning.android.ui.view.NoteEditDialog;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.tiny.loader.TinyImageLoader;

public abstract class AbsChoiceFragment<ViewModel extends ChoiceModel> extends BaseFragment<ViewModel> {

    /**
     * Argument keys under which callers put the subject, its zero-based index and the total count.
     */
    protected static final String KEY_PARAMS = "params";
    protected static final String KEY_INDEX = "index";
    protected static final String KEY_COUNT = "count";
    protected static final String KEY_IS_TEST_MODE = "is_test_mode";

    @BindView(R.id.viewStub)
    ViewStub mViewStub;
    @BindView(R.id.tv_stem)
    TextView mStemTv;
    @BindView(R.id.iv_stem)
    ImageView mStemIv;
    @BindView(R.id.layout_result)
    View mResultLayout;
    @BindView(R.id.tv_right_key)
    TextView mRightKeyTv;
    @BindView(R.id.tv_my_answer)
    TextView mMyAnswerTv;
    @BindView(R.id.tv_statistics)
    TextView mStatisticsTv;
    @BindView(R.id.tv_parse)
    TextView mParseTv;
    @BindView(R.id.iv_parse)
    ImageView mParseIv;
    @BindView(R.id.tv_note)
    TextView mNoteTv;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_current_index)
    TextView mCurrentIndexTv;
    @BindView(R.id.tv_count)
    TextView mCountTv;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_topic, container, false);
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        final Subject subject = arguments.getParcelable(KEY_PARAMS);
        mViewModel.setSubject(subject);

        // The stored index is zero-based and is shown one-based: an index of 0 gives "1." before
        // the stem and "1" in the counter.
        int index = arguments.getInt(KEY_INDEX) + 1;
        int count = arguments.getInt(KEY_COUNT);
        mStemTv.setText(index + "." + subject.getStem());

        // When getImages returns null, the stem image keeps whatever visibility the layout gives
        // it.
        ImageSubject imageSubject = subject.getImages();
        if (imageSubject != null) {
            final String imageStem = imageSubject.getStem();
            if (!TextUtils.isEmpty(imageStem) && (imageStem.startsWith("http://") || imageStem.startsWith("https://"))) {
                mStemIv.setVisibility(View.VISIBLE);
                TinyImageLoader.create(imageStem)
                        .a((int) k.a(80), (int) k.a(80))
                        .b(1)
                        .a(new ColorDrawable(0xFFE0DEDC))
                        .a(mStemIv);
                // Tapping the stem image opens the same image URL in PhotoReviewActivity.
                mStemIv.setOnClickListener(v -> PhotoReviewActivity.launch(getContext(), imageStem));
            } else {
                mStemIv.setVisibility(View.GONE);
            }
        }

        mTitleTv.setText(subject.getType_description());
        mCurrentIndexTv.setText(String.valueOf(index));
        mCountTv.setText(String.valueOf(count));

        // Runs last, so subclasses see the shared views already filled and the subject already set
        // on the view model.
        initSubView(subject);
    }

    protected abstract void initSubView(Subject subject);

    /**
     * Sends the chosen answer for the subject; both the result and any error are passed to h.a,
     * and the subscription is kept through addSubscription.
     */
    protected void answer(String subjectId, String answer) {
        addSubscription(mViewModel.answer(subjectId, answer)
                .subscribe(result -> h.a(result), error -> h.a(error)));
    }

    private void submitNote(String subjectId, String note) {
        addSubscription(mViewModel.noteSubmit(subjectId, note)
                .subscribe(result -> h.a(result), error -> h.a(error)));
    }

    @OnClick({R.id.tv_note_edit, R.id.tv_error_correction})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_note_edit: {
                NoteEditDialog noteEditDialog = new NoteEditDialog(getContext());
                Subject subject = mViewModel.getSubject();
                // The note is captured when the dialog opens, and the dismissed text is compared
                // with it; unchanged text sends nothing.
                final String note = subject.getNote();
                noteEditDialog.setText(note);
                noteEditDialog.setOnDialogDismissListener(new NoteEditDialog.OnDialogDismissListener() {
                    @Override
                    public void onDismiss(String inputText) {
                        // If the subject had no note, equals(null) is false, so any dismissed
                        // text, even empty text, is submitted.
                        if (!inputText.equals(note)) {
                            // The server call is made first, then the same Subject held by the
                            // view model and the note view are updated locally without waiting for
                            // the result.
                            submitNote(subject.getId(), inputText);
                            subject.setNote(inputText);
                            mNoteTv.setText(inputText);
                        }
                    }
                });
                noteEditDialog.show();
                break;
            }

            case R.id.tv_error_correction: {
                // Only the subject id is passed to the error report screen.
                ErrorReportActivity.launch(getContext(), mViewModel.getSubject().getId());
                break;
            }
        }
    }
}
