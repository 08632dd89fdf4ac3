/*
 * Binds the six views of a CommentQuoteLayout, looked up by id in the source view: the name, time,
 * content container, content text, content image and deleted notice. unbind then nulls all six.
 * unbind works only once, because a second call finds target already null and throws
 * IllegalStateException.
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

public class CommentQuoteLayout_ViewBinding<T extends CommentQuoteLayout> implements Unbinder {
  protected T target;

  @UiThread
  public CommentQuoteLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_pre_name, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_pre_time, "field 'mTimeTv'", TextView.class);
    // Bound as a plain View because CommentQuoteLayout only toggles its visibility.
    target.mContentLayout = Utils.findRequiredView(source, R.id.layout_pre_content, "field 'mContentLayout'");
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_pre_content, "field 'mContentTv'", TextView.class);
    target.mContentIv = Utils.findRequiredViewAsType(source, R.id.iv_pre_content, "field 'mContentIv'", ImageView.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.tv_pre_comment_deleted, "field 'mDeleteTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local and checks it. Setting this.target to null last marks the
    // binding as spent, so a repeat call fails.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTv = null;
    target.mTimeTv = null;
    target.mContentLayout = null;
    target.mContentTv = null;
    target.mContentIv = null;
    target.mDeleteTv = null;

    this.target = null;
  }
}
