/*
 * Looks up the title and content text views in a source view and assigns them to a
 * TopicDetailItemLayout, and unbind sets both fields back to null. A required id that is missing
 * makes the lookup throw.
 */
package com.learning.android.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class TopicDetailItemLayout_ViewBinding<T extends TopicDetailItemLayout> implements Unbinder {
  protected T target;

  @UiThread
  public TopicDetailItemLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTv = null;
    target.mContentTv = null;

    this.target = null;
  }
}
