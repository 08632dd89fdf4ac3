/*
 * Connects the activity's annotated fields and click handler to views inside source. The
 * constructor looks up each view and stores it in the target, and it hooks the test-mode and
 * practice-mode buttons to target.onClick. unbind reverses all of this. The two stored button
 * references are kept only so unbind can detach their listeners.
 */
package com.lanlarex.learning.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlarex.learning.R;
import com.lanlarex.learning.ui.view.TopicDetailItemLayout;

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
  protected T target;

  private View view2131296776;

  private View view2131296735;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw if a view is missing or has the wrong
   * type, using the quoted description in the message. A layout that lacks any of these ids
   * therefore fails here rather than later with a null field.
   */
  @UiThread
  public TopicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mScoreCountItemView = Utils.findRequiredViewAsType(source, R.id.vw_count_score, "field 'mScoreCountItemView'", TopicDetailItemLayout.class);
    target.mTypeItemView = Utils.findRequiredViewAsType(source, R.id.vw_item_type, "field 'mTypeItemView'", TopicDetailItemLayout.class);
    target.mMakeItemView = Utils.findRequiredViewAsType(source, R.id.vw_item_make, "field 'mMakeItemView'", TopicDetailItemLayout.class);
    target.mCollectionItemView = Utils.findRequiredViewAsType(source, R.id.vw_item_collection, "field 'mCollectionItemView'", TopicDetailItemLayout.class);
    view2131296776 = Utils.findRequiredView(source, R.id.tv_test_mode, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until a posted reset runs on the main thread,
    // so a quick double tap reaches onClick once.
    view2131296776.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296735 = Utils.findRequiredView(source, R.id.tv_practice_mode, "method 'onClick'");
    view2131296735.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTv = null;
    target.mScoreCountItemView = null;
    target.mTypeItemView = null;
    target.mMakeItemView = null;
    target.mCollectionItemView = null;

    // Listeners are removed before the references are dropped, so views that outlive the activity
    // no longer call into it.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;

    this.target = null;
  }
}
