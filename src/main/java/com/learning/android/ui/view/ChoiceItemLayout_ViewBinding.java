/*
 * Binds the three views of a ChoiceItemLayout, looked up by id in the source view and checked
 * against their field types, into its index text, content text and content image fields, and nulls
 * them again on unbind. The constructor fills the fields. unbind can run only once, because a
 * second call finds target already null and throws IllegalStateException.
 */
package com.learning.android.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class ChoiceItemLayout_ViewBinding<T extends ChoiceItemLayout> implements Unbinder {
  protected T target;

  @UiThread
  public ChoiceItemLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.mIndexTv = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mIndexTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mContentIv = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mContentIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndexTv = null;
    target.mContentTv = null;
    target.mContentIv = null;

    this.target = null;
  }
}
