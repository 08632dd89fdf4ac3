/*
 * Connects AbsChoiceFragment's annotated fields and click handler to the inflated view. The
 * constructor looks up every bound view in source and assigns it to the target's fields. It also
 * attaches one click listener each to the note-edit and error-correction views, and both listeners
 * forward to target.onClick. unbind reverses this by nulling the fields and listeners, so it must
 * follow the constructor and be called at most once.
 */
package com.learning.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;

public class AbsChoiceFragment_ViewBinding<T extends AbsChoiceFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the click listener of tv_note_edit; view2131689784 does the same for
   * tv_error_correction.
   */
  private View view2131689787;

  private View view2131689784;

  @UiThread
  public AbsChoiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the field, if the id is missing from source; the typed
    // form also throws if the view is of a different class.
    target.mStemTv = Utils.findRequiredViewAsType(source, R.id.tv_stem, "field 'mStemTv'", TextView.class);
    target.mStemIv = Utils.findRequiredViewAsType(source, R.id.iv_stem, "field 'mStemIv'", ImageView.class);
    target.mResultLayout = Utils.findRequiredView(source, R.id.layout_result, "field 'mResultLayout'");
    target.mRightKeyTv = Utils.findRequiredViewAsType(source, R.id.tv_right_key, "field 'mRightKeyTv'", TextView.class);
    target.mMyAnswerTv = Utils.findRequiredViewAsType(source, R.id.tv_my_answer, "field 'mMyAnswerTv'", TextView.class);
    target.mStatisticsTv = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'mStatisticsTv'", TextView.class);
    target.mParseTv = Utils.findRequiredViewAsType(source, R.id.tv_parse, "field 'mParseTv'", TextView.class);
    target.mParseIv = Utils.findRequiredViewAsType(source, R.id.iv_parse, "field 'mParseIv'", ImageView.class);
    target.mNoteTv = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mNoteTv'", TextView.class);
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'mViewStub'", ViewStub.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mCurrentIndexTv = Utils.findRequiredViewAsType(source, R.id.tv_current_index, "field 'mCurrentIndexTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_note_edit, "method 'onClick'");
    view2131689787 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its posted reset runs, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error_correction, "method 'onClick'");
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStemTv = null;
    target.mStemIv = null;
    target.mResultLayout = null;
    target.mRightKeyTv = null;
    target.mMyAnswerTv = null;
    target.mStatisticsTv = null;
    target.mParseTv = null;
    target.mParseIv = null;
    target.mNoteTv = null;
    target.mViewStub = null;
    target.mTitleTv = null;
    target.mCurrentIndexTv = null;
    target.mCountTv = null;

    // Removing the listeners drops the anonymous listeners' reference to the fragment, which they
    // hold through the final target parameter.
    view2131689787.setOnClickListener(null);
    view2131689787 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;

    this.target = null;
  }
}
